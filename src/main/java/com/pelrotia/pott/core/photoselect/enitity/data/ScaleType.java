/*
 * Each aspect-ratio constant computes its frame size in pixels from the current screen. get maps a
 * stored int back to a constant.
 */
package com.pelrotia.pott.core.photoselect.enitity.data;

import app.util.ScreenUtils;

/**
 * 各画面比例对应的宽高
 */
public enum ScaleType {

    SCALE_1X1 {
        @Override
        public int getWidth() {
            return ScreenUtils.getScreenWidth();
        }

        @Override
        public int getHeight() {
            return ScreenUtils.getScreenWidth();
        }
    },
    SCALE_4X3 {
        @Override
        public int getWidth() {
            return ScreenUtils.getScreenWidth();
        }

        @Override
        public int getHeight() {
            // The multiplication runs before the division, so a 1080-pixel-wide screen gives a
            // height of 1080 * 4 / 3 = 1440.
            return ScreenUtils.getScreenWidth() * 4 / 3;
        }
    },
    SCALE_16X9 {
        @Override
        public int getWidth() {
            return ScreenUtils.getScreenWidth();
        }

        @Override
        public int getHeight() {
            // Uses the real screen height, so this frame fills the whole display rather than
            // following a fixed ratio.
            return ScreenUtils.getScreenRealHeight();
        }
    };

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Matches id against ordinal(), so the order of the constants is the stored format. get(1)
     * returns SCALE_4X3, and any id outside 0 to 2 returns SCALE_16X9.
     */
    public static ScaleType get(int id) {
        for (ScaleType scaleType : ScaleType.values()) {
            if (id == scaleType.ordinal()) {
                return scaleType;
            }
        }
        return SCALE_16X9;
    }
}
