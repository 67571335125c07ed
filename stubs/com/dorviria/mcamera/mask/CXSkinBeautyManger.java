// Stand-in for the vendor camera SDK's skin-beauty manager: builds the skin filter and keeps its level.
package com.dorviria.mcamera.mask;

import android.content.Context;

public class CXSkinBeautyManger {
    public final VersionType.CXSkinVersion version;
    private final BaseSkinComposeFilter filter = new BaseSkinComposeFilter();
    public float skinLevel;

    public CXSkinBeautyManger(Context context, VersionType.CXSkinVersion version) {
        this.version = version;
    }

    public BaseSkinComposeFilter getSkinBeautyFilter() {
        return filter;
    }

    public void setSkinLevel(float level) {
        skinLevel = level;
    }
}
