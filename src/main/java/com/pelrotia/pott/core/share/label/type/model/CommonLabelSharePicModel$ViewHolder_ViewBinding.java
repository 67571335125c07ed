package com.pelrotia.pott.core.share.label.type.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

/**
 * Binds the seven views of a ViewHolder: layoutLabelTag must be a RelativeLayout and the rest
 * ImageViews. A missing id or wrong type fails at bind time.
 */
public class CommonLabelSharePicModel$ViewHolder_ViewBinding implements Unbinder {
    public CommonLabelSharePicModel.ViewHolder target;

    @UiThread
    public CommonLabelSharePicModel$ViewHolder_ViewBinding(CommonLabelSharePicModel.ViewHolder target, View source) {
        this.target = target;

        target.imagePictureFirst = Utils.findRequiredViewAsType(source, R.id.image_picture_first, "field 'imagePictureFirst'", ImageView.class);
        target.imagePictureSecond = Utils.findRequiredViewAsType(source, R.id.image_picture_second, "field 'imagePictureSecond'", ImageView.class);
        target.imagePictureThird = Utils.findRequiredViewAsType(source, R.id.image_picture_third, "field 'imagePictureThird'", ImageView.class);
        target.imageLabelTagBg = Utils.findRequiredViewAsType(source, R.id.image_label_tag_bg, "field 'imageLabelTagBg'", ImageView.class);
        target.layoutLabelTag = Utils.findRequiredViewAsType(source, R.id.layout_label_tag, "field 'layoutLabelTag'", RelativeLayout.class);
        target.imageLabelBg = Utils.findRequiredViewAsType(source, R.id.image_label_bg, "field 'imageLabelBg'", ImageView.class);
        target.imageCollectTagIcon = Utils.findRequiredViewAsType(source, R.id.image_collect_tag_icon, "field 'imageCollectTagIcon'", ImageView.class);
    }

    /**
     * Clears target before the fields, so a second unbind throws IllegalStateException instead of
     * nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommonLabelSharePicModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePictureFirst = null;
        target.imagePictureSecond = null;
        target.imagePictureThird = null;
        target.imageLabelTagBg = null;
        target.layoutLabelTag = null;
        target.imageLabelBg = null;
        target.imageCollectTagIcon = null;
    }
}
