/*
 * Adapter item model for one feed card in a label's detail list: bindData loads the cover and
 * avatar, sizes the cover from the item's stored width and height, fills the nickname, location,
 * description, featured and label badges and the counts line, and forwards row clicks to the
 * presenter. It expects presenter to be a LabelDetailPresenterImpl and the holder to be the
 * ViewHolder built by getViewHolderCreator.
 */
package com.pelrotia.pott.core.details.location.label.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class WanttModel extends PresenterAdapter {

    public CommonDataEntity.ListBean item;
    /**
     * Reassigned from the holder's item view on every bind; null until the first bindData.
     */
    public Context context;


    public WanttModel(CommonDataEntity.ListBean item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        context = holder.itemView.getContext();
        ImageLoader.load(context, false, item.getGuid(), viewHolder.imageBack);
        ImageLoader.loadCircle(context, true, item.getUser_info().getAvatar(), viewHolder.imageAvatar);
        ViewGroup.LayoutParams lp = viewHolder.imageBack.getLayoutParams();
        // Item width and height arrive as strings, and 800 is passed to parseFloat as the fallback
        // for each.
        float wt = ParseUtils.parseFloat(item.getWt(), 800.0F);
        float ht = ParseUtils.parseFloat(item.getHt(), 800.0F);
        // The aspect-kept height is taken at half the screen width, the card width is half of the
        // screen width minus 30dp, and the larger of the two, capped at a third of the screen
        // height, becomes the height. Example: a 1080 px wide screen, dpToPx(30) of 90, wt 800 and
        // ht 1200 give height 1200/800*1080/2 = 810 and width (1080-90)/2 = 495, so max is 810,
        // and a 1920 px tall screen caps it at 640.
        int height = (int) (ht / wt * ScreenUtils.getScreenWidth() / 2);
        int width = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F)) / 2;
        // A zero wt makes ht/wt infinite and the int cast yields Integer.MAX_VALUE, so the cap
        // decides; zero over zero is NaN, which casts to 0 and lets width win.
        int max = Math.max(height, width);
        max = Math.min(ScreenUtils.getScreenHeight() / 3, max);
        lp.height = max;
        viewHolder.imageBack.setLayoutParams(lp);
        // viewBlack receives the same LayoutParams instance as imageBack, so the overlay matches
        // the cover height.
        viewHolder.viewBlack.setLayoutParams(lp);
        viewHolder.textNick.setText(item.getUser_info().getNickName());
        viewHolder.textLocation.setText(item.getServer_address());

        if (TextUtils.isEmpty(item.getDesc())) {
            viewHolder.textDesc.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.GONE);
        } else {
            viewHolder.textDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewHolder.textDesc, View.VISIBLE);
            SpannableString title = ImageLoader.buildSpannable(item.getDesc());
            viewHolder.textDesc.setText(title);
        }
        viewHolder.textRecommend.setVisibility(item.isFeatured() ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommend, item.isFeatured() ? View.VISIBLE : View.GONE);
        viewHolder.textRecommendLabel.setVisibility(TextUtils.isEmpty(item.getSidLabel()) ? View.GONE : View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewHolder.textRecommendLabel, TextUtils.isEmpty(item.getSidLabel()) ? View.GONE : View.VISIBLE);
        // Clearing the text when there is no label keeps a recycled holder from showing the
        // previous item's label.
        viewHolder.textRecommendLabel.setText(TextUtils.isEmpty(item.getSidLabel()) ? "" : item.getSidLabel());
        // A comment count of "0" or a mark count of 0 prints as blank, leaving just the label
        // strings; MessageFormat formats the numeric mark count with the locale's grouping, e.g.
        // 1234 as 1,234 in English.
        viewHolder.textPraise.setText(MessageFormat.format("{0} {1} · {2} {3}",
                ScreenUtils.getString(R.string.base_label_text),
                "0".equals(item.getComment_num()) ? "" : item.getComment_num(),
                ScreenUtils.getString(R.string.base_label_text_2),
                item.getSid_mark_num() == 0 ? "" : item.getSid_mark_num()));
        // getAdapterPosition is read at click time, so it reflects the row's current place and can
        // be RecyclerView.NO_POSITION while the list is being updated.
        viewHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((LabelDetailPresenterImpl) presenter).onItemClicked(viewHolder.imageBack, viewHolder.getAdapterPosition(), item.getFeedid());
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return WanttModel.ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wantt;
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
        @BindView(R.id.text_desc)
        public MediumSizeTextView textDesc;
        @BindView(R.id.text_praise)
        public TextView textPraise;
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
