// Stand-in for the vendor camera SDK's sticker filter (no GL: keeps the applied masks, draws nothing).
package com.dorviria.mcamera.mask;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StickerAdjustFilter extends StickerBlendFilter {
    public final List<MaskModel> maskModels = new CopyOnWriteArrayList<>();
    public boolean enableSound = true;
    public boolean gestureDetect;
    public boolean gestureNewVersion;
    public int gestureType;

    public StickerAdjustFilter(Context context) {
    }

    public void addMaskModel(MaskModel model) {
        if (model != null) {
            maskModels.add(model);
        }
    }

    public void clearMaskModels() {
        maskModels.clear();
    }

    public void setEnableSound(boolean enable) {
        enableSound = enable;
    }

    public void startGestureDetect(boolean newVersion, int type) {
        gestureDetect = true;
        gestureNewVersion = newVersion;
        gestureType = type;
    }
}
