// Stand-in for the vendor camera SDK's sticker blend filter (no GL: passes its input through).
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class StickerBlendFilter extends BasicFilter {
    protected StickerStateChangeListener stickerStateChangeListener;

    public void setStickerStateChangeListener(StickerStateChangeListener listener) {
        stickerStateChangeListener = listener;
    }

    public interface StickerStateChangeListener {
        void stickerGestureTypeChanged(String gesture, boolean isValid);

        void stickerStateChanged(int state, int soundType);

        void faceDetected(boolean found);

        void playStateChanged(int state, boolean isList);

        void distortionStateChanged(boolean open, float progress, float f, float f1, float smooth);
    }
}
