/*
 * Binds one feed item into a recycled ViewHolder. It shows the avatar, up to three equally wide
 * images in a 150dp row, nickname, address, an optional description, featured and label badges, a
 * like button, and a footer with comment count, like count and distance. Tapping like sends a
 * like-or-unlike request with the opposite of the item's current state and hands the result to a
 * LikeCallback. Tapping the item calls the presenter, cast to BaseLabelPresenter, with the adapter
 * position and feed id.
 */
package com.pelrotia.pott.core.details.location.main.model;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.geo.CoordinateUtils;
import app.startup.helper.AppContext;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.main.core.details.location.home.model.callback.LikeCallback;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;

import java.text.MessageFormat;
import java.util.List;
import app.filter.ui.ImageLoader;

/**
 * 本地，猜你喜欢的适配器
 */
public class LocalLikeMultiModel extends PresenterAdapter {

    /**
     * The item being shown. bindData calls methods on getUser_info(), so that must not be null.
     */
    public CommonDataEntity.ListBean data;

    public LocalLikeMultiModel(CommonDataEntity.ListBean data) {
        this.data = data;
    }


    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        // The cast relies on the holder having been made by getViewHolderCreator.
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.load(AppContext.context, true, data.getUser_info().getAvatar(), holder.imageAvatar);
        List<CommonDataEntity.ListBean.ImageObject> list = MediaDataParser.parseImages(data);

        ViewGroup.LayoutParams params = holder.llImages.getLayoutParams();
        // 150dp is converted to pixels. The same params object is later given to viewBlack, so
        // both have this height.
        params.height = ScreenUtils.dpToPx(150.0F);
        holder.llImages.setLayoutParams(params);

        // A recycled holder may still hold the last item's images. Without this, images would pile
        // up.
        holder.llImages.removeAllViews();
        // Width 0, weight 1 and MATCH_PARENT height give each image an equal share. For
        // example, two images take half the row each.
        LinearLayout.LayoutParams params_image = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // at most three images
        for (int i = 0; i < list.size() && i <= 2; i++) {
            ImageView imageView = new ImageView(AppContext.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(AppContext.context, false, list.get(i).getGuid(), imageView);
            holder.llImages.addView(imageView, params_image);
        }

        holder.viewBlack.setLayoutParams(params);

        holder.textNick.setText(data.getUser_info().getNickName());

        holder.textLocation.setText(data.getServer_address());
        if (TextUtils.isEmpty(data.getDesc())) {
            holder.textDesc.setVisibility(View.GONE);
        } else {
            holder.textDesc.setVisibility(View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(data.getDesc());
            holder.textDesc.setText(spannableString);
        }

        holder.textRecommend.setVisibility(data.isFeatured() ? View.VISIBLE : View.GONE);
        // The label is hidden and its text cleared when empty, so a recycled holder shows no stale
        // label.
        holder.textRecommendLabel.setVisibility(!TextUtils.isEmpty(data.getSidLabel()) ? View.VISIBLE : View.GONE);
        holder.textRecommendLabel.setText((!TextUtils.isEmpty(data.getSidLabel()) ? data.getSidLabel() : ""));

        holder.rlMark.setVisibility(View.GONE);

        holder.mLineaLayoutLike.setVisibility(View.VISIBLE);
        // The icon and the tag both reflect the like state at bind time.
        holder.mImageLike.setImageResource(data.is_like() ? R.mipmap.icon_gray_circle : R.mipmap.icon_edit_rotate);
        holder.mLineaLayoutLike.setTag(data.is_like());
        // data.is_like() is read when the tap happens. A liked item therefore sends false, which
        // is an unlike.
        holder.mLineaLayoutLike.setOnClickListener(view -> ObservableUtil.subscribe(
                ObservableUtil.instance.likeOrUnlike(
                        !data.is_like(),
                        data.getFeedid(),
                        data.getTopic(),
                        FeedExposureEntity.Source.LOCATION.getSource()),
                new LikeCallback(this, null, holder)));

        bindFooter(holder);

        // getAdapterPosition is read on click, so it follows later moves of the item. bindFooter
        // sets the same listener again.
        holder.itemView.setOnClickListener(view -> ((BaseLabelPresenter) presenter).onItemClicked(holder.getAdapterPosition(), data.getFeedid()));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference calls ViewHolder(View), which runs ButterKnife.bind.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain all fifteen bound ids, or binding throws.
        return R.layout.item_local_like_multi;
    }


    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.llImages)
        public LinearLayout llImages;

        @BindView(R.id.imageAvatar)
        public ImageView imageAvatar;

        @BindView(R.id.textNick)
        public MediumSizeTextView textNick;

        @BindView(R.id.textLocation)
        public MediumSizeTextView textLocation;

        @BindView(R.id.textDesc)
        public MediumSizeTextView textDesc;

        @BindView(R.id.textPraise)
        public TextView textPraise;

        @BindView(R.id.imageMark)
        public ImageView imageMark;

        @BindView(R.id.textMark)
        public MediumSizeTextView textMark;


        @BindView(R.id.rlMark)
        public RelativeLayout rlMark;

        @BindView(R.id.textRecommend)
        public MediumSizeTextView textRecommend;

        @BindView(R.id.textRecommendLabel)
        public MediumSizeTextView textRecommendLabel;

        @BindView(R.id.viewBlack)
        public View viewBlack;

        @BindView(R.id.mImageLike)
        public ImageView mImageLike;
        @BindView(R.id.tvImageLike)
        public TextView tvImageLike;
        @BindView(R.id.mLineaLayoutLike)
        public LinearLayout mLineaLayoutLike;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife looks up the generated ViewHolder binding class and fills the fields.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds "label count · label count · distance". A count of "0" becomes empty. For example,
     * comments "5" and likes "0" give "L1 5 · L2  · d", with a double space before the dot.
     */
    public final void bindFooter(ViewHolder holder) {
        //评论
        holder.textPraise.setText(MessageFormat.format("{0} {1} · {2} {3} · {4}",
                ScreenUtils.getString(R.string.local_like_multi_text), ("0".equals(data.getComment_num()) ? "" : data.getComment_num()),
                ScreenUtils.getString(R.string.local_like_multi_text_2),
                "0".equals(data.getLike_num()) ? "" : data.getLike_num(),
                CoordinateUtils.formatDistance(data.getDistance())));

        holder.itemView.setOnClickListener(view -> ((BaseLabelPresenter) presenter).onItemClicked(holder.getAdapterPosition(), data.getFeedid()));

        // The like count is hidden when empty or "0". Otherwise the raw string is shown.
        if (TextUtils.isEmpty(data.getLike_num()) || "0".equals(data.getLike_num())) {
            holder.tvImageLike.setVisibility(View.GONE);
        } else {
            holder.tvImageLike.setVisibility(View.VISIBLE);
            holder.tvImageLike.setText(data.getLike_num());
        }
    }
}
