/*
 * Immutable pair of floats set once in the constructor; for example new AspectRatio(16, 9) gives
 * about 1.78 when x is divided by y.
 */
package com.pelrotia.pott.core.editPic.model;

/**
 * A crop aspect ratio, x to y (for example 4:3).
 */
public class AspectRatio {

    public final float aspectRatioX;
    public final float aspectRatioY;

    public AspectRatio(float aspectRatioX, float aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public float getAspectRatioX() {
        return aspectRatioX;
    }

    public float getAspectRatioY() {
        return aspectRatioY;
    }
}
