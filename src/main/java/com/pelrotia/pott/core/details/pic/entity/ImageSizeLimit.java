/*
 * Sizes a picture starting from its height: the original height capped at 300dp. The width is that
 * height times the aspect ratio, capped at the screen width, so a capped width no longer keeps the
 * ratio.
 */
package com.pelrotia.pott.core.details.pic.entity;

import app.util.ScreenUtils;

public class ImageSizeLimit {
    public int originHeight;
    public float scale;

    public ImageSizeLimit(String width, String height) {
        this.scale = ((float) ((int) Float.parseFloat(width))) / ((float) ((int) Float.parseFloat(height)));
        // The height is truncated the same way as the values used for scale.
        this.originHeight = (int) Float.parseFloat(height);
    }

    public int getHeight() {
        return Math.min(this.originHeight, ScreenUtils.dp2px(300.0f));
    }

    public int getWidth() {
        float height = ((float) getHeight()) * this.scale;
        // Example: scale 2 with a 600px height gives 1200, which a 1080px screen cuts to 1080.
        return (int) (height > ((float) ScreenUtils.getScreenWidth()) ? (float) ScreenUtils.getScreenWidth() : height);
    }
}
