/*
 * Base for receivers of an applied face mask; FacePanelController forwards masks for the latest
 * selected face to it.
 */
package app.moment.facepanel;

import com.mm.recorduisdk.bean.MomentFace;
import com.dorviria.mcamera.mask.MaskModel;

import app.moment.model.MaskApplyListener;

/**
 * 表情贴纸回调
 */
public abstract class MaskCallback
        implements MaskApplyListener {

    @Override
    public abstract void onMaskApplied(MaskModel mask, MomentFace face);
}
