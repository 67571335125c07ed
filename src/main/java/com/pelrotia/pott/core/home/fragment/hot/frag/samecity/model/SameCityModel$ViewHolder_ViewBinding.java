/*
 * Attaches a SameCityModel.ViewHolder to the views of one list item. The constructor finds six
 * views by id in source and assigns each one, cast to its widget type, to the matching holder
 * field. unbind nulls those fields again and may be called only once.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.samecity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SameCityModel$ViewHolder_ViewBinding implements Unbinder {
    public SameCityModel.ViewHolder target;

    @UiThread
    public SameCityModel$ViewHolder_ViewBinding(SameCityModel.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, and the error names the
        // field from the quoted text.
        target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.imageViewBg, "field 'mImageViewBg'", ImageView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'mTextViewName'", TextView.class);
        target.mTextViewLike = Utils.findRequiredViewAsType(source, R.id.textViewLike, "field 'mTextViewLike'", TextView.class);
        target.mImageLike = Utils.findRequiredViewAsType(source, R.id.imageLike, "field 'mImageLike'", ImageView.class);
        target.mImageAvatar = Utils.findRequiredViewAsType(source, R.id.imageAvatar, "field 'mImageAvatar'", ImageView.class);
        target.mLineaLayoutLike = Utils.findRequiredViewAsType(source, R.id.liveLayoutLike, "field 'mLineaLayoutLike'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SameCityModel.ViewHolder target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewBg = null;
        target.mTextViewName = null;
        target.mTextViewLike = null;
        target.mImageLike = null;
        target.mImageAvatar = null;
        target.mLineaLayoutLike = null;
    }
}
