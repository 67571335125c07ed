// Stand-in for the vendor beauty SDK's MakeupLayer: one makeup layer's resources.
package com.talvetra.doki.media.entity;

public class MakeupLayer {
    public String id;
    public String path;
    public float maxValue;
    public MetaData metaData;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
