/*
 * Adapter item for one topic. It shows the topic's name, description, optional badge icon and
 * update label, plus four image views whose sizes it picks on each bind. The constructor fixes a
 * per-column width. bindData derives a height for each of four slots from image aspect ratios,
 * stores the sizes in imageSizes, then applies them along with the images and click handlers.
 * Every click goes through onTopicClick, which hides the update label on both the view and the
 * model before routing to a label screen.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.topic.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.topic.entity.TopicEntity;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.startup.helper.AppContext;
import app.ui.presenter.PresenterAdapter;
import app.common.album.Constants;
import app.common.album.Router;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TopicModel extends PresenterAdapter {
    /**
     * Topic data shown by this item; onTopicClick changes its rightDesc, so the change survives a
     * rebind.
     */
    public TopicEntity.ListBean topic;
    /**
     * Pixel width given to every image slot: a quarter of the screen width plus 3 dp. For example,
     * 1080 px and 9 px for 3 dp give (1080 + 9) / 4 = 272.
     */
    public int itemWidth;
    /**
     * Rebuilt on every bind with exactly four entries; entry i sizes mImageBg[i].
     */
    public List<ItemImageSize> imageSizes = new ArrayList<>();
    /**
     * Heights in dp that calcImageSize uses for slot i when the topic has fewer than i + 1 images.
     */
    public static final int[] fallbackSizes = new int[]{114, 88, 105, 75};
    /**
     * Heights in dp used by bindData. Index 6 (114) goes to the tallest slot and index 0 (75) to a
     * fixed short slot. Indices 3–4 clamp a slot to 100–105, and indices 1–2 clamp one to 80–90.
     */
    public static final int[] candidateSizes = new int[]{75, 80, 90, 100, 105, 110, 114};

    public TopicModel(@NonNull TopicEntity.ListBean topic) {
        this.topic = topic;
        int screenWidth = ScreenUtils.getScreenWidth();
        this.itemWidth = (screenWidth + ScreenUtils.dpToPx(3)) / 4;
    }

    /**
     * i must be 0–3, since fallbackSizes has four entries. If image i exists, height / width ×
     * itemWidth is returned. An unparsable height counts as 0 and an unparsable width as 1.
     * Example: height "400", width "200" and itemWidth 272 give 544. Otherwise
     * dpToPx(fallbackSizes[i]) is returned.
     */
    public final int calcImageSize(List<TopicEntity.ListBean.ImagesBean> list, int i) {
        return list.size() > i
                ? (int) (ParseUtils.parseInt(list.get(i).getHt(), 0) * 1.0f / ParseUtils.parseInt(list.get(i).getWt(), 1) * itemWidth)
                : ScreenUtils.dpToPx(fallbackSizes[i]);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_list_topic_post;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        TopicEntity.ListBean topic = this.topic;
        // Without this clear, the new sizes would be appended after the last bind's entries, and
        // get(0..3) below would keep returning the old ones.
        imageSizes.clear();
        List<TopicEntity.ListBean.ImagesBean> list = topic.getImages();
        int ht0 = calcImageSize(list, 0);
        int ht1 = calcImageSize(list, 1);
        int ht2 = calcImageSize(list, 2);
        int ht3 = calcImageSize(list, 3);
        // The first slot equal to the maximum wins, checked in order 0, 1, 2, otherwise 3, so ties
        // go to the lower index. That slot gets 114 dp, and the remaining slots get 75 dp or a
        // clamped value.
        int maxHeight = Math.max(Math.max(Math.max(ht0, ht1), ht2), ht3);
        if (ht0 == maxHeight) {
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[6])));
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[0])));
            // Clamp to [100, 105] dp: max with 100, then min with 105. A value of 50 becomes 100,
            // and 300 becomes 105.
            int dpNum2 = Math.min(Math.max(ht2, candidateSizes[3]), candidateSizes[4]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum2)));
            int dpNum3 = Math.min(Math.max(ht3, candidateSizes[1]), candidateSizes[2]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum3)));
        } else if (ht1 == maxHeight) {
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[0])));
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[6])));
            int dpNum2 = Math.min(Math.max(ht2, candidateSizes[3]), candidateSizes[4]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum2)));
            int dpNum3 = Math.min(Math.max(ht3, candidateSizes[1]), candidateSizes[2]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum3)));
        } else if (ht2 == maxHeight) {
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[0])));
            int dpNum1 = Math.min(Math.max(ht1, candidateSizes[3]), candidateSizes[4]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum1)));
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[6])));
            int dpNum3 = Math.min(Math.max(ht3, candidateSizes[1]), candidateSizes[2]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum3)));
        } else {
            // This branch runs only when slot 3 is the tallest. It is the only branch giving slot
            // 3 the 114 dp height, because elsewhere slot 3 is clamped to at most 90.
            int dpNum0 = Math.min(Math.max(ht0, candidateSizes[1]), candidateSizes[2]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum0)));
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[0])));
            int dpNum2 = Math.min(Math.max(ht2, candidateSizes[3]), candidateSizes[4]);
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(dpNum2)));
            imageSizes.add(new ItemImageSize(itemWidth, ScreenUtils.dpToPx(candidateSizes[6])));
        }
        // Each of the four slots is set up on every bind, both when an image exists and when it
        // does not. A recycled view therefore never keeps a previous topic's picture, listener or
        // size.
        for (int i = 0; i < 4; i++) {
            // 设置图片并更新宽高
            if (i < this.topic.getImages().size()) {
                TopicEntity.ListBean.ImagesBean bean = this.topic.getImages().get(i);
                ImageLoader.load(holder.mImageBg[i],
                        AppContext.getImageUrlWithParam(false, bean.getGuid(), Constants.M));

                final String feedId = this.topic.getImages().get(i).getFeedid();
                holder.mImageBg[i].setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    onTopicClick(holder, feedId);
                });
            } else {
                // For slots beyond the image list, the picture is cleared and the click opens the
                // topic without a target feed id.
                holder.mImageBg[i].setImageDrawable(null);
                holder.mImageBg[i].setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    onTopicClick(holder, "");
                });
            }
            // The width and height from imageSizes are applied whether or not the slot has an
            // image, so empty slots still take their place in the layout.
            ItemImageSize size = imageSizes.get(i);
            ViewGroup.LayoutParams param = holder.mImageBg[i].getLayoutParams();
            param.width = size.getWidth();
            param.height = size.getHeight();
            holder.mImageBg[i].setLayoutParams(param);
        }
        // 第四张图为最大高度时，角标使用另一个底部边距
        if (imageSizes.get(3).getHeight() == ScreenUtils.dpToPx(114)) {
            // The existing check is true only after the else branch above. The badge's parent must
            // be a RelativeLayout for this cast. Both branches set the margin so a recycled view
            // never keeps the other value.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageTopicBadge.getLayoutParams();
            params.bottomMargin = ScreenUtils.getDimenPixelSize(R.dimen.dp_2);
            holder.imageTopicBadge.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageTopicBadge.getLayoutParams();
            params.bottomMargin = ScreenUtils.getDimenPixelSize(R.dimen.dp_6);
            holder.imageTopicBadge.setLayoutParams(params);
        }
        holder.textTopicName.setText(this.topic.getShowName());
        holder.textTopicMsg.setText(this.topic.getDesc());
        // TextUtils.isEmpty treats null as empty, so a topic with no icon hides the badge instead
        // of loading it.
        if (TextUtils.isEmpty(this.topic.getIcon())) {
            holder.imageTopicBadge.setVisibility(View.GONE);
        } else {
            holder.imageTopicBadge.setVisibility(View.VISIBLE);
            ImageLoader.load(holder.imageTopicBadge, this.topic.getIcon());
        }
        holder.textTopicUpdate.setText(this.topic.getRightDesc());
        // The label is hidden when rightDesc is empty. That includes topics already clicked,
        // because onTopicClick clears rightDesc.
        int visibility = TextUtils.isEmpty(this.topic.getRightDesc()) ? View.GONE : View.VISIBLE;
        holder.textTopicUpdate.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(holder.textTopicUpdate, visibility);

        // A tap on the item body opens the topic with an empty feed id, the same as tapping an
        // empty image slot.
        holder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onTopicClick(holder, "");
        });
    }

    /**
     * jumpFeedID is the tapped image's feed id, or empty for the item body and empty slots. It is
     * passed on only in the non-1 UIStyle branch.
     */
    public final void onTopicClick(ViewHolder holder, String jumpFeedID) {
        // 更新显示
        holder.textTopicUpdate.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.textTopicUpdate, View.GONE);
        // Clearing the model's rightDesc keeps the label hidden when bindData runs again for this
        // item.
        topic.setRightDesc("");
        if (topic.getUIStyle() == 1) {
            Router.openLabelPage("", "", topic.getLabelId(), topic.getLabelName());
        } else {
            Router.openLabelDetail("", "", topic.getLabelId(), topic.getLabelName(), jumpFeedID, topic.getJoinNewOrHot());
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_topic_name)
        public TextView textTopicName;
        @BindView(R.id.text_topic_msg)
        public TextView textTopicMsg;
        @BindView(R.id.text_topic_update)
        public TextView textTopicUpdate;
        @BindView(R.id.image_topic_badge)
        public ImageView imageTopicBadge;
        /**
         * The index order here matches the per-slot index used by bindData for images, listeners
         * and imageSizes.
         */
        @BindViews({R.id.image_12, R.id.image_22, R.id.image_32, R.id.image_42})
        public ImageView[] mImageBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
