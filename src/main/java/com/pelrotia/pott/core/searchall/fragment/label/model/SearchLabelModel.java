/*
 * Recycler item model for one search-result label: it names the row layout, supplies a creator
 * that builds a ButterKnife-bound ViewHolder, and in bindData copies the SearchLabelEntity into
 * that holder's views. Binding also sets two click actions, opening the label's page through
 * Router and subscribing to the label through ObservableUtil, with LabelSubscribeCallback
 * receiving this model and the holder.
 */
package com.pelrotia.pott.core.searchall.fragment.label.model;

import app.recycler.BaseAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.searchall.fragment.label.entity.SearchLabelEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.search.label.callback.LabelSubscribeCallback;
import app.http.common.ObservableUtil;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

public class SearchLabelModel extends PresenterAdapter {

    public SearchLabelEntity entity;

    public SearchLabelModel(@NonNull SearchLabelEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_label;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The cast relies on the holder having come from getViewHolderCreator below.
        ViewHolder holder = (ViewHolder) itemHolder;
        ImageLoader.load(AppGlobals.context, false, entity.getCover(), holder.imageAvatar);

        // A failure building or loading the head-cover URL is only printed, so the rest of the row
        // still binds; imagePoint is made visible either way.
        try {
            ImageLoader.load(AppGlobals.context, ImageLoader.buildImageUrl(false, entity.getHeadCover()), holder.imagePoint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.imagePoint.setVisibility(View.VISIBLE);

        holder.tvTitle.setText(entity.getName());
        // With no photos the message line is hidden; otherwise it shows the description, or the
        // count when that is empty, e.g. photoNum 3 with an empty desc gives "3张照片".
        if (entity.getPhotoNum() == 0) {
            holder.tvMsg.setVisibility(View.GONE);
            // Each setVisibility is mirrored to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(holder.tvMsg,View.GONE);
        }else{
            holder.tvMsg.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.tvMsg,View.VISIBLE);
            holder.tvMsg.setText(TextUtils.isEmpty(entity.getDesc()) ? entity.getPhotoNum() + "张照片" : entity.getDesc());
        }

        // Hidden once the label is already subscribed
        holder.tvSee.setVisibility(entity.isLabel_is_sub() ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvSee,entity.isLabel_is_sub() ? View.GONE : View.VISIBLE);
        holder.tvSee.setText(R.string.nearby_item_see);

        // Listeners are replaced on every bind so that, when the holder is reused for another
        // model, the lambdas act on this model's entity.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openReportByType("", "", entity.getId(), entity.getName(), entity.getUIStyle());
        });

        holder.tvSee.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ObservableUtil.subscribe(
                    ObservableUtil.instance.subLabel(entity.getId(), entity.getName()),
                    new LabelSubscribeCallback(this, null, holder)
            );
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Method reference to the ViewHolder constructor, which runs ButterKnife.bind to fill the
        // annotated fields.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.item_img_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.item_point)
        public ImageView imagePoint;
        @BindView(R.id.item_tv_title)
        public TextView tvTitle;
        @BindView(R.id.item_tv_msg)
        public TextView  tvMsg;
        @BindView(R.id.item_iv_pic)
        public ImageView imagePic;
        @BindView(R.id.item_tv_see)
        public MediumSizeTextView tvSee;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
