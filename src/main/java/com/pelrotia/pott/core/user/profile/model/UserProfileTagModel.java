/*
 * Shows one tag card on a user profile: up to four preview images from the item's guids, the tag
 * name and a photo count, and reports taps with the item id. The recycler adapter gets a holder
 * from getViewHolderCreator for the layout named in getLayoutRes. bindData then fills that holder
 * from itemData. The ViewHolder constructor wires its fields through ButterKnife.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.framework.Utils;

import app.detail.action.PresenterViewHolder;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.util.List;

public class UserProfileTagModel extends PresenterViewHolder {
    public ItemFeedDataEntity itemData;
    /**
     * Set by the owner and read only when a tap happens, so it may be assigned after binding;
     * while it is null, taps do nothing.
     */
    public Utils.Callback<String> onItemClickListener;

    public UserProfileTagModel(ItemFeedDataEntity itemData) {

        this.itemData = itemData;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<UserProfileTagModel.ViewHolder> getViewHolderCreator() {
        return UserProfileTagModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        UserProfileTagModel.ViewHolder viewHolder = (UserProfileTagModel.ViewHolder) holder;
        // Superclass binding runs first with the same holder.
        super.bindData(viewHolder);
        Context context = viewHolder.itemView.getContext();
        // guids is a null-safe list used only for the size checks; a positive size means
        // getGuids() returned a list, so indexing it below is in range.
        List<String> guids = CommonUtils.nullToEmptyList(itemData.getGuids());
        // 图片地址为空，不展示
        ImageLoader.load(context, false, guids.size() > 0 ? this.itemData.getGuids().get(0) : "", viewHolder.imageView1);
        ImageLoader.load(context, false, guids.size() > 1 ? this.itemData.getGuids().get(1) : "", viewHolder.imageView2);
        ImageLoader.load(context, false, guids.size() > 2 ? this.itemData.getGuids().get(2) : "", viewHolder.imageView3);
        ImageLoader.load(context, false, guids.size() > 3 ? this.itemData.getGuids().get(3) : "", viewHolder.imageView4);
        // StringBuilder.append turns a null name into the text "null".
        viewHolder.tagTv.setText(new StringBuilder().append(this.itemData.getName()).toString());

        // String concatenation turns the numeric photo count into text.
        viewHolder.photoNumTv.setText("" + this.itemData.getPhotoNum());

        // The listener is replaced on each bind, so a reused holder reports the id of the item
        // bound last.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (onItemClickListener != null) {
                onItemClickListener.call(itemData.getId());
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_profile_tag;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.feedImageView1)
        public ImageView imageView1;

        @BindView(R.id.feedImageView2)
        public ImageView imageView2;

        @BindView(R.id.feedImageView3)
        public ImageView imageView3;

        @BindView(R.id.feedImageView4)
        public ImageView imageView4;

        @BindView(R.id.tagTv)
        public TextView tagTv;

        @BindView(R.id.photoNumTv)
        public TextView photoNumTv;

        @BindView(R.id.cardView)
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
