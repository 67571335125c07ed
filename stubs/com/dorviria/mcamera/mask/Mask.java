// Stand-in for the vendor camera SDK's Mask: one distortion of a mask model.
package com.dorviria.mcamera.mask;

public class Mask {
    private String objectTriggerType;

    public String getObjectTriggerType() {
        return objectTriggerType;
    }

    public void setObjectTriggerType(String type) {
        objectTriggerType = type;
    }
}
