/*
 * Binds a BasePhotoModel.ViewHolder: the constructor looks up seven views by id in the item view
 * and stores them in the holder's public fields. unbind clears those fields again. Each binding
 * object can be unbound only once.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class BasePhotoModel$ViewHolder_ViewBinding implements Unbinder {
    public BasePhotoModel.ViewHolder target;

    @UiThread
    public BasePhotoModel$ViewHolder_ViewBinding(BasePhotoModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has another type, so the layout must contain every id listed here. The quoted text names
        // the field in that error.
        target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.image_view_bg, "field 'mImageViewBg'", ImageView.class);
        target.mImageViewCheck = Utils.findRequiredViewAsType(source, R.id.image_view_check, "field 'mImageViewCheck'", ImageView.class);
        target.mRlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'mRlCheck'", RelativeLayout.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
        // This one uses findRequiredView with no type check, because viewSelectBg is declared as a
        // plain View.
        target.viewSelectBg = Utils.findRequiredView(source, R.id.view_select_bg, "field 'viewSelectBg'");
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.mTvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mTvVideoTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePhotoModel.ViewHolder target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's reference is cleared first, so the holder's view fields are not reachable
        // from this object while they are being nulled.
        this.target = null;

        target.mImageViewBg = null;
        target.mImageViewCheck = null;
        target.mRlCheck = null;
        target.mTextNum = null;
        target.viewSelectBg = null;
        target.rlParent = null;
        target.mTvVideoTime = null;
    }
}
