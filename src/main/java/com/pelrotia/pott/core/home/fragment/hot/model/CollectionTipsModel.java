/*
 * Wraps the collection tip layout that HotPresenterImpl shows above the hot feed. It binds the
 * layout's views once at construction, keeps the callback to run when the tip is tapped, and
 * records in tipShown whether the presenter treats the tip as showing. The presenter fills the
 * views, toggles tipShown, and calls hide. This class only reports clicks to the callback and sets
 * the layout to GONE.
 */
package com.pelrotia.pott.core.home.fragment.hot.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CollectionTipBean;
import com.pelrotia.pott.core.home.fragment.hot.presenter.HotPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public class CollectionTipsModel extends PresenterViewHolder<HotPresenterImpl, CollectionTipsModel.ViewHolder> {

    /**
     * Set and cleared by the presenter. Nothing in this class reads it.
     */
    public boolean tipShown;
    public Utils.Callback<CollectionTipBean> clickListener;
    public ViewHolder viewHolder;
    public RelativeLayout layout;

    /**
     * The layout itself is the view holder's item view, so the bound views are its children.
     */
    public CollectionTipsModel(RelativeLayout layout, Utils.Callback<CollectionTipBean> clickListener) {
        viewHolder = new ViewHolder(layout);
        this.clickListener = clickListener;
        this.layout = layout;
    }

    public void onTipClicked(CollectionTipBean entity, View view) {
        // Reports the click to the tracking agent before handing the tip to the callback.
        VdsAgent.lambdaOnClick(view);
        clickListener.call(entity);
    }

    /**
     * Hides the whole layout and reports the visibility change to the tracking agent. It does not
     * reset tipShown.
     */
    public void hide() {
        layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout, View.GONE);
    }

    /**
     * Holds the five tip views, bound by ButterKnife when it is constructed.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.imagePoint)
        public ImageView imagePoint;
        @BindView(R.id.tvTitle)
        public MediumSizeTextView tvTitle;
        @BindView(R.id.tvMsg)
        public TextView tvMsg;
        @BindView(R.id.tvAdd)
        public MediumSizeTextView tvAdd;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
