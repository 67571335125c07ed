// Stand-in for the vendor camera SDK's Sticker: one sticker of a mask model.
package com.dorviria.mcamera.mask;

public class Sticker {
    private String layerType;
    private long duration;
    private String objectTriggerType;
    private boolean useHandGestureDetectNewVersion;
    private int handGestureType;
    private int triggerType;

    public String getLayerType() {
        return layerType;
    }

    public void setLayerType(String layerType) {
        this.layerType = layerType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getObjectTriggerType() {
        return objectTriggerType;
    }

    public void setObjectTriggerType(String type) {
        objectTriggerType = type;
    }

    public boolean isUseHandGestureDetectNewVersion() {
        return useHandGestureDetectNewVersion;
    }

    public void setUseHandGestureDetectNewVersion(boolean v) {
        useHandGestureDetectNewVersion = v;
    }

    public int getHandGestureType() {
        return handGestureType;
    }

    public void setHandGestureType(int type) {
        handGestureType = type;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int type) {
        triggerType = type;
    }
}
