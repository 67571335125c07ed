// Stand-in for the vendor camera SDK's skin-whitening filter (no GL: passes its input through, keeps the level).
package com.dorviria.mcamera.mask;

import android.content.Context;

import project.android.imageprocessing.filter.BasicFilter;

public class AISkinWhiteningFilter extends BasicFilter {
    public float skinLightLevel;
    public VersionType.CXSkinVersion version;

    /** The filter for the given version: this one. */
    public BasicFilter getSkinWhiteningFilter(Context context, VersionType.CXSkinVersion version) {
        this.version = version;
        return this;
    }

    public void setSkinLightLevel(float level) {
        skinLightLevel = level;
    }
}
