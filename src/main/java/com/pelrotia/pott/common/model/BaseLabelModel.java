/*
 * Renders one feed card in a two-column list: a cover image sized from the item's width and
 * height, the author, location, description, badges, a comment and mark count line, and a mark
 * toggle. Clicks and the mark control's visibility are handed to a BaseLabelPresenter. Mark and
 * unmark requests go through ObservableUtil with callbacks that receive this model and the holder.
 * updateMark redraws only the mark state, so it can be called again without a full bind.
 */
package com.pelrotia.pott.common.model;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.http.common.ObservableUtil;
import app.detail.action.MarkAddCallback;
import app.detail.action.MarkRemoveCallback;
import app.ui.presenter.PresenterAdapter;

import java.text.MessageFormat;

public class BaseLabelModel<P extends BaseLabelPresenter> extends PresenterAdapter<P, BaseLabelModel.ViewHolder> {

    public CommonDataEntity.ListBean listBean;

    public BaseLabelModel(CommonDataEntity.ListBean listBean) {
        this.listBean = listBean;
    }

    /**
     * Static entry that just calls updateMark on the given model.
     */
    public static void bindMarkTo(BaseLabelModel model, ViewHolder holder) {
        model.updateMark(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_base_label;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        ImageLoader.load(AppGlobals.context, false, listBean.getGuid(), holder.imageBack);
        ImageLoader.load(AppGlobals.context, true, listBean.getUser_info().getAvatar(), holder.imageAvatar);
        ViewGroup.LayoutParams layoutParams = holder.imageBack.getLayoutParams();
        // Height keeps the image's aspect ratio at half the screen width, with 800 passed as the
        // fallback for each unparseable dimension. Example: ht "1200", wt "800", width 1080 gives
        // 1.5 × 1080 / 2 = 810.
        int height = (int) (ParseUtils.parseFloat(listBean.getHt(), 800.0F) / ParseUtils.parseFloat(listBean.getWt(), 800.0F) * ScreenUtils.getScreenWidth() / 2.0F);
        // Floor is half the width minus 30dp. At 1080px with 30dp = 90px, that is (1080 − 90) / 2
        // = 495, so 810 stands.
        layoutParams.height = Math.max(height, (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F)) / 2);
        // Cap at a third of screen height. At 2340px that is 780, so 810 becomes 780.
        layoutParams.height = Math.min(ScreenUtils.getScreenHeight() / 3, layoutParams.height);// 最大高度为屏幕的1/3

        holder.imageBack.setLayoutParams(layoutParams);
        // The overlay shares the same LayoutParams object, so it always matches the image's size.
        holder.viewBlack.setLayoutParams(layoutParams);

        holder.textNick.setText(listBean.getUser_info().getNickName());
        holder.textLocation.setText(listBean.getServer_address());

        boolean isDescEmpty = TextUtils.isEmpty(listBean.getDesc());
        if (isDescEmpty) {
            holder.textDesc.setVisibility(View.GONE);
        } else {
            holder.textDesc.setVisibility(View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(listBean.getDesc());
            holder.textDesc.setText(spannableString);
        }

        holder.textRecommend.setVisibility(listBean.isFeatured() ? View.VISIBLE : View.GONE);
        holder.textRecommendLabel.setVisibility(TextUtils.isEmpty(listBean.getSidLabel()) ? View.GONE : View.VISIBLE);
        // The text is cleared when the label is empty, so a recycled holder doesn't keep the
        // previous item's label.
        holder.textRecommendLabel.setText(TextUtils.isEmpty(listBean.getSidLabel()) ? "" : listBean.getSidLabel());

        updateMark(holder);
        holder.rlMark.setVisibility(((BaseLabelPresenter) presenter).showMark() ? View.VISIBLE : View.GONE);
        holder.rlMark.setOnClickListener(v -> {
            // A value of 1 means already marked, so the click unmarks by sid. Any other value
            // marks, using feed id, sid and topic.
            if (listBean.getSid_is_mark() == 1) {
                ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(listBean.getSid()), new MarkRemoveCallback(this, null, holder));
            } else {
                ObservableUtil.subscribe(ObservableUtil.instance.doMark(listBean.getFeedid(), listBean.getSid(),
                        listBean.getTopic()), new MarkAddCallback(this, null, holder));
            }
        });

        // Zero counts show as blank. MessageFormat formats numeric arguments with locale grouping,
        // so a mark count of 1500 shows as "1,500" in an English locale.
        holder.textPraise.setText(MessageFormat.format("{0} {1} · {2} {3} "
                , ScreenUtils.getString(R.string.base_label_text)
                , ("0".equals(listBean.getComment_num()) ? "" : listBean.getComment_num())
                , ScreenUtils.getString(R.string.base_label_text_2)
                , (listBean.getSid_mark_num() == 0 ? "" : listBean.getSid_mark_num())
        ));

        holder.itemView.setOnClickListener(v -> {
            ((BaseLabelPresenter) presenter).onItemClicked(holder.getAdapterPosition(), listBean.getFeedid());
        });

        holder.mImageVideo.setVisibility(listBean.isVideo() ? View.VISIBLE : View.GONE);
    }

    public final void updateMark(@NonNull ViewHolder holder) {
        // Lit icon and black text for marked (1); gray icon and the lighter color otherwise.
        holder.imageMark.setImageResource(1 == (listBean.getSid_is_mark()) ? R.mipmap.icon_mark_light : R.mipmap.icon_mark_gray);
        holder.textMark.setTextColor(ScreenUtils.getColor(1 == (listBean.getSid_is_mark()) ? R.color.black : R.color.white_small));
        // With zero marks, the generic label text shows instead of a number.
        holder.textMark.setText((listBean.getSid_mark_num() == 0) ?
                ScreenUtils.getString(R.string.base_label_text_2) : "" + listBean.getSid_mark_num());
    }

    /**
     * Each view field is filled by ButterKnife in the constructor, through the generated binding
     * class.
     */
    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_praise)
        public TextView textPraise;
        @BindView(R.id.image_mark)
        public ImageView imageMark;
        @BindView(R.id.text_mark)
        public MediumSizeTextView textMark;
        @BindView(R.id.rl_mark)
        public RelativeLayout rlMark;
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.text_nick)
        public MediumSizeTextView textNick;
        @BindView(R.id.text_location)
        public MediumSizeTextView textLocation;
        @BindView(R.id.image_back)
        public ImageView imageBack;
        @BindView(R.id.text_desc_2)
        public MediumSizeTextView textDesc;

        @BindView(R.id.text_recommend)
        public MediumSizeTextView textRecommend;
        @BindView(R.id.text_recommend_label)
        public MediumSizeTextView textRecommendLabel;
        @BindView(R.id.view_black)
        public View viewBlack;
        @BindView(R.id.image_video)
        public ImageView mImageVideo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
