/*
 * Renders one feed entry as a card in a list adapter. bindData loads the cover and avatar images
 * and sizes the cover from the image's height-to-width ratio, clamped between a minimum and a
 * third of the screen height. It shows or hides the location, description, selection and
 * recommendation labels depending on showLocation. It then wires a like toggle and item clicks.
 * Item clicks cast the inherited presenter to BaseLabelPresenter, so one of that type must be
 * attached before a click. bindStats writes the comment, like and distance summary and can be
 * re-run on its own.
 */
package com.pelrotia.pott.core.details.location.main.model;

import app.geo.CoordinateUtils;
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
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.location.detail.like.LikeCallback;
import app.http.common.ObservableUtil;
import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;

import java.text.MessageFormat;

public class LocalLikeModel extends PresenterAdapter {

    /**
     * Optional. After the presenter, it receives the adapter position and feed id on item click.
     */
    public Utils.ItemClickCallback<Integer, String> clickListener;
    /**
     * When true, the location and recommendation labels are shown and the selected badge is
     * hidden. When false, the location is hidden and the badge follows the item.
     */
    public boolean showLocation = true;
    public CommonDataEntity.ListBean item;

    public LocalLikeModel(CommonDataEntity.ListBean item) {
        super();
        this.item = item;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_back)
        public ImageView imageBack;            //封面
        @BindView(R.id.text_nick)
        public MediumSizeTextView textNick;            //昵称
        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;            //头像
        @BindView(R.id.text_location)
        public MediumSizeTextView textLocation;            //基地名
        @BindView(R.id.text_desc)
        public MediumSizeTextView textDesc;            //描述
        @BindView(R.id.text_praise)
        public TextView textPraise;            //赞和评论数
        @BindView(R.id.text_selected)
        public TextView textSelected;            //选为当日
        @BindView(R.id.image_mark)
        public ImageView imageMark;            //标签图标
        @BindView(R.id.text_mark)
        public MediumSizeTextView textMark;            //标签
        @BindView(R.id.rl_mark)
        public RelativeLayout rlMark;
        @BindView(R.id.text_recommend)
        public MediumSizeTextView textRecommend;       //本地推荐
        @BindView(R.id.text_recommend_label)
        public MediumSizeTextView textRecommendLabel;      //推荐标签
        @BindView(R.id.view_black)
        public View viewBlack;
        @BindView(R.id.imageLike)
        public ImageView mImageLike;
        @BindView(R.id.tvImageLike)
        public TextView tvImageLike;
        @BindView(R.id.linearLayoutLike)
        public LinearLayout mLineaLayoutLike;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.load(AppGlobals.context, false, item.getGuid(), viewHolder.imageBack);
        ImageLoader.load(AppGlobals.context, true, item.getUser_info().getAvatar(), viewHolder.imageAvatar);
        ViewGroup.LayoutParams params = viewHolder.imageBack.getLayoutParams();
        // Example: with ht "1200", wt "800" and a screen width of 1080, 1200/800 × 1080 / 2 gives
        // 810.
        int defaultBackHeight = (int) (((ParseUtils.parseFloat(item.getHt(), 800) / ParseUtils.parseFloat(item.getWt(), 800)) * ScreenUtils.getScreenWidth()) / 2f);
        // At three pixels per dp, 30dp is 90px, so on a 1080-wide screen the minimum is (1080 −
        // 90) / 2 = 495.
        int minHeight = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)) / 2;
        // With a screen height of 2340 the cap is 780, so the 810 from above becomes 780. The cap
        // wins even when it is below the minimum.
        params.height = Math.min(ScreenUtils.getScreenHeight() / 3, Math.max(defaultBackHeight, minHeight));
        viewHolder.imageBack.setLayoutParams(params);
        // The overlay gets the same params object, so it always matches the cover's height.
        viewHolder.viewBlack.setLayoutParams(params);
        viewHolder.textNick.setText(item.getUser_info().getNickName());
        if (showLocation) {
            viewHolder.textLocation.setText(item.getServer_address());
            viewHolder.textLocation.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textLocation.setVisibility(View.GONE);
        }
        // An empty or null description hides the text instead of leaving a blank gap.
        if (TextUtils.isEmpty(item.getDesc())) {
            viewHolder.textDesc.setVisibility(View.GONE);
        } else {
            viewHolder.textDesc.setVisibility(View.VISIBLE);
            SpannableString spannableString = ImageLoader.buildSpannable(item.getDesc());
            viewHolder.textDesc.setText(spannableString);
        }

        if (!showLocation) {
            viewHolder.textSelected.setVisibility(item.isFeedIsSelected()? View.VISIBLE : View.GONE);
        } else {
            viewHolder.textSelected.setVisibility(View.GONE);
            viewHolder.textRecommend.setVisibility(item.isFeatured() ? View.VISIBLE : View.GONE);
            // An empty label hides the view and clears its text, so recycled holders do not keep a
            // previous label.
            viewHolder.textRecommendLabel.setVisibility(!TextUtils.isEmpty(item.getSidLabel())?View.VISIBLE:View.GONE);
            viewHolder.textRecommendLabel.setText(!TextUtils.isEmpty(item.getSidLabel())?item.getSidLabel():"");
        }

        // The mark row is always hidden here.
        viewHolder.rlMark.setVisibility(View.GONE);

        viewHolder.mLineaLayoutLike.setVisibility(View.VISIBLE);
        viewHolder.mImageLike.setImageResource(item.is_like()
                ? R.drawable.ic_like_open_space_mail : R.drawable.ic_potential_like);
        // Tags the row with the like state it was bound with.
        viewHolder.mLineaLayoutLike.setTag(item.is_like());
        // Requests the opposite of the current like state for this feed. LikeCallback receives
        // this model and the holder to handle the result.
        viewHolder.mLineaLayoutLike.setOnClickListener((v)-> {
            ObservableUtil.subscribe(ObservableUtil.instance.likeOrUnlike(!item.is_like(),
                    item.getFeedid(),
                    item.getTopic(), FeedExposureEntity.Source.LOCATION.getSource()),
                    new LikeCallback(this, null, viewHolder));
        });

        // bindStats sets an item click listener, and the assignment below replaces it, so
        // clickListener fires only after a full bindData.
        bindStats(viewHolder);

        viewHolder.itemView.setOnClickListener(v -> {
            ((BaseLabelPresenter) presenter).onItemClicked(viewHolder.getAdapterPosition(), item.getFeedid());
            Utils.ItemClickCallback<Integer, String> listener = clickListener;
            if (listener != null) {
                listener.onItemClick(viewHolder.getAdapterPosition(), item.getFeedid());
            }
        });
    }

    /**
     * A comment or like count of "0" is left blank in the summary. For example, comments "0" and
     * likes "12" produce "<comment label>  · <like label> 12 · <distance>".
     */
    public final void bindStats(ViewHolder holder) {
        final String commentCount = "0".equals(item.getComment_num()) ? "" : item.getComment_num();
        final String likeCount = "0".equals(item.getLike_num()) ? "" : item.getLike_num();
        holder.textPraise.setText(MessageFormat.format("{0} {1} · {2} {3} · {4}",
                ScreenUtils.getString(R.string.text_feed_comment), commentCount,
                ScreenUtils.getString(R.string.text_feed_like), likeCount, CoordinateUtils.formatDistance(item.getDistance())));

        // When this method runs on its own, this listener stays, and it calls only the presenter.
        holder.itemView.setOnClickListener(v ->
                ((BaseLabelPresenter) presenter).onItemClicked(holder.getAdapterPosition(), item.getFeedid()));

        // An empty or "0" like count hides the counter next to the like icon.
        if (StringUtils.isEmpty(item.getLike_num()) || "0".equals(item.getLike_num())) {
            holder.tvImageLike.setVisibility(View.GONE);
        }  else {
            holder.tvImageLike.setVisibility(View.VISIBLE);
            holder.tvImageLike.setText(item.getLike_num());
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_like;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter passes the inflated item_like view to this constructor, which binds all the
        // fields through ButterKnife.
        return ViewHolder::new;
    }

}
