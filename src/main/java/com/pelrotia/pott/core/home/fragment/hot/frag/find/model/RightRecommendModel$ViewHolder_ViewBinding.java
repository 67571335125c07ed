/*
 * Binds the eight views of a RightRecommendModel.ViewHolder into the holder's fields by id, with
 * no click listeners, and clears them again on unbind.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class RightRecommendModel$ViewHolder_ViewBinding implements Unbinder {

    public RightRecommendModel.ViewHolder holder;

    @UiThread
    public RightRecommendModel$ViewHolder_ViewBinding(RightRecommendModel.ViewHolder target, View view) {
        // Kept for unbind, which nulls it first so that a second call throws.
        this.holder = target;

        // Each lookup throws if the id is missing or the view is not the declared type, so the
        // item layout must contain all eight ids.
        target.ivBig = Utils.findRequiredViewAsType(view, R.id.ivBig, "field 'ivBig'", ImageView.class);
        target.bigPicLabel = Utils.findRequiredViewAsType(view, R.id.bigPicLabel, "field 'bigPicLabel'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
        target.imageMorePicTag1 = Utils.findRequiredViewAsType(view, R.id.imageMorePicTag1, "field 'imageMorePicTag1'", ImageView.class);
        target.tvPicLabel1 = Utils.findRequiredViewAsType(view, R.id.tvPicLabel1, "field 'tvPicLabel1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
        target.imageMorePicTag2 = Utils.findRequiredViewAsType(view, R.id.imageMorePicTag2, "field 'imageMorePicTag2'", ImageView.class);
        target.tvPicLabel2 = Utils.findRequiredViewAsType(view, R.id.tvPicLabel2, "field 'tvPicLabel2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightRecommendModel.ViewHolder target = this.holder;
        // A null holder means unbind has already run once on this instance.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling the fields means the holder stops referencing views of the item layout it was
        // bound to.
        target.ivBig = null;
        target.bigPicLabel = null;
        target.iv1 = null;
        target.imageMorePicTag1 = null;
        target.tvPicLabel1 = null;
        target.iv2 = null;
        target.imageMorePicTag2 = null;
        target.tvPicLabel2 = null;
    }
}
