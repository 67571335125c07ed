/*
 * ButterKnife binding for the header row. The constructor stores the holder and assigns its six
 * view fields from the source view, and unbind releases them. Binding must come first, and a
 * second unbind throws because the stored holder is already null.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class LocalHeaderModel$ViewHolder_ViewBinding implements Unbinder {
    public LocalHeaderModel.ViewHolder holder;

    @UiThread
    public LocalHeaderModel$ViewHolder_ViewBinding(LocalHeaderModel.ViewHolder holder, View source) {
        this.holder = holder;

        // These ids must match the @BindView ids on LocalHeaderModel.ViewHolder: viewBg takes
        // view_bg_2 and viewBg2 takes view_bg2.
        holder.viewBg = Utils.findRequiredView(source, R.id.view_bg_2, "field 'viewBg'");
        holder.viewBg2 = Utils.findRequiredView(source, R.id.view_bg2, "field 'viewBg2'");
        holder.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        holder.textMsg = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'textMsg'", TextView.class);
        holder.imageHot = Utils.findRequiredViewAsType(source, R.id.image_hot, "field 'imageHot'", ImageView.class);
        holder.iamgeLocation = Utils.findRequiredViewAsType(source, R.id.publish, "field 'iamgeLocation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local lets the null test and the clearing act on the same
        // holder.
        LocalHeaderModel.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.viewBg = null;
            holder.viewBg2 = null;
            holder.textTitle = null;
            holder.textMsg = null;
            holder.imageHot = null;
            holder.iamgeLocation = null;
        }
    }
}
