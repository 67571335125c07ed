/*
 * Binds one square post tile in the Find grid. bindData sizes the picture to the imageSize given
 * at construction and loads the medium-size image URL built from the item's guid. On a tap it
 * passes the item's feed data and the holder's adapter position to the presenter's
 * onRecommendItemClick. A non-empty recommend title is shown as a label and hides the tag that
 * otherwise marks video or multi-upload posts. FindPageGuideModel reads item from the model at
 * index 2 to pick its guide cover.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.presenter.FindPresenterImpl;

import lib.app.core.feed.FeedHelper;
import lib.app.core.helper.image.ImageSize;
import lib.app.core.helper.list.find.model.BasePresenterItemModel;
import lib.common.util.AppUtils;
import lib.framework.recycler.adapter.ItemViewHolder;
import app.recycler.BaseAdapter;

public class NewRecommendModel extends BasePresenterItemModel {
    public int imageSize;
    public CommonDataEntity.ListBean item;

    public NewRecommendModel(int imageSize, CommonDataEntity.ListBean item) {
        this.imageSize = imageSize;
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemViewHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;

        ViewGroup.LayoutParams layoutParams = itemHolder.imageItemPicture.getLayoutParams();
        // Width and height both take imageSize, so the tile is square.
        layoutParams.width = layoutParams.height = imageSize;
        itemHolder.imageItemPicture.setLayoutParams(layoutParams);

        AppUtils.loadImage(itemHolder.imageItemPicture, FeedHelper.getImageUrl(false, item.getGuid(), ImageSize.M));
        itemHolder.imageItemPicture.setOnClickListener(v -> {
            // The adapter position is read when the tap happens, not when the tile is bound.
            if (presenter == null) return;
            ((FindPresenterImpl) presenter).onRecommendItemClick(item
                    .getFeedid(), item
                    .getTopic(), holder.getAdapterPosition(), item.getRecommendType(), item.getRecommendParams());
        });

        itemHolder.imageMorePicTag.setVisibility(item.isVideo() || item.isMulti_upload() ? View.VISIBLE : View.GONE);
        if (!AppUtils.isEmpty(item.getRecommendTitle())) {
            itemHolder.tvLabel.setText(item.getRecommendTitle());
            itemHolder.tvLabel.setVisibility(View.VISIBLE);
            itemHolder.imageMorePicTag.setVisibility(View.GONE);
        } else {
            itemHolder.tvLabel.setVisibility(View.GONE);
        }
        // The icon is set even when the tag is hidden; video posts use the share icon and all
        // others the placeholder icon.
        itemHolder.imageMorePicTag.setImageResource(item.isVideo() ? R.mipmap.icon_detail_share : R.mipmap.icon_image_place_holder);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_std_post;
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.imageMorePicTag1)
        public ImageView imageMorePicTag;
        @BindView(R.id.iv1)
        public ImageView imageItemPicture;

        @BindView(R.id.tv_pic_label1)
        public TextView tvLabel;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
