package com.pelrotia.pott.framework.utils.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;

/**
 * One block of a share picture. prepare() inflates the block shown on screen and builds root, a
 * vertical copy that bindData fills for the composite image.
 */
public abstract class ShareModel {
    public ItemHolder viewHolder;
    public LinearLayout root;
    public LinearLayout.LayoutParams rootParams;

    public abstract int getLayoutRes();

    public abstract ItemHolder createViewHolder(View view);

    /**
     * True when the block has all it shows (images loaded); otherwise the callback is called once
     * it has.
     */
    public abstract boolean checkReady(Utils.Callback callback);

    public void prepare() {
        Context context = AppGlobals.context;
        viewHolder = createViewHolder(View.inflate(context, getLayoutRes(), null));
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bindData(viewHolder);
    }

    /**
     * Subclasses bind the holder and then add their copies to root.
     */
    public void bindData(@NonNull ItemHolder holder) {
        root.removeAllViews();
    }
}
