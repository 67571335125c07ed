/*
 * Binds one Find-list row that shows a large square post image, or its video, plus up to two
 * smaller squares. bindData sizes each square from the screen width captured in the constructor
 * and loads the images by guid. It shows labels or more-pictures tags, and sends every tap to the
 * presenter's onRecommendAllItemClick. The bound holder is kept in viewHolder so attachedToWindow
 * and detachedFromWindow can start and pause the video. unbind releases the video and drops the
 * reference, so the window callbacks depend on bindData having run first.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.presenter.FindPresenterImpl;
import com.pelrotia.pott.core.videoshare.CustomVideoView;

import lib.app.core.helper.list.find.model.BasePresenterItemModel;
import lib.common.util.AppUtils;
import lib.framework.device.DisplayUtils;
import lib.framework.recycler.adapter.ItemViewHolder;
import app.recycler.BaseAdapter;
import lib.framework.ui.util.UiUtils;
import lib.misc.collection.ListUtils;

import java.util.List;

public class LeftRecommendModel extends BasePresenterItemModel {

    public Context context;
    /**
     * item fills the big square; from items only index 0 is read, and index 1 only when the list
     * has exactly two entries.
     */
    public CommonDataEntity.ListBean item;
    public List<CommonDataEntity.ListBean> items;
    public int screenWidth;
    public ViewHolder viewHolder;

    public LeftRecommendModel(Activity activity, CommonDataEntity.ListBean item, List<CommonDataEntity.ListBean> items) {
        this.context = activity;
        this.item = item;
        this.items = items;
        // The row id is item.toString(), so two rows share an id whenever their items' toString
        // results are equal.
        id(item.toString());
        // Read once per model, so the square sizes follow the screen width at construction time.
        screenWidth = DisplayUtils.getDisplayMetrics(activity).widthPixels;

    }

    public boolean hasVideo() {
        return item.isVideo();
    }

    @Override
    public void attachedToWindow(@NonNull ItemViewHolder holder) {
        super.attachedToWindow(holder);
        // viewHolder is set in bindData and cleared in unbind, so this relies on a bind having
        // happened before the row is attached.
        if (hasVideo()) {
            viewHolder.mVideoView.start();
        }
    }

    @Override
    public void bindData(@NonNull ItemViewHolder holder) {
        ViewHolder itemHolder = (ViewHolder) holder;
        this.viewHolder = itemHolder;

        // Three squares across with two 1dp gaps; on a 1080px screen where 1dp is 3px, (1080 - 6)
        // / 3 = 358px per small square.
        int widthHeight = (screenWidth - 2 * UiUtils.dp2px(1)) / 3;

        // The small squares start hidden. The first is shown below for any items, the second only
        // for exactly two.
        itemHolder.iv1.setVisibility(View.GONE);
        // Listeners are cleared along with visibility because a recycled holder still carries the
        // previous row's click handlers.
        itemHolder.iv1.setOnClickListener(null);
        itemHolder.imageMorePicTag1.setVisibility(View.GONE);
        itemHolder.tvPicLabel1.setVisibility(View.GONE);
        itemHolder.iv2.setVisibility(View.GONE);
        itemHolder.iv2.setOnClickListener(null);
        itemHolder.imageMorePicTag2.setVisibility(View.GONE);
        itemHolder.tvPicLabel2.setVisibility(View.GONE);

        if (!ListUtils.isEmpty(items)) {
            ViewGroup.LayoutParams rl1 = itemHolder.iv1.getLayoutParams();
            rl1.width = widthHeight;
            rl1.height = widthHeight;

            itemHolder.iv1.setVisibility(View.VISIBLE);
            AppUtils.loadImageByGuid(context, false, items.get(0).getGuid(), itemHolder.iv1);
            // The tag shows when the first entry has more than one image, but a non-empty
            // recommend title below forces it back to GONE.
            itemHolder.imageMorePicTag1.setVisibility(AppUtils.getImageList(items.get(0)).size() > 1 ? View.VISIBLE : View.GONE);
            itemHolder.iv1.setOnClickListener(v -> {
                // presenter is read at tap time, so taps before a presenter is attached do
                // nothing.
                if (presenter == null) return;
                ((FindPresenterImpl) presenter).onRecommendAllItemClick(items.get
                        (0).getFeedid(), items.get(0).getTopic(), items
                        .get(0).getRecommendType(), items.get(0).getRecommendParams());
            });
            if (!AppUtils.isEmpty(items.get(0).getRecommendTitle())) {
                itemHolder.tvPicLabel1.setText(items.get(0).getRecommendTitle());
                itemHolder.tvPicLabel1.setVisibility(View.VISIBLE);
                itemHolder.imageMorePicTag1.setVisibility(View.GONE);
            } else {
                itemHolder.tvPicLabel1.setVisibility(View.GONE);
            }

            // With three or more entries, only the first small square is shown.
            if (items.size() == 2) {
                itemHolder.iv2.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams rl2 = itemHolder.iv2.getLayoutParams();
                rl2.width = widthHeight;
                rl2.height = widthHeight;
                AppUtils.loadImageByGuid(context, false, items.get(1).getGuid(), itemHolder.iv2);
                itemHolder.imageMorePicTag2.setVisibility(AppUtils.getImageList(items.get(1)).size() > 1 ? View.VISIBLE : View.GONE);
                itemHolder.iv2.setOnClickListener(v -> {
                    if (presenter == null) return;
                    ((FindPresenterImpl) presenter).onRecommendAllItemClick(items.get
                            (1).getFeedid(), items.get(1).getTopic(), items
                            .get(1).getRecommendType(), items.get(1).getRecommendParams());
                });
                if (!AppUtils.isEmpty(items.get(1).getRecommendTitle())) {
                    itemHolder.tvPicLabel2.setText(items.get(1).getRecommendTitle());
                    itemHolder.tvPicLabel2.setVisibility(View.VISIBLE);
                    itemHolder.imageMorePicTag2.setVisibility(View.GONE);
                } else {
                    itemHolder.tvPicLabel2.setVisibility(View.GONE);
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = itemHolder.ivBig.getLayoutParams();
        // The big square spans two small squares plus the 1dp gap between them; in the example
        // above, 2 * 358 + 3 = 719px.
        layoutParams.width = 2 * widthHeight + UiUtils.dp2px(1);
        layoutParams.height = 2 * widthHeight + UiUtils.dp2px(1);

        AppUtils.loadImageByGuid(context, false, item.getGuid(), itemHolder.ivBig);
        if (!AppUtils.isEmpty(item.getRecommendTitle())) {
            itemHolder.bigPicLabel.setText(item.getRecommendTitle());
            itemHolder.bigPicLabel.setVisibility(View.VISIBLE);
        } else {
            itemHolder.bigPicLabel.setVisibility(View.GONE);
        }
        itemHolder.ivBig.setOnClickListener(v -> {
            if (presenter == null) return;
            ((FindPresenterImpl) presenter).onRecommendAllItemClick(item
                            .getFeedid(), item
                            .getTopic(), item.getRecommendType
                    (), item
                            .getRecommendParams());
        });

        itemHolder.mVideoView.setVisibility(item.isVideo() ? View.VISIBLE : View
                .GONE);
        itemHolder.mVideoView.setScaleType(25);
        // Non-video items still get setUrl, with an empty string, instead of the call being
        // skipped.
        String videoUrl = item.isVideo() ? item.getVideoSource() : "";
        itemHolder.mVideoView.setUrl(videoUrl);
        // The video view receives the big image's params object, so it takes the same square size.
        itemHolder.mVideoView.setLayoutParams(layoutParams);
        // The video view's cover is loaded with the same guid image as the big square.
        AppUtils.loadImageByGuid(context, false, item.getGuid(), itemHolder
                .mVideoView.getCoverView());
    }

    @Override
    public void detachedFromWindow(@NonNull ItemViewHolder holder) {
        super.detachedFromWindow(holder);
        // Uses viewHolder from the last bind rather than the holder argument.
        if (hasVideo()) {
            viewHolder.mVideoView.pause();
        }
    }

    @Override
    public void unbind(@NonNull ItemViewHolder holder) {
        super.unbind(holder);
        ViewHolder itemHolder = (ViewHolder) holder;
        // Only video rows release the player; viewHolder then stays null until the next bindData.
        if (hasVideo()) {
            itemHolder.mVideoView.release();
        }
        viewHolder = null;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The adapter creates holders through this constructor reference, and the constructor
        // binds the views.
        return ViewHolder::new;
    }

    @Override
    public void id(@Nullable CharSequence sequence) {
        super.id(sequence);
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every id bound in ViewHolder.
        return R.layout.item_suggest_left;
    }

    /**
     * Holds the big image and its label, two small slots with tags and labels, and the video view.
     */
    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.iv_big)
        public ImageView ivBig;
        @BindView(R.id.iv1)
        public ImageView iv1;
        @BindView(R.id.imageMorePicTag1)
        public ImageView imageMorePicTag1;
        @BindView(R.id.tv_pic_label1)
        public TextView tvPicLabel1;
        @BindView(R.id.iv2)
        public ImageView iv2;
        @BindView(R.id.imageMorePicTag2)
        public ImageView imageMorePicTag2;
        @BindView(R.id.tv_pic_label2)
        public TextView tvPicLabel2;

        @BindView(R.id.big_pic_label)
        public TextView bigPicLabel;

        @BindView(R.id.video_view)
        public CustomVideoView mVideoView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
