/*
 * Adds a blank spacer of fixed pixel height and background color to a share card, both in the list
 * row and as an inflated copy placed into the inherited container. saveVideo always reports ready,
 * since nothing loads.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;

public class SharePlaceHolderModel extends BaseDialogCard {
    public int heightPx;
    public int bgColorRes;

    /**
     * Height is in pixels, and the background defaults to R.color.share_bg.
     */
    public SharePlaceHolderModel(int height){
        heightPx = height;
        bgColorRes = R.color.share_bg;
    }
    public SharePlaceHolderModel(int height,int bgColorRes){
        heightPx = height;
        this.bgColorRes= bgColorRes;
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        return true;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
       return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // The cast requires holder_view's parent in item_share_placeholder to be a RelativeLayout;
        // any other parent makes it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)itemHolder.holderView.getLayoutParams();
        layoutParams.height = heightPx;
        itemHolder.holderView.setLayoutParams(layoutParams);
        itemHolder.holderView.setBackgroundResource(bgColorRes);

        View contentView = View.inflate(AppGlobals.context, getLayoutRes(), null);
        View holderCopy = contentView.findViewById(R.id.holder_view);
        holderCopy.setBackgroundResource(bgColorRes);
        // The copy gets the very same LayoutParams object as the list row, so both share one
        // instance and one height.
        holderCopy.setLayoutParams(layoutParams);
        // Each call to bindData adds another copy to the container.
        container.addView(contentView,containerParams);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_share_placeholder;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.holder_view)
        public View holderView;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
