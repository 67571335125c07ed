/*
 * Shows one map card with a title, a message, a check-in button, an optional delete icon, an
 * avatar strip and a progress area, all filled from the cardInfo that BaseMapCardModel holds. The
 * adapter builds a ViewHolder through getViewHolderCreator, and the holder's constructor binds its
 * views. bindData then casts the holder, lets the base class bind first, and rewrites each of the
 * holder's views. Holders are reused, so the avatar and progress containers are emptied before
 * they are refilled, or hidden, so that nothing from an earlier card stays on screen.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import lib.app.core.base.home.fragment.map.card.BaseMapCardModel;
import app.startup.helper.AppContext;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.List;

public class CardDaKaNoAnimModel extends BaseMapCardModel {

    public CardDaKaNoAnimModel(MapCardDataEntity.CardInfoBean cardInfoBean) {
        super(cardInfoBean);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_da_ka_no_anim;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<CardDaKaNoAnimModel.ViewHolder> getViewHolderCreator() {
        return CardDaKaNoAnimModel.ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The cast relies on the holder having come from this model's getViewHolderCreator; a
        // holder of another class throws ClassCastException.
        ViewHolder holder = (ViewHolder) itemHolder;
        super.bindData(holder);
        holder.textTitle.setText(cardInfo.getTitle());
        holder.textMsg.setText(cardInfo.getContent());
        //按钮
        holder.tvCheckIn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.tvCheckIn, View.VISIBLE);
        holder.imageUpload.setVisibility(View.GONE);
        //按钮文本
        holder.tvCheckIn.setText(cardInfo.getButtonTitle());
        // 按钮样式
        String buttonTextColor = this.cardInfo == null || StringUtils.isEmpty(this.cardInfo.getButtonTextBgColor()) ? "#FFFFFF" : this.cardInfo.getButtonTextBgColor();
        String buttonBG = this.cardInfo == null || StringUtils.isEmpty(this.cardInfo.getButtonBgColor()) ? "#000000" : this.cardInfo.getButtonBgColor();
        // The text colour falls back to #FFFFFF and the background to #000000 when cardInfo is
        // null or StringUtils.isEmpty reports the value empty. A non-empty value that
        // Color.parseColor can't read, such as "red2", throws IllegalArgumentException.
        holder.tvCheckIn.setTextColor(Color.parseColor(buttonTextColor));
        holder.tvCheckIn.setBackground(
                ImageLoader.createShapeDrawable(buttonBG, "", 0, ScreenUtils.dp2px(50)));
        ImageLoader.load(holder.imageTitle, cardInfo.getIcon(), false);
        // 删除按钮
        holder.imageDelete.setVisibility(cardInfo.isCanDelete() ? View.VISIBLE : View.GONE);
        // The listener is attached even when the icon is hidden because the card can't be deleted.
        holder.imageDelete.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // the callback is read at click time, not bind time, so a callback set after binding
            // still fires; while it is null the click does nothing.
            Utils.Callback callback = this.callback;
            if (callback != null) {
                // The callback receives the card id, not the adapter position.
                callback.onResult(cardInfo.getId());
            }
        });
        // 头像列表
        if (!CommonUtils.isEmptyList(cardInfo.getAvatarList())) {
            holder.layoutAttention.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutAttention, View.VISIBLE);
            // This removes avatar views that a reused holder kept from an earlier card before the
            // new ones are added.
            holder.layoutAttention.removeAllViews();
            List<String> list = cardInfo.getAvatarList();
            // Style 1 stacks at most five large avatars aligned to the right. Any other style
            // lines up every avatar as a small circle.
            if (cardInfo.getAvatarListShowUi() == 1) {
                LinearLayout linearLayout = holder.layoutAttention;
                RelativeLayout rl = new RelativeLayout(AppGlobals.context);
                rl.removeAllViews();
                // With a longer list, only the first five entries are used.
                int length = Math.min(list.size(), 5);
                for (int i = 0; i < length; i++) {
                    ImageView imageView = new ImageView(AppGlobals.context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Images are right-aligned and pushed left by 35 dp per step while the index
                    // runs backwards. With three avatars, i = 0 shows list[2] at the right edge, i
                    // = 1 shows list[1] 35 dp in, and i = 2 shows list[0] 70 dp in. Each image is
                    // 45 dp wide, so neighbours overlap by 10 dp. Later children draw on top,
                    // which puts list[0] on top at the left.
                    ImageLoader.load(imageView, AppContext.getImageUrl(false, list.get(length - 1 - i)));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(45), ScreenUtils.dp2px(41));
                    layoutParams.rightMargin = ScreenUtils.dp2px(35 * i);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rl.addView(imageView, layoutParams);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The strip is exactly as wide as the spread: 45 dp for the first image plus 35 dp
                // for each further one, for example 45 + 2 × 35 = 115 dp for three avatars.
                layoutParams.width = ScreenUtils.dp2px(45 + (length - 1) * 35);
                rl.setLayoutParams(layoutParams);
                linearLayout.addView(rl);
            } else {
                // This style has no cap: every avatar becomes a 26 dp circle with a 1 dp border in
                // the white colour resource.
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(26), ScreenUtils.dp2px(26));
                    String url = list.get(i);
                    CircleImageView circleImageView = new CircleImageView(AppGlobals.context);
                    circleImageView.setBorderColor(CommonUtils.getColor(R.color.white));
                    circleImageView.setBorderWidth(ScreenUtils.dp2px(1));
                    ImageLoader.load(circleImageView, url);
                    // Every circle after the first gets a −6 dp left margin, so neighbours
                    // overlap. Four avatars take 4 × 26 − 3 × 6 = 86 dp.
                    layoutParams.leftMargin = i == 0 ? 0 : -ScreenUtils.dp2px(6);
                    holder.layoutAttention.addView(circleImageView, layoutParams);
                }
            }
        } else {
            // When isEmptyList reports the list empty, the strip is cleared and hidden so an
            // earlier card's avatars don't show.
            holder.layoutAttention.removeAllViews();
            holder.layoutAttention.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutAttention, View.GONE);
        }

        // 进度较多时用进度条显示，否则逐个显示进度视图
        if (getMaxProgress() > 5) {
            // The test is strictly greater than five: a max of 5 still uses the per-step views,
            // while a max of 6 switches to the bar, with getProgress as its current value.
            holder.llProgress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llProgress, View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.progressBar, View.VISIBLE);
            holder.progressBar.setMax(getMaxProgress());
            holder.progressBar.setProgress(getProgress());
            holder.layoutBg.setBackground(ImageLoader.createShapeDrawable(cardInfo.getBgColor(), "", 0, ScreenUtils.dp2px(4)));

        } else {
            List<View> viewList = getProgressViews();
            holder.progressBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.progressBar, View.GONE);
            // Views from getProgressViews are added directly, so none of them may already have a
            // parent, or addView throws IllegalStateException.
            holder.llProgress.removeAllViews();
            // A null or empty list hides the container instead of leaving an empty row.
            if (viewList == null || viewList.size() == 0) {
                holder.llProgress.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.llProgress, View.GONE);
            } else {
                holder.llProgress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.llProgress, View.VISIBLE);
                for (View view : viewList) {
                    holder.llProgress.addView(view);
                }
            }
            // The card background is set in both branches, so layoutBg never keeps an earlier
            // card's colour.
            holder.layoutBg.setBackground(ImageLoader.createShapeDrawable(cardInfo.getBgColor(), "", 0, ScreenUtils.dp2px(4)));
        }

    }

    /**
     * Holds the views of one card. ButterKnife.bind fills the fields in the constructor.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;
        @BindView(R.id.text_msg)
        public TextView textMsg;
        @BindView(R.id.tv_checkIn)
        public TextView tvCheckIn;
        @BindView(R.id.image_title)
        public ImageView imageTitle;
        @BindView(R.id.image_delete)
        public ImageView imageDelete;
        @BindView(R.id.layout_attention)
        public LinearLayout layoutAttention;
        @BindView(R.id.image_upload)
        public ImageView imageUpload;
        @BindView(R.id.ll_llProgress)
        public LinearLayout llProgress;
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;
        @BindView(R.id.layout_bg)
        public RelativeLayout layoutBg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
