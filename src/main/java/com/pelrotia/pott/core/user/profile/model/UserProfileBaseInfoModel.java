/*
 * Fills one user-profile header item from a UserProfileInfoEntity and wires its buttons.
 * bindProfile does the work: avatar, name, city and gender, counters, which buttons show for one's
 * own profile versus another user's, the follow button and the click targets. It then schedules
 * the badge tip placement 100 ms later. loadBadgeTips sets badgeTipsVisible and the tip text
 * through an asynchronous check, and the delayed placement reads that flag. The flag therefore
 * only shows the tip if it is set before the delay ends or before positionBadgeTips runs again.
 * updateFollowState calls the follow or unfollow API and restyles the button in the success
 * callback.
 */
package com.pelrotia.pott.core.user.profile.model;

import app.ui.util.RelationUtils;
import app.layout.grid.size.GridSizeCalculator;
import app.ui.util.UserIdentity;

import app.filter.ui.ImageLoader;

import app.extra.view.click.util.ClickUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.details.feed.model.UserViewInfo;
import com.pelrotia.pott.core.recUser.view.ProfileRecUserActionSheetDialog;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.model.response.BaseResponse;
import app.detail.action.PresenterViewHolder;
import app.common.SpUtils;
import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import badge.presenter.BadgeHelper;
import app.user.profile.listener.FeedClearCallback;
import app.user.profile.listener.FeedRefreshCallback;
import app.user.profile.listener.OpenSingleChatCallback;
import app.user.profile.listener.ShowActivityCallback;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.recycler.ItemHolder;
import app.util.CommonUtils;
import com.previewlibrary.GPreviewBuilder.IndicatorType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class UserProfileBaseInfoModel extends PresenterViewHolder<UserProfilePresenter, UserProfileBaseInfoModel.ViewHolder> {

    public ViewHolder holder;

    public List<Bitmap> bitmaps = new ArrayList();

    /**
     * The holder is created, and its views bound, right here, so every holder field is usable as
     * soon as the model exists.
     */
    public UserProfileBaseInfoModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    /**
     * follow true calls attention and false calls cancelAttention, both for uid. Only onSuccess is
     * overridden, so nothing in this method reacts to a failed request. name is read only on the
     * follow path.
     */
    public final void updateFollowState(final Activity context, boolean follow, String uid, String name) {
        if (follow) {
            ObservableUtil.subscribe(ObservableUtil.instance.attention(uid), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                @Override
                public void onSuccess(final DataResponse<BaseResponse> data) {
                    ToastUtils.showToastResource(R.string.notify_attention_click_toast);
                    AppGlobals.pageHelper.release();
                    // showCheckedFor receives the followed user's nickname, and the white
                    // background matches the checked style that bindProfile sets.
                    holder.imageFollowButton.showCheckedFor(name);
                    holder.imageFollowButton.setBackgroundResource(R.drawable.shape_white_with_e8_4_radius_bg);
                    // After a follow succeeds, users recommended for uid are requested through the
                    // inherited presenter, which must be set by then. The dialog opens on context
                    // only for a non-null result with a non-empty list.
                    presenter.loadRecommendUserData(uid, (CommonRecUserEntity model) -> {
                        if (null != model && !CommonUtils.isEmptyList(model.getList())) {
                            ProfileRecUserActionSheetDialog dialog = new ProfileRecUserActionSheetDialog();
                            dialog.showRecUserDialog(context, model);
                        }
                    });
                }
            });
        } else {
            ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(uid), new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                @Override
                public void onSuccess(final DataResponse<BaseResponse> data) {
                    // Unfollow reverses the follow path: unchecked state with the black
                    // background, and no recommendation request.
                    holder.imageFollowButton.showUnchecked();
                    holder.imageFollowButton.setBackgroundResource(R.drawable.shape_black_4_radius_bg);
                }
            });
        }
    }

    /**
     * Sets views directly, so it must run on the UI thread. user must be non-null because getUid
     * is read at once. Every view and click listener is set again on each call, so the same holder
     * can be rebound with new data.
     */
    public void bindProfile(Activity context, UserProfileInfoEntity user) {
        bitmaps.clear();
        boolean isMine = UserIdentity.isCurrentUser(user.getUid());
        //时间轴的提醒
        int count = SpUtils.getDefault().preferences.getInt("key_timeline_tip_show_count", -1);
        boolean valid = count <= 3 && user.getPhoto_num() > 0;
        holder.layoutTimelineTopTip.setVisibility(isMine && valid ? View.VISIBLE : View.GONE);
        holder.imageCloseTipButton.setOnClickListener(view -> {
            SpUtils.getDefault().preferences
                    .edit()
                    .putInt("key_timeline_tip_show_count", Integer.MAX_VALUE)
                    .apply();
            holder.layoutTimelineTopTip.setVisibility(View.GONE);
        });
        if (isMine && valid) {
            SpUtils.getDefault().preferences
                    .edit()
                    .putInt("key_timeline_tip_show_count", count + 1)
                    .apply();
        }

        //头像设置
        ImageLoader.load(true, holder.imageUserAvatar, user.getAvatar());
        holder.imageEditAvatar.setVisibility(isMine ? View.VISIBLE : View.GONE);
        holder.textMainTitle.setText(user.getNickName());

        // Gender "1" selects sex_2; any other value, null included, selects the other string,
        // since equals is called on the literal.
        String sex = "1".equals(user.getGender()) ? CommonUtils.getString(R.string.user_profile_base_info_sex_2) : CommonUtils.getString(R.string.user_profile_base_info_sex);

        String city = CommonUtils.nullToEmptyString(user.getReg_city());
        // A city "X" gives X, two spaces, a middle dot, two spaces, then the gender. An empty or
        // null city shows only the gender string.
        String location = TextUtils.isEmpty(city) ? MessageFormat.format("{0}", sex) : MessageFormat.format("{0}  ·  {1}", city, sex);

        holder.textCityAndGender.setText(location);
        holder.textUserDescInfo.setText(user.getIntroduction());
        // The intro view collapses when the introduction is null or empty, which also affects the
        // height the badge tip placement reads below.
        holder.textUserDescInfo.setVisibility(TextUtils.isEmpty(user.getIntroduction()) ? View.GONE : View.VISIBLE);


        //数据设置
        holder.textFansNum.setText(ParseUtils.formatCount(user.getFans(), "W"));
        holder.textFollowNum.setText(ParseUtils.formatCount(user.getFollow(), "W"));

        //发布动态数量
        holder.textCityNum.setText(ParseUtils.formatCount(user.getPhoto_num(), "W"));
        holder.textLikeNum.setText(ParseUtils.formatCount(user.getBeLikeMarkNum(), "W"));
        //buttons 按钮或者关注操作
        holder.layoutButtonContainer.setVisibility(isMine ? View.VISIBLE : View.GONE);
        holder.spaceDriverLine.setVisibility(isMine ? View.GONE : View.VISIBLE);
        holder.textChatButton.setVisibility(isMine ? View.GONE : View.VISIBLE);
        holder.textBadgeButton.setVisibility(isMine ? View.VISIBLE : View.GONE);
        holder.imageFollowButton.setVisibility(isMine ? View.GONE : View.VISIBLE);
        holder.textShareProfileButton.setVisibility(isMine ? View.VISIBLE : View.GONE);

        // Relations accepted by RelationUtils.isFollowed start the button in the checked state, with the
        // matching background.
        boolean isChecked = RelationUtils.isFollowed(user.getRelation());
        holder.imageFollowButton.setBackgroundResource(isChecked ? R.drawable.shape_white_with_e8_4_radius_bg : R.drawable.shape_black_4_radius_bg);
        // The checked icon depends on whether the relation, updated as if this user were followed,
        // would be mutual: if so the each-follow icon is used. Activation follows and passes the
        // nickname; deactivation unfollows with an empty name.
        holder.imageFollowButton.bind(
                context,
                isChecked,
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, user.getRelation())) ? R.mipmap.icon_profile_each_follow : R.mipmap.icon_profile_follow,
                R.mipmap.icon_profile_unfollow,
                new BaseStateImageView.StateImageOperate() {
                    @Override
                    public void onActivate() {
                        updateFollowState(context, true, user.getUid(), user.getNickName());
                    }

                    @Override
                    public void onDeactivate() {
                        updateFollowState(context, false, user.getUid(), "");
                    }
                });
        // 分享
        ClickUtils.setOnClick(holder.textShareProfileButton, new ShowActivityCallback(context));
        // 聊天
        ClickUtils.setOnClick(holder.textChatButton, new OpenSingleChatCallback(user));
        ClickUtils.setOnClick(holder.textBadgeButton, FeedRefreshCallback.instance);
        // Opens the avatar full-screen in the preview activity. The avatar's on-screen bounds are
        // captured at click time and stored with the image URL, giving the preview a start
        // rectangle. The list holds that one image, shown at position 0.
        ClickUtils.setOnClick(holder.imageUserAvatar, (Utils.Callback<Void>) voidCallback -> {
            // 查看头像大图
            String path = user.getAvatar();
            List<UserViewInfo> mediaPath = new ArrayList<>();
            String url = AppGlobals.getImageUrl(true, path);
            UserViewInfo userViewInfo = new UserViewInfo(url);
            Rect bounds = new Rect();
            holder.imageUserAvatar.getGlobalVisibleRect(bounds);
            userViewInfo.setBounds(bounds);
            mediaPath.add(userViewInfo);

            // A null or finishing activity ends the click before any Intent is built or started.
            if (null == context || context.isFinishing()) {
                return;
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(mediaPath));
            intent.putExtra("position", 0);
            intent.putExtra("isSingleFling", true);
            intent.putExtra("type", IndicatorType.Number);
            intent.setClass(context, GPreviewActivity.class);
            // BasePhotoFragment.listener is static, so it is cleared before each launch; a
            // listener left from elsewhere would otherwise stay in effect for this preview.
            BasePhotoFragment.listener = null;
            context.startActivity(intent);
            // Zero resources for both animations turn off the default activity transition.
            context.overridePendingTransition(0, 0);
        });
        ClickUtils.setOnClick(holder.imageEditAvatar, FeedClearCallback.instance);
        // The following list opens with type 1 and the fans list with type 0, both for this
        // profile's uid.
        ClickUtils.setOnClick(holder.layoutFollowContainer, (Utils.Callback<Void>) voidCallback -> {
            // 查看关注列表
            Router.openFans(user.getUid(), 1);
        });
        ClickUtils.setOnClick(holder.layoutFansContainer, (Utils.Callback<Void>) voidCallback -> {
            // 查看粉丝列表
            Router.openFans(user.getUid(), 0);
        });
        //推荐用户
        holder.layoutRecommendUserView.setVisibility(View.GONE);

        /**BADGE tips , 在头像下面*/
        {
            // The tip is centred using a width of 55 dp. The runnable waits 100 ms so
            // textUserDescInfo has been laid out with the new introduction and getHeight reflects
            // it.
            int textWidth = ScreenUtils.dpToPx(55.0F);
            holder.textUserDescInfo.postDelayed(() -> {
                holder.textBadgeTips.setVisibility(badgeTipsVisible ? View.VISIBLE : View.GONE);
                int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40.0F);
                int imageHeight = GridSizeCalculator.calculate(10.0F, width, 2);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.textBadgeTips.getLayoutParams();
                // Example at density 3 on a 1080 px screen: width = 1080 - 120 = 960 and textWidth
                // = 165. If GridSizeCalculator returns 475 for arguments 10, 960 and 2, leftMargin
                // = 60 + (475 - 165) / 2 = 215, centring the tip over a 475 px cell. The cast
                // above requires the tip's parent to be a FrameLayout.
                layoutParams.leftMargin = ScreenUtils.dpToPx(20.0F) + (imageHeight - textWidth) / 2;
                // The tip sits 160 dp plus the intro's current height below the parent's top, so a
                // longer introduction pushes it down.
                layoutParams.topMargin = ScreenUtils.dpToPx(160.0F) + holder.textUserDescInfo.getHeight();
                holder.textBadgeTips.setLayoutParams(layoutParams);

            }, 100L);
        }
    }

    /**
     * Runs the same delayed visibility and placement as the end of bindProfile. Calling it after
     * loadBadgeTips has set badgeTipsVisible lets the tip appear once the flag is known.
     */
    public final void positionBadgeTips() {
        int textWidth = ScreenUtils.dpToPx(55.0F);
        holder.textUserDescInfo.postDelayed(() -> {
            holder.textBadgeTips.setVisibility(badgeTipsVisible ? View.VISIBLE : View.GONE);
            int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40.0F);
            int imageHeight = GridSizeCalculator.calculate(10.0F, width, 2);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.textBadgeTips.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dpToPx(20.0F) + (imageHeight - textWidth) / 2;
            layoutParams.topMargin = ScreenUtils.dpToPx(160.0F) + holder.textUserDescInfo.getHeight();
            holder.textBadgeTips.setLayoutParams(layoutParams);

        }, 100L);
    }

    /**
     * Starts or stops the recommended-user avatar animation, but only while the recommend layout
     * is visible; otherwise the call has no effect.
     */
    public void setRecUserAnimating(boolean animating) {
        if (null != holder) {
            if (holder.layoutRecommendUserView.getVisibility() == View.VISIBLE) {
                if (animating) {
                    holder.imageRecUserAvatar.startAnimation();
                } else {
                    holder.imageRecUserAvatar.stopAnimation();
                }
            }
        }
    }

    /**
     * Read only inside the delayed badge-tip runnables. loadBadgeTips is the only place shown that
     * writes it, and it only ever writes true.
     */
    public boolean badgeTipsVisible;

    /**
     * Only the current user's profile checks badges. Either callback with flag true sets its own
     * tip text and the flag, and if both fire with true, whichever arrives last decides the text.
     * A false flag changes nothing. Only the text changes here; visibility waits for the next
     * placement run.
     */
    public void loadBadgeTips(String uid) {
        if (UserIdentity.isCurrentUser(uid) && null != holder)
            AppGlobals.pageHelper.checkBadgeRedDot(new BadgeHelper.BadgeRedDotListener() {
                @Override
                public void onRedDotChecked(boolean flag) {
                    if (!flag) return;
                    holder.textBadgeTips.setText(CommonUtils.getString(R.string.user_profile_base_info_badge_tips));
                    badgeTipsVisible = true;
                }

                @Override
                public void onBadgeEntryChecked(boolean flag) {
                    if (!flag) return;
                    holder.textBadgeTips.setText(CommonUtils.getString(R.string.user_profile_base_info_badge_tips_2));
                    badgeTipsVisible = true;
                }
            });
    }

    /**
     * Declares the header's views. ButterKnife.bind in the constructor fills each annotated field
     * by its id through the matching binding class, so every field stays non-null until that
     * binding is unbound.
     */
    public static class ViewHolder extends ItemHolder {

        /**
         * 头像
         */
        @BindView(R.id.image_user_avatar)
        public CircleImageView imageUserAvatar;
        @BindView(R.id.image_edit_avatar)
        public AttentionStateImageView imageEditAvatar;
        @BindView(R.id.text_city_and_gender)
        public TextView textCityAndGender;
        @BindView(R.id.text_user_desc_info)
        public TextView textUserDescInfo;

        /**
         * 关注按钮相关
         */
        @BindView(R.id.text_fans_num)
        public MediumSizeTextView textFansNum;
        @BindView(R.id.layout_fans_container)
        public LinearLayout layoutFansContainer;
        @BindView(R.id.text_follow_num)
        public MediumSizeTextView textFollowNum;
        @BindView(R.id.layout_follow_container)
        public LinearLayout layoutFollowContainer;

        @BindView(R.id.text_city_num)
        public MediumSizeTextView textCityNum;
        @BindView(R.id.text_like_num)
        public MediumSizeTextView textLikeNum;

        /**
         * 操作按钮相关
         */
        @BindView(R.id.text_badge_button)
        public TextView textBadgeButton;
        @BindView(R.id.text_chat_button)
        public ImageView textChatButton;
        @BindView(R.id.text_share_profile_button)
        public TextView textShareProfileButton;
        @BindView(R.id.image_follow_button)
        public AttentionStateImageView imageFollowButton;

        @BindView(R.id.text_badge_tips)
        public TextView textBadgeTips;


        @BindView(R.id.text_main_title)
        public TextView textMainTitle;
        @BindView(R.id.text_sub_title)
        public TextView textSubTitle;
        @BindView(R.id.text_red_point_num)
        public TextView textRedPointNum;


        /**
         * 推荐用户相关数据
         */
        @BindView(R.id.layout_recommend_user_view)
        public LinearLayout layoutRecommendUserView;

        @BindView(R.id.layout_timeline_top_tip)
        public LinearLayout layoutTimelineTopTip;
        @BindView(R.id.image_close_tip_button)
        public ImageView imageCloseTipButton;

        @BindView(R.id.image_rec_user_avatar)
        public CustomSVGAImageView imageRecUserAvatar;

        @BindView(R.id.layout_button_container)
        public LinearLayout layoutButtonContainer;
        @BindView(R.id.space_driver_line)
        public Space spaceDriverLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
