/*
 * Shows one feed picture sized by its own width-to-height ratio. It does so in the on-screen
 * holder at screen width less 50dp, and in an inflated copy at 375dp that is added to container.
 * Each copy's load sets loaded and calls callback. The first picture to arrive marks the card
 * ready, and a stored callback can be called once per copy.
 */
package com.pelrotia.pott.core.share.feed.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.share.card.BaseDialogCard;
import app.ui.util.image.CallbackBitmapListener;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

/**
 * @description 动态详情一些图片Item
 */
public class FeedShareItemModel extends BaseDialogCard {

    /**
     * Supplies the width, height and guid used to size and fetch the picture.
     */
    public CommonDataEntity.ListBean.ImageObject imageObject;

    public boolean loaded;   //是否下载图片完成了
    public Utils.Callback<Void> callback;

    public FeedShareItemModel(CommonDataEntity.ListBean.ImageObject listBean) {
        this.imageObject = listBean;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_feed_item;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindPicture(viewHolder.imageItemPicture, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F));

        View layoutView = ScreenUtils.getLayoutView(R.layout.layout_share_feed_item);
        ImageView imageItemPicture = layoutView.findViewById(R.id.imageItemPicture);
        // Every bindData call adds one more copy to container.
        bindPicture(imageItemPicture, ScreenUtils.dpToPx(375.0F));
        container.addView(layoutView, containerParams);
    }

    public final void bindPicture(ImageView imageItemPicture, int width) {
        ViewGroup.LayoutParams layoutParams = imageItemPicture.getLayoutParams();

        // Float division, so a zero dimension yields Infinity or NaN instead of an exception. For
        // wt 1080, ht 1350 the ratio is 0.8, so a 750 px width gives 750 / 0.8 = 937.5, truncated
        // to 937 px.
        float ratio = imageObject.getWt() * 1f / imageObject.getHt();
        int height = (int) (width / ratio);
        layoutParams.width = width;
        layoutParams.height = height;

        imageItemPicture.setLayoutParams(layoutParams);

        String imageUrl = AppGlobals.getImageUrl(false, imageObject.getGuid());
        // Unlike the description card, this listener does not check which view loaded, so the
        // on-screen picture alone can set loaded.
        ImageLoader.load(imageItemPicture, imageUrl, new CallbackBitmapListener((bitmap) -> {
                imageItemPicture.setImageBitmap(bitmap);
                loaded = true;
                if (callback != null) {
                    callback.call(null);
                }
        }));

    }

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // Returns true once either copy's picture arrived. Otherwise it keeps a non-null callback
        // and returns false so the caller waits.
        if (loaded) {
            return true;
        }
        if (callback != null) {
            this.callback = callback;
        }
        return false;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageItemPicture)
        public ImageView imageItemPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
