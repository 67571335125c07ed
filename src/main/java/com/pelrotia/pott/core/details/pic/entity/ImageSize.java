/*
 * Works out the on-screen box for a single picture from its width and height strings. The width is
 * always the screen width, and the height follows the aspect ratio, with a floor of half the
 * screen width and, for square or tall pictures, a cap of 469dp. get returns them as {width,
 * height}, and shouldShowOriginBtnWhenSinglePic tells whether that height was clamped.
 */
package com.pelrotia.pott.core.details.pic.entity;

import app.util.ScreenUtils;

public class ImageSize {
    public float scale;

    public ImageSize(String width, String height) {
        // Each value is parsed as a float and then truncated to an int, so "1080.7" by "720" gives
        // 1080/720 = 1.5. Text that is not a number makes parseFloat throw NumberFormatException.
        this.scale = ((float) ((int) Float.parseFloat(width))) / ((float) ((int) Float.parseFloat(height)));
    }

    private int getHeight() {
        int screenWidth = ScreenUtils.getScreenWidth();
        float max;
        // Example on a 1080px screen: scale 1.5 gives max(540, 720) = 720, and scale 3 gives
        // max(540, 360) = 540, the half-width floor.
        if (this.scale > 1.0f) {
            max = Math.max(((float) screenWidth) / 2.0f, ((float) screenWidth) / this.scale);
        } else {
            max = Math.min((float) ScreenUtils.dp2px(469.0f), Math.max(((float) screenWidth) / 2.0f, ((float) screenWidth) / this.scale));
        }
        return (int) max;
    }

    private int getWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public int[] get() {
        return new int[]{getWidth(), getHeight()};
    }

    /**
     * True exactly when getHeight clamps. That is a wide picture whose natural height is under
     * half the width (scale above 2), or a square or tall one whose natural height exceeds 469dp.
     */
    public boolean shouldShowOriginBtnWhenSinglePic() {
        float scale;
        if (this.scale > 1.0f) {
            scale = ((float) getWidth()) / this.scale;
            if (scale < ((float) getWidth()) / 2.0f) {
                return true;
            }
            return false;
        } else if (((float) getWidth()) / this.scale > ((float) ScreenUtils.dp2px(469.0f))) {
            return true;
        } else {
            return false;
        }
    }
}
