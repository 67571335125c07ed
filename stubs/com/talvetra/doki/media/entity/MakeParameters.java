// Stand-in for the vendor beauty SDK's MakeParameters: how a makeup layer blends.
package com.talvetra.doki.media.entity;

import java.util.List;

public class MakeParameters {
    public String maskType;
    public boolean highLighted;
    public List<String> blendModes;
    public List<BlendParameter> blendParameters;
    public String landmarksType;
    public String blendMode;
    public String maskRegion;

    public String getMaskType() {
        return maskType;
    }

    public boolean getHighLighted() {
        return highLighted;
    }

    public List<String> getBlendModes() {
        return blendModes;
    }

    public List<BlendParameter> getBlendParameters() {
        return blendParameters;
    }

    public String getLandmarksType() {
        return landmarksType;
    }

    public String getBlendMode() {
        return blendMode;
    }

    public String getMaskRegion() {
        return maskRegion;
    }

    public static class BlendParameter {
        public String type;

        public String getType() {
            return type;
        }
    }
}
