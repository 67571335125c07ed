/*
 * Butter Knife binding for SameCityModel.ViewHolder. The constructor keeps the holder as target
 * and fills its six view fields from the row view by id, and unbind clears target and every field.
 * Each binding object can be unbound once; a second call throws IllegalStateException.
 */
package com.pelrotia.pott.core.home.fragment.hot.model;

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
    public SameCityModel$ViewHolder_ViewBinding(SameCityModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if its id is missing or the view has a different type, so the layout
        // must hold all six ids with these view types.
        viewHolder.mImageViewBg = Utils.findRequiredViewAsType(view, R.id.image_view_bg, "field 'mImageViewBg'", ImageView.class);
        viewHolder.mTextViewName = Utils.findRequiredViewAsType(view, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
        viewHolder.mTextViewLike = Utils.findRequiredViewAsType(view, R.id.text_view_like, "field 'mTextViewLike'", TextView.class);
        viewHolder.mImageLike = Utils.findRequiredViewAsType(view, R.id.image_like, "field 'mImageLike'", ImageView.class);
        viewHolder.mImageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'mImageAvatar'", ImageView.class);
        viewHolder.mLineaLayoutLike = Utils.findRequiredViewAsType(view, R.id.linea_layout_like, "field 'mLineaLayoutLike'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SameCityModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target goes null before the fields are cleared, which is what makes a repeat unbind
            // reach the throw below.
            this.target = null;
            viewHolder.mImageViewBg = null;
            viewHolder.mTextViewName = null;
            viewHolder.mTextViewLike = null;
            viewHolder.mImageLike = null;
            viewHolder.mImageAvatar = null;
            viewHolder.mLineaLayoutLike = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
