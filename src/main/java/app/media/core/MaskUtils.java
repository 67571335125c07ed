/*
 * Static helpers that check a mask model for stickers whose layer type is "3d". hasThreeDSticker
 * reports such a sticker only when the model's beauty face also has a big-eye, thin-face,
 * smoothing or whitening value above 0. initEngineIfNeeded starts the XEEngineHelper engine from
 * the model's engine path when any "3d" sticker is present.
 */
package app.media.core;

import android.text.TextUtils;

import com.core.glcore.util.XEEngineHelper;
import com.dorviria.mcamera.mask.BeautyFace;
import com.dorviria.mcamera.mask.MaskModel;
import com.dorviria.mcamera.mask.Sticker;

import app.startup.helper.AppContext;

public class MaskUtils {

    //关掉
    public static boolean enabled = false;

    public static boolean hasThreeDSticker(MaskModel model) {
        if (model == null || model.getStickers() == null) {
            return false;
        }
        BeautyFace beautyFace = model.getBeautyFace();
        //第一级判断是否有美颜
        if (beautyFace != null && (beautyFace.getBigEyeValue() > 0f ||
                beautyFace.getThinFaceValue() > 0f ||
                beautyFace.getSkinSmoothingValue() > 0f ||
                beautyFace.getSkinWhitenValue() > 0f)) {
            //第二级判断是否有3D特效
            for (Sticker sticker : model.getStickers()) {
                if (TextUtils.equals(sticker.getLayerType(),
                        "3d")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The model can't be null at the init call, because b becomes true only after the model's
     * stickers were scanned.
     */
    public static void initEngineIfNeeded(MaskModel model) {
        boolean b = false;
        if (model != null && model.getStickers() != null) {
            for (Sticker sticker : model.getStickers()) {
                if (TextUtils.equals(sticker.getLayerType(),
                        "3d")) {
                    b = true;
                    break;
                }
            }
        }
        if (b) {
            // An engine that already exists is kept as it is, so repeated calls initialize it only
            // once.
            if (XEEngineHelper.get() == null) {
                XEEngineHelper.init(AppContext.context, model.getXengineEsPath(), "CameraEngine");
            }
        }
    }

}
