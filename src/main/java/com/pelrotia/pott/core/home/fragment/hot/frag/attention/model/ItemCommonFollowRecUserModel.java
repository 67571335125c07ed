/*
 * One recommended user in the attention list: an avatar, a nickname-gender-online line, a
 * city-source line, a row of feed thumbnails, a follow toggle and an optional follow-guide image.
 * bindData sizes the avatar and thumbnails from the screen width and wires the profile and follow
 * clicks. It shows the guide based on showFollowGuide, the user's relation and a preference flag.
 * Follow clicks change the user's relation locally, and refreshFollowButton repaints the button
 * from it.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.ui.util.RelationUtils;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.entity.FollowRecommendUserEntity;
import com.pelrotia.pott.common.entity.ItemSimpleFeedData;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

import app.common.SpUtils;
import app.common.album.Router;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;
import app.recuser.ui.RecUserHelper;

public class ItemCommonFollowRecUserModel extends PresenterAdapter {

    public FollowRecommendUserEntity.ItemTypeData itemData;
    /**
     * The guide can show only when this is true, the user is not followed, and the preference flag
     * is set.
     */
    public boolean showFollowGuide;
    /**
     * Printed after the user's city in the second info line.
     */
    public String sourceText;

    public ItemCommonFollowRecUserModel(FollowRecommendUserEntity.ItemTypeData itemData, boolean showFollowGuide, String sourceText) {
        this.itemData = itemData;
        this.showFollowGuide = showFollowGuide;
        this.sourceText = sourceText;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_item_common_follow_rec_user;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;

        // Side length in pixels shared by the avatar and every thumbnail, about 23.5% of screen
        // width: 1080 px gives (int) 253.44 = 253 px.
        final int imageWidth = (int) (ScreenUtils.getScreenWidth() * 0.23466666f);

        ViewGroup.LayoutParams layoutParams = holder.imageUserAvatar.getLayoutParams();
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;

        holder.imageUserAvatar.setLayoutParams(layoutParams);

        CommonSimpleUser user = itemData.getUser();

        holder.textAboutUserInfo.setText(String.format("%s · %s · %s", user.getNickName(), user.getGender(), user.getOnlineStatus()));
        holder.textUserDescInfo.setText(String.format("%s · %s", user.getCity(), sourceText));

        ImageLoader.load(true, holder.imageUserAvatar, user.getAvatar());

        //图片
        List<ItemSimpleFeedData> feedDataList = itemData.getFeedsList();
        // Holders are recycled, so old thumbnails are removed first; otherwise the previous user's
        // images would stay and the new ones would be appended after them.
        holder.layoutImageContainer.removeAllViews();
        for (ItemSimpleFeedData itemFeedData : CommonUtils.nullToEmptyList(feedDataList)) {
            ImageView image = new ImageView(holder.layoutImageContainer.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageWidth));
            // A null entry still gets an ImageView loaded with an empty URL, so the row keeps one
            // slot per list entry.
            ImageLoader.load(image, itemFeedData == null ? "" : AppGlobals.getImageUrl(false, itemFeedData.getGuid()));
            holder.layoutImageContainer.addView(image);
        }

        refreshFollowButton(user, holder);

        ClickUtils.setOnClick(holder.itemView, v -> {
            Router.openUserProfileById(user.getUid());
        });

        //关注
        ClickUtils.setOnClick(holder.textFollowButton, v -> {
            Activity activity = AppGlobals.getTopActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Unfollow updates the relation and button only inside RecUserHelper's callback.
            // Follow, below, updates them at once without waiting for a result.
            if (RelationUtils.isFollowed(user.getRelation())) {
                //取消关注
                RecUserHelper.unfollowUser(activity, user.getUid(), t -> {
                    user.setRelation(RelationUtils.updateRelation(false, user.getRelation()));
                    refreshFollowButton(user, holder);
                });
            } else {
                RecUserHelper.followUser(user.getUid(), "", null);
                user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));
                refreshFollowButton(user, holder);
                // Following also hides the guide for good, since hideFollowGuide clears its
                // preference flag.
                hideFollowGuide(holder.imageFollowButtonGuide);
            }
        });

        //是否背默引导
        boolean uploadRealImage = AppGlobals.getAppConfig().isUploadRealImage();
        // Defaults to false, so the guide appears only after this key has been set to true;
        // hideFollowGuide sets it back to false.
        boolean shouldShowFollowButtonGuideModal = SpUtils.getDefault().preferences.
                getBoolean("key_should_show_follow_button_guide", false);
        holder.imageFollowButtonGuide.setVisibility(showFollowGuide && !RelationUtils.isFollowed(user.getRelation()) && shouldShowFollowButtonGuideModal ?
                View.VISIBLE : View.GONE);
        // The guide image is chosen by the app config's isUploadRealImage flag.
        holder.imageFollowButtonGuide.setBackgroundResource(uploadRealImage ? R.mipmap.icon_follow_guide_1 : R.mipmap.icon_follow_guide_2);
        ClickUtils.setOnClick(holder.imageFollowButtonGuide, v -> hideFollowGuide(holder.imageFollowButtonGuide));

    }

    /**
     * Repaints the follow button from the user's current relation, switching its text, text color
     * and background between the not-followed and followed styles. In each branch it also passes
     * the relation through updateRelation with the flag matching that branch.
     */
    public final void refreshFollowButton(CommonSimpleUser user, ViewHolder holder) {
        if (!RelationUtils.isFollowed(user.getRelation())) {
            user.setRelation(RelationUtils.updateRelation(false, user.getRelation()));
            holder.textFollowButton.setText(CommonUtils.getString(R.string.item_common_follow_rec_user_follow_button));
            holder.textFollowButton.setTextColor(CommonUtils.getColor(R.color.white));
            holder.textFollowButton.setBackgroundResource(R.drawable.shape_black_4_radius_bg);
        } else {
            user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));
            holder.textFollowButton.setText(CommonUtils.getString(R.string.item_common_follow_rec_user_follow_button_2));
            holder.textFollowButton.setTextColor(CommonUtils.getColor(R.color.color_190));
            holder.textFollowButton.setBackgroundResource(R.drawable.shape_f6_bg_with_4dp_radius);
        }
    }

    /**
     * 隐藏关注背默引导，并标设置不再出现
     */
    public final void hideFollowGuide(ImageView imageFollowButtonGuide) {
        // The flag is cleared as well as the view hidden, so later binds keep the guide gone until
        // the key is set to true again.
        imageFollowButtonGuide.setVisibility(View.GONE);
        //设置不在展示
        SpUtils.getDefault().preferences.edit().putBoolean("key_should_show_follow_button_guide", false).apply();
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageUserAvatar)
        public CircleImageView imageUserAvatar;

        @BindView(R.id.textAboutUserInfo)
        public LargerSizeTextView textAboutUserInfo;

        @BindView(R.id.textUserDescInfo)
        public TextView textUserDescInfo;

        @BindView(R.id.textFollowButton)
        public TextView textFollowButton;

        @BindView(R.id.imageFollowButtonGuide)
        public ImageView imageFollowButtonGuide;

        @BindView(R.id.layoutImageContainer)
        public LinearLayout layoutImageContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
