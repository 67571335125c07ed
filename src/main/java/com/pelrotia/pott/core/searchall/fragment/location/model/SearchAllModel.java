/*
 * Renders one search-result card for a location search list from a CommonDataEntity.ListBean.
 * getViewHolderCreator supplies the ViewHolder constructor, which binds the annotated fields with
 * ButterKnife. bindData then fills in images, the image height, texts and visibilities. A click
 * goes to the presenter field, which must be a LocationAllPresenterImpl, with the holder's current
 * position and the feed id.
 */
package com.pelrotia.pott.core.searchall.fragment.location.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.searchall.fragment.location.presenter.LocationAllPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

import java.text.MessageFormat;

public class SearchAllModel extends PresenterAdapter {
    public CommonDataEntity.ListBean listBean;

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar_4)
        public ImageView imageAvatar;
        @BindView(R.id.publish)
        public ImageView imageBack;
        @BindView(R.id.image_mark_2)
        public ImageView imageMark;
        @BindView(R.id.image_qr_code)
        public ImageView mImageVideo;
        @BindView(R.id.rl_mark_2)
        public RelativeLayout rlMark;
        @BindView(R.id.slide)
        public MediumSizeTextView textDesc;
        @BindView(R.id.src_in)
        public MediumSizeTextView textLocation;
        @BindView(R.id.sticker_panel__affirm_btn)
        public MediumSizeTextView textMark;
        @BindView(R.id.text_nick_2)
        public MediumSizeTextView textNick;
        @BindView(R.id.text_praise_2)
        public TextView textPraise;
        @BindView(R.id.tab_more_layout)
        public MediumSizeTextView textRecommend;
        @BindView(R.id.tab_more_layout_sub1)
        public MediumSizeTextView textRecommendLabel;
        @BindView(R.id.view_black_2)
        public View viewBlack;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the item view; they stay null until this call.
            ButterKnife.bind(this, view);
        }
    }

    public SearchAllModel(CommonDataEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        ViewHolder viewHolder = (ViewHolder) baseHolder;
        ImageLoader.load(viewHolder.itemView.getContext(), false, this.listBean.getGuid(), viewHolder.imageBack);
        ImageLoader.loadCircle(viewHolder.itemView.getContext(), true, this.listBean.getUser_info().getAvatar(), viewHolder.imageAvatar);
        ViewGroup.LayoutParams layoutParams = viewHolder.imageBack.getLayoutParams();
        // Height follows the image aspect ratio at half screen width, clamped to a third of the screen height.
        int min = Math.min(ScreenUtils.getScreenHeight() / 3, Math.max((int) ((((float) ScreenUtils.getScreenWidth()) * (Float.parseFloat(this.listBean.getHt()) / Float.parseFloat(this.listBean.getWt()))) / 2.0f), (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(30.0f)) / 2));
        // Example: width 1080, height 2340, ht 1600, wt 1200 gives 1080 × 1.333 / 2 = 720; the
        // floor is (1080 − dp2px(30)) / 2, which is 495 at density 3; the cap is 2340 / 3 = 780,
        // so the height is 720. A wt of "0" makes the ratio infinite, the int cast yields
        // Integer.MAX_VALUE, and the cap applies. Non-numeric text makes parseFloat throw
        // NumberFormatException.
        layoutParams.height = min;
        viewHolder.imageBack.setLayoutParams(layoutParams);
        // Both views share one params object, so they always get the same height.
        viewHolder.viewBlack.setLayoutParams(layoutParams);
        viewHolder.textNick.setText(this.listBean.getUser_info().getNickName());
        viewHolder.textLocation.setText(this.listBean.getServer_address());
        boolean isEmpty = TextUtils.isEmpty(this.listBean.getDesc());
        // Starts visible and is switched to GONE below for non-video items. Every bind sets each
        // visibility explicitly, so nothing carries over from an earlier bind.
        int videoVisibility = View.VISIBLE;
        if (isEmpty) {
            viewHolder.textDesc.setVisibility(View.GONE);
            // Each visibility change is also reported to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.GONE);
        } else {
            viewHolder.textDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.VISIBLE);
            viewHolder.textDesc.setText(ImageLoader.buildSpannable(this.listBean.getDesc()));
        }
        // The recommendation texts and the mark row are always hidden on this card.
        viewHolder.textRecommend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommend, View.GONE);
        viewHolder.textRecommendLabel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommendLabel, View.GONE);
        viewHolder.rlMark.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.rlMark, View.GONE);
        // Zero counts are blanked: a comment count of "0" and a mark count of 0 both become empty
        // strings. MessageFormat formats the Integer with locale grouping, so a mark count of 1234
        // shows as 1,234 in an English locale.
        viewHolder.textPraise.setText(MessageFormat.format("{0} {1} \u00b7 {2} {3}", ScreenUtils.getString(R.string.search_all_praise), "0".equals(this.listBean.getComment_num()) ? "" : this.listBean.getComment_num(), ScreenUtils.getString(R.string.search_all_praise_2), this.listBean.getSid_mark_num() != 0 ? Integer.valueOf(this.listBean.getSid_mark_num()) : ""));
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            LocationAllPresenterImpl locationAllPresenterImpl = (LocationAllPresenterImpl) this.presenter;
            // The position is read at click time, so it follows any moves after binding. It can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            int adapterPosition = viewHolder.getAdapterPosition();
            locationAllPresenterImpl.onItemClicked(adapterPosition, this.listBean.getFeedid());
        });
        ImageView imageVideo = viewHolder.mImageVideo;
        if (!this.listBean.isVideo()) {
            videoVisibility = View.GONE;
        }
        imageVideo.setVisibility(videoVisibility);
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // Constructor reference; each holder created this way binds its own views.
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        // Layout resource for this card's item view.
        return R.layout.item_search_all;
    }
}
