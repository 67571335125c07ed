/*
 * Adapter item that shows one recommended user. bindData fills a recycled holder with avatar,
 * nickname, description, tag labels, a recommendation reason line, up to three feed photos, the
 * follow button state and a click action that opens the profile. The item keeps the entity it was
 * built with, plus the photo list from the last bind and an attention flag. Each bind also resets
 * the three photo heights from the screen width, so all three slots share one computed height.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import app.layout.grid.size.GridSizeCalculator;

import app.extra.view.click.util.ClickUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.recuser.ui.RecUserHelper;
import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Constants;
import image.rounded.RoundedCornersTransform;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人推荐列表item
 */

public class ItemRecommendForUModel extends PresenterAdapter {

    /**
     * Read again on every bind, so replacing it changes what the next bindData call shows.
     */
    public RecommendUserEntity.ListBean recommendUser;
    /**
     * Replaced with a fresh copy on each bind. The click lambda reads this field when tapped, so
     * it sees the photos from the latest bind.
     */
    public List<String> feedPhotos;
    /**
     * Nothing here sets it, so it stays false and the attention marker is hidden unless a caller
     * sets it before binding.
     */
    public boolean attentionVisible;

    public ItemRecommendForUModel(RecommendUserEntity.ListBean recommendUser) {
        this.recommendUser = recommendUser;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast assumes the holder came from getViewHolderCreator; any other holder type throws
        // ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Must be non-null, because its avatar, nickname and desc are read directly below.
        CommonSimpleUser user = recommendUser.getUser();
        // 预设照片高度
        adjustImageHeight(viewHolder.imageFirstItemPhoto);
        // All three slots get the same height, since each call uses the same inputs.
        adjustImageHeight(viewHolder.imageSecondItemPhoto);
        adjustImageHeight(viewHolder.imageThirdItemPhoto);


        ImageLoader.load(viewHolder.imageUserAvatar, AppGlobals.getImageUrlWithParam(true, user.getAvatar(),
                Constants.M));
        viewHolder.textUserNickName.setText(user.getNickName());

        // The about row shows the user's own desc; the computed reason goes into the desc row
        // further down.
        viewHolder.textAboutUserInfo.setText(user.getDesc());

        viewHolder.layoutUserLabelContainer.setVisibility(View.VISIBLE);
        // Holders are recycled, so old labels are removed first; without this, tags from an
        // earlier user would pile up.
        viewHolder.layoutUserLabelContainer.removeAllViews();

        List<String> userLabels = recommendUser.getUserLabels();
        // The limit comes from countFittingItems with 20 as its first argument, and it must not
        // exceed userLabels.size(), or get(i) throws.
        for (int i = 0; i < RecUserHelper.countFittingItems(20, userLabels); i++) {
            viewHolder.layoutUserLabelContainer.addView(RecUserHelper.createTagView(userLabels.get(i)));
        }

        String description = RecUserHelper.buildRecommendReason(user, recommendUser.getFeedLabels(), null, false);
        viewHolder.textUserDescInfo.setText(description);

        // Index 0 gets top-left rounded corners, index 1 is square, and every index from 2 up
        // loads into the third view. Views with no matching entry are cleared by this bind.
        List<String> photoList = RecUserHelper.collectFeedGuids(recommendUser.getFeedsList(), 3);
        viewHolder.imageFirstItemPhoto.setImageDrawable(null);
        viewHolder.imageSecondItemPhoto.setImageDrawable(null);
        viewHolder.imageThirdItemPhoto.setImageDrawable(null);
        // Copied on each bind so the click action gets its own list instead of the one returned by
        // collectFeedGuids.
        feedPhotos=new ArrayList<>(photoList);
        for (int i = 0; i < photoList.size(); i++) {
            String url = photoList.get(i);
            if (i == 0) {
                // With two guids, the first view loads index 0 using 4 and TOP_LEFT corners, the
                // second loads index 1 plainly, and the third keeps the null drawable set above.
                ImageLoader.load(4, viewHolder.imageFirstItemPhoto, url, RoundedCornersTransform.CornerType.TOP_LEFT, null);
            } else if (i == 1) {
                ImageLoader.load(false, viewHolder.imageSecondItemPhoto, url);
            } else {
                // Index 2 loads here using TOP_RIGHT corners; any further index would also go to
                // this view, one after another.
                ImageLoader.load(4, viewHolder.imageThirdItemPhoto, url, RoundedCornersTransform.CornerType.TOP_RIGHT, null);
            }
        }

        // 点击进入详情
        ClickUtils.setOnClick(viewHolder.itemView, (Utils.Callback<Void>) ignored ->
                RecUserHelper.openUserProfile(AppGlobals.getTopActivity(), recommendUser, viewHolder.imageUserAvatar, viewHolder.layoutPictureContainer, feedPhotos));

        // The follow views are set from the user object, so the follow state shown is whatever
        // that object holds at bind time.
        RecUserHelper.bindFollowButton(user, viewHolder.svgFollowButton, viewHolder.imageFollowButton);

        // GONE instead of INVISIBLE, so a hidden marker takes up no layout space.
        viewHolder.imageFindAttention.setVisibility(attentionVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_recommend_for_u;
    }

    /**
     * Computes a height with GridSizeCalculator.calculate from 30.0F, the screen width and 3, then
     * writes it into the view's existing layout params. Those params must be non-null, as they are
     * for a view inflated into a parent.
     */
    public final void adjustImageHeight(ImageView imageView) {
        float width = 30.0F;

        int screenWidth = ScreenUtils.getScreenWidth();
        int height = GridSizeCalculator.calculate(width, screenWidth, 3);

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        // Passing the params back through setLayoutParams requests a new layout; changing height
        // alone would not trigger one.
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Fields are filled by ButterKnife in the constructor, through the matching binder class.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_first_item_photo)
        public ImageView imageFirstItemPhoto;
        @BindView(R.id.image_second_item_photo)
        public ImageView imageSecondItemPhoto;
        @BindView(R.id.image_third_item_photo)
        public ImageView imageThirdItemPhoto;
        @BindView(R.id.text_user_nick_name)
        public MediumSizeTextView textUserNickName;
        @BindView(R.id.text_about_user_info)
        public TextView textAboutUserInfo;
        @BindView(R.id.text_user_desc_info)
        public TextView textUserDescInfo;
        @BindView(R.id.layout_user_label_container)
        public LinearLayout layoutUserLabelContainer;
        @BindView(R.id.image_user_avatar)
        public ImageView imageUserAvatar;
        @BindView(R.id.image_follow_button)
        public ImageView imageFollowButton;
        @BindView(R.id.image_find_attention)
        public ImageView imageFindAttention;
        @BindView(R.id.svg_follow_button)
        public SVGAImageView svgFollowButton;
        @BindView(R.id.layout_picture_container)
        public LinearLayout layoutPictureContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Throws if any required id is missing from the item view or has the wrong view type.
            ButterKnife.bind(this, itemView);
        }
    }
}
