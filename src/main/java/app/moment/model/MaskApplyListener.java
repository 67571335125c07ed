/*
 * Lets a caller be told which MaskModel was applied, together with its MomentFace.
 */
package app.moment.model;

import com.mm.recorduisdk.bean.MomentFace;
import com.dorviria.mcamera.mask.MaskModel;

/**
 * <b>MaskApplyListener</b>
 * 应用Mask时的回调类
 */
public interface MaskApplyListener {

    void onMaskApplied(MaskModel mask, MomentFace face);
}
