// Stand-in for the vendor camera SDK's BeautyFace: a mask's beauty values.
package com.dorviria.mcamera.mask;

public class BeautyFace {
    private float bigEyeValue;
    private float thinFaceValue;
    private float skinSmoothingValue;
    private float skinWhitenValue;

    public float getBigEyeValue() {
        return bigEyeValue;
    }

    public void setBigEyeValue(float v) {
        bigEyeValue = v;
    }

    public float getThinFaceValue() {
        return thinFaceValue;
    }

    public void setThinFaceValue(float v) {
        thinFaceValue = v;
    }

    public float getSkinSmoothingValue() {
        return skinSmoothingValue;
    }

    public void setSkinSmoothingValue(float v) {
        skinSmoothingValue = v;
    }

    public float getSkinWhitenValue() {
        return skinWhitenValue;
    }

    public void setSkinWhitenValue(float v) {
        skinWhitenValue = v;
    }
}
