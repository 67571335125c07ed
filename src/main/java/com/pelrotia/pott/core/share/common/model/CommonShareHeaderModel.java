/*
 * Shows a shared header banner on share cards, using imageResId or a default drawable when it is
 * 0. bindData fills the list row at screen width minus 50dp. It then inflates a second copy of the
 * layout at 375dp into the inherited container, replacing the copy from any earlier bind.
 * saveVideo always reports ready, since the image is a local resource.
 */
package com.pelrotia.pott.core.share.common.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

/**
 * @Description:    分享的头部图片（公共的）
 */
public class CommonShareHeaderModel extends BaseDialogCard {

    public int imageResId;

    /**
     * Holds the copy that the last bindData added to the container, so the next bind can remove it
     * before adding a new one.
     */
    private View shareHeaderCopy;



    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder  itemHolder = (ViewHolder) holder;
        bindImage(itemHolder.imageHeader,ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));

        final View container = ScreenUtils.getLayoutView(getLayoutRes());
        bindImage(container.findViewById(R.id.image_top_banner), ScreenUtils.dpToPx(375));
        if (shareHeaderCopy != null) {
            this.container.removeView(shareHeaderCopy);
        }
        shareHeaderCopy = container;
        this.container.addView(container,containerParams);
    }

    public final void bindImage(ImageView imageView,int width) {
        int imageId = imageResId==0? R.drawable.guanyu_bj:imageResId;
        imageView.setImageResource(imageId);
        //require 375px x 51px
        try{
            // At exactly 375dp the layout's own size is kept; any other width gets a height of
            // width × 0.136 (about 51/375), so a width of 1000 gives 136.
            if(width!=ScreenUtils.dpToPx(375)) {
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.136f)));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        return true;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_share_header;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_top_banner)
        public ImageView imageHeader;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
