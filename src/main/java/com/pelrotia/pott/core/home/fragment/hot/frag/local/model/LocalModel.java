/*
 * Binds one feed entry into a card. It loads the cover and avatar, sizes the cover from the
 * entry's height and width, and fills the text, recommend tags and a stats line. Tapping the mark
 * area sends a mark or unmark request through ObservableUtil, with callbacks that receive this
 * model and holder. Tapping the card reports its position and feed id to the presenter, which must
 * be a LocalPresenterImpl.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import app.geo.CoordinateUtils;
import android.content.Context;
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.presenter.LocalPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.http.common.ObservableUtil;
import app.core.base.util.home.fragment.hot.local.mark.callback.UnMarkCallback;
import app.core.base.util.home.fragment.hot.local.mark.callback.MarkCallback;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class LocalModel extends PresenterAdapter {

    /**
     * Source of every value shown. bindData and updateMark read it on each call, so edits appear
     * on the next call.
     */
    public CommonDataEntity.ListBean feedBean;
    /**
     * Set from the item view on each bindData and null before the first bind.
     */
    public Context context;

    public LocalModel(CommonDataEntity.ListBean feedBean) {
        this.feedBean = feedBean;
    }

    public static void refreshMark(LocalModel model, ViewHolder holder) {
        model.updateMark(holder);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_local;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        context = viewHolder.itemView.getContext();
        ImageLoader.load(context, false, feedBean.getGuid(), viewHolder.imageBack);
        ImageLoader.load(context, true, feedBean.getUser_info().getAvatar(), viewHolder.imageAvatar);

        ViewGroup.LayoutParams layoutParams = viewHolder.imageBack.getLayoutParams();
        // Cover height follows the height/width ratio at half screen width, clamped between a
        // column floor and a third of screen height. For example, with width 1080, ht 1600 and wt
        // 800 the ratio gives 1080. If dpToPx(30) is 90, the floor is 495, and a 2340 screen caps
        // at 780, so the height is 780. With ht 400 the ratio gives 270, which is raised to 495.
        // If the parsed width is 0, Infinity casts to Integer.MAX_VALUE and hits the cap, while
        // NaN casts to 0 and takes the floor.
        float h2W = ParseUtils.parseFloat(feedBean.getHt(), 800) / ParseUtils.parseFloat(feedBean.getWt(), 800) * ScreenUtils.getScreenWidth() / 2;
        // 不低于半屏列宽
        int max = Math.max((int) h2W, (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F)) / 2);
        layoutParams.height = Math.min(ScreenUtils.getScreenHeight() / 3, max);
        viewHolder.imageBack.setLayoutParams(layoutParams);
        // viewBlack receives the very same LayoutParams object, so it matches the cover height,
        // and any later change to that instance affects both views.
        viewHolder.viewBlack.setLayoutParams(layoutParams);

        viewHolder.textNick.setText(feedBean.getUser_info().getNickName());
        viewHolder.textLocation.setText(feedBean.getServer_address());

        if (TextUtils.isEmpty(feedBean.getDesc())) {
            viewHolder.textDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.GONE);
        } else {
            viewHolder.textDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(feedBean.getDesc());
            viewHolder.textDesc.setText(spannableString);
        }
        viewHolder.textRecommend.setVisibility(feedBean.isFeatured() ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommend, feedBean.isFeatured() ? View.VISIBLE : View.GONE);
        // A null or empty sid label hides the label and clears its text, so a recycled holder
        // shows no stale label.
        viewHolder.textRecommendLabel.setVisibility(TextUtils.isEmpty(feedBean.getSidLabel()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommendLabel, TextUtils.isEmpty(feedBean.getSidLabel()) ? View.GONE : View.VISIBLE);
        viewHolder.textRecommendLabel.setText(TextUtils.isEmpty(feedBean.getSidLabel()) ? "" : feedBean.getSidLabel());
        updateMark(viewHolder);
        // The mark state is read at tap time. A value of 1 sends doUnMark with the sid; anything
        // else sends doMark with the feed id, sid and topic. This listener changes no view or
        // field itself.
        viewHolder.rlMark.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (feedBean.getSid_is_mark() == 1) {
                ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(feedBean.getSid()), new UnMarkCallback(this, null, viewHolder));
            } else {
                ObservableUtil.subscribe(ObservableUtil.instance.doMark(feedBean.getFeedid(), feedBean.getSid(), feedBean.getTopic()), new MarkCallback(this, null, viewHolder));
            }
        });

        // {1} is the comment count, left empty when it is "0". {3} is the mark count, left empty
        // when 0. {4} is the formatted distance. A nonzero mark count is boxed and formatted with
        // locale grouping, so 1234 can show as 1,234.
        String desc = "{0} {1} \u00b7 {2} {3} \u00b7 {4}";
        viewHolder.textPraise.setText(MessageFormat.format(desc,
                ScreenUtils.getString(R.string.base_label_text),
                "0".equals(feedBean.getComment_num()) ? "" : feedBean.getComment_num(),
                ScreenUtils.getString(R.string.base_label_text_2),
                feedBean.getSid_mark_num() == 0 ? "" : feedBean.getSid_mark_num(),
                CoordinateUtils.formatDistance(feedBean.getDistance())
        ));
        // The position is read when the card is tapped, not when it is bound.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((LocalPresenterImpl) presenter).onItemClicked(viewHolder.getAdapterPosition(), feedBean.getFeedid());
        });
    }

    /**
     * Only a sid_is_mark of 1 counts as marked. The count text shows the number, so 5 shows as
     * "5", or the label string when the count is 0.
     */
    public final void updateMark(@NonNull ViewHolder holder) {
        holder.imageMark.setImageResource(1 == feedBean.getSid_is_mark() ? R.mipmap.icon_mark_light : R.mipmap.icon_mark_gray);
        holder.textMark.setTextColor(ScreenUtils.getColor(1 == feedBean.getSid_is_mark() ? R.color.black : R.color.white_small));
        holder.textMark.setText(feedBean.getSid_mark_num() == 0 ? ScreenUtils.getString(R.string.base_label_text_2) : "" + feedBean.getSid_mark_num());
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_back)
        public ImageView imageBack;
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;
        @BindView(R.id.text_nick)
        public MediumSizeTextView textNick;
        @BindView(R.id.text_location)
        public MediumSizeTextView textLocation;
        @BindView(R.id.text_desc_2)
        public MediumSizeTextView textDesc;
        @BindView(R.id.text_praise)
        public TextView textPraise;
        @BindView(R.id.image_mark)
        public ImageView imageMark;
        @BindView(R.id.text_mark)
        public MediumSizeTextView textMark;
        @BindView(R.id.rl_mark)
        public RelativeLayout rlMark;
        @BindView(R.id.text_recommend)
        public MediumSizeTextView textRecommend;
        @BindView(R.id.text_recommend_label)
        public MediumSizeTextView textRecommendLabel;
        @BindView(R.id.view_black)
        public View viewBlack;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
