/*
 * Drives an unlock-tip row placed inside a LinearLayout. The constructor binds a ViewHolder
 * straight onto that container, onTipClick reports the click to the analytics agent and passes the
 * tip to the supplied callback, and setContainerVisible shows or hides the whole container. Tip is
 * a plain value carrying the icon, message and count to display.
 */
package com.pelrotia.pott.core.home.activity.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.album.activity.presenter.AlbumPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public class UnlockTipsModel extends PresenterViewHolder<AlbumPresenterImpl, UnlockTipsModel.ViewHolder> {
    public Utils.Callback<UnlockTipsModel.Tip> callback;
    public LinearLayout container;
    public UnlockTipsModel.Tip tip;
    public UnlockTipsModel.ViewHolder holder;

    public UnlockTipsModel(LinearLayout container, Utils.Callback<UnlockTipsModel.Tip> callback) {
        // The container itself is the bound view, so its children must include R.id.image and
        // R.id.textMsg or ButterKnife throws during construction.
        this.holder = new ViewHolder(container);
        this.callback = callback;
        this.container = container;
    }

    /**
     * Shaped to fit a click-listener lambda; callback is dereferenced without a null check, so it
     * must be non-null.
     */
    public void onTipClick(UnlockTipsModel.Tip tip, View view) {
        VdsAgent.lambdaOnClick(view);
        this.callback.onResult(tip);
    }

    public void setContainerVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden container takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
        // Tells the analytics agent about the visibility change made just above.
        VdsAgent.onSetViewVisibility(container, visibility);
    }

    static public class ViewHolder extends ItemHolder{
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.textMsg)
        public MediumSizeTextView textMsg;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife uses the matching binding class to fill image and textMsg from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    static public class Tip {
        public String title;
        public String message;
        public int count;
        public int iconRes;

        /**
         * title is not set here and stays null.
         */
        public Tip(int iconRes, String message, int count) {
            this.iconRes = iconRes;
            this.message = message;
            this.count = count;
        }
    }
}
