/*
 * Binds each view field of UserProfileBaseInfoModel.ViewHolder to the view with the matching id
 * under a source view, and later clears them all again. The constructor does the lookups one after
 * another and keeps the holder as target. unbind drops that reference and nulls every field it
 * set. The two must be called in that order, and unbind only once.
 */
package com.pelrotia.pott.core.user.profile.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomSVGAImageView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

/**
 * ButterKnife.bind in the ViewHolder constructor finds this class by the holder's nested class
 * name plus the _ViewBinding suffix. It then constructs it with the holder and its item view.
 */
public class UserProfileBaseInfoModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder between construction and unbind; a null value is how unbind tells that the
     * bindings were already cleared.
     */
    public UserProfileBaseInfoModel.ViewHolder target;

    /**
     * Each lookup searches source's view tree for the id and casts the result to the given class.
     * The quoted string names the field in the error ButterKnife raises when the view is absent. A
     * layout missing any of these ids therefore fails here, when the holder is created, not later
     * at first use.
     */
    @UiThread
    public UserProfileBaseInfoModel$ViewHolder_ViewBinding(UserProfileBaseInfoModel.ViewHolder target, View source) {
        this.target = target;
        target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", CircleImageView.class);
        target.imageEditAvatar = Utils.findRequiredViewAsType(source, R.id.image_edit_avatar, "field 'imageEditAvatar'", AttentionStateImageView.class);
        target.textCityAndGender = Utils.findRequiredViewAsType(source, R.id.text_city_and_gender, "field 'textCityAndGender'", TextView.class);
        target.textUserDescInfo = Utils.findRequiredViewAsType(source, R.id.text_user_desc_info, "field 'textUserDescInfo'", TextView.class);
        // The four counters are looked up as MediumSizeTextView to match their declared field
        // type; a layout view of another class fails the cast at this point.
        target.textFansNum = Utils.findRequiredViewAsType(source, R.id.text_fans_num, "field 'textFansNum'", MediumSizeTextView.class);
        target.layoutFansContainer = Utils.findRequiredViewAsType(source, R.id.layout_fans_container, "field 'layoutFansContainer'", LinearLayout.class);
        target.textFollowNum = Utils.findRequiredViewAsType(source, R.id.text_follow_num, "field 'textFollowNum'", MediumSizeTextView.class);
        target.layoutFollowContainer = Utils.findRequiredViewAsType(source, R.id.layout_follow_container, "field 'layoutFollowContainer'", LinearLayout.class);
        target.textCityNum = Utils.findRequiredViewAsType(source, R.id.text_city_num, "field 'textCityNum'", MediumSizeTextView.class);
        target.textLikeNum = Utils.findRequiredViewAsType(source, R.id.text_like_num, "field 'textLikeNum'", MediumSizeTextView.class);
        target.textBadgeButton = Utils.findRequiredViewAsType(source, R.id.text_badge_button, "field 'textBadgeButton'", TextView.class);
        target.textChatButton = Utils.findRequiredViewAsType(source, R.id.text_chat_button, "field 'textChatButton'", ImageView.class);
        target.textShareProfileButton = Utils.findRequiredViewAsType(source, R.id.text_share_profile_button, "field 'textShareProfileButton'", TextView.class);
        target.imageFollowButton = Utils.findRequiredViewAsType(source, R.id.image_follow_button, "field 'imageFollowButton'", AttentionStateImageView.class);
        target.textBadgeTips = Utils.findRequiredViewAsType(source, R.id.text_badge_tips, "field 'textBadgeTips'", TextView.class);
        target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", TextView.class);
        target.textSubTitle = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'textSubTitle'", TextView.class);
        target.textRedPointNum = Utils.findRequiredViewAsType(source, R.id.text_red_point_num, "field 'textRedPointNum'", TextView.class);
        target.layoutRecommendUserView = Utils.findRequiredViewAsType(source, R.id.layout_recommend_user_view, "field 'layoutRecommendUserView'", LinearLayout.class);
        target.layoutTimelineTopTip = Utils.findRequiredViewAsType(source, R.id.layout_timeline_top_tip, "field 'layoutTimelineTopTip'", LinearLayout.class);
        target.imageCloseTipButton = Utils.findRequiredViewAsType(source, R.id.image_close_tip_button, "field 'imageCloseTipButton'", ImageView.class);
        target.imageRecUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_rec_user_avatar, "field 'imageRecUserAvatar'", CustomSVGAImageView.class);
        target.layoutButtonContainer = Utils.findRequiredViewAsType(source, R.id.layout_button_container, "field 'layoutButtonContainer'", LinearLayout.class);
        // spaceDriverLine is the last binding. Adding a field to the holder needs a matching
        // lookup here and a matching null in unbind.
        target.spaceDriverLine = Utils.findRequiredViewAsType(source, R.id.space_driver_line, "field 'spaceDriverLine'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileBaseInfoModel.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this.target before the fields makes any later unbind hit the check above, while
        // the local copy is still used below to null the fields.
        this.target = null;
        // All 24 fields set in the constructor are nulled here, in the same order. Code that
        // touches the holder's views after unbind gets a NullPointerException.
        target.imageUserAvatar = null;
        target.imageEditAvatar = null;
        target.textCityAndGender = null;
        target.textUserDescInfo = null;
        target.textFansNum = null;
        target.layoutFansContainer = null;
        target.textFollowNum = null;
        target.layoutFollowContainer = null;
        target.textCityNum = null;
        target.textLikeNum = null;
        target.textBadgeButton = null;
        target.textChatButton = null;
        target.textShareProfileButton = null;
        target.imageFollowButton = null;
        target.textBadgeTips = null;
        target.textMainTitle = null;
        target.textSubTitle = null;
        target.textRedPointNum = null;
        target.layoutRecommendUserView = null;
        target.layoutTimelineTopTip = null;
        target.imageCloseTipButton = null;
        target.imageRecUserAvatar = null;
        target.layoutButtonContainer = null;
        target.spaceDriverLine = null;
    }
}
