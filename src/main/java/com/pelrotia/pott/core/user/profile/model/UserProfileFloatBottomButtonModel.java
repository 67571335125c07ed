/*
 * Sizes and wires the floating bottom bar of a user profile: a follow animation view, a short chat
 * button beside it and a long chat button. bindData scales all three to the screen width, then
 * shows either the follow pair or the long button depending on whether the profile is already
 * followed. Tapping the animation follows the user and plays the animation. Its finished callback
 * swaps in the long button and calls showRecommendUsers, which asks the presenter for recommended
 * users and opens a dialog with them.
 */
package com.pelrotia.pott.core.user.profile.model;

import app.ui.util.RelationUtils;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonRecUserEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapSVGACallback;
import com.pelrotia.pott.core.recUser.view.ProfileRecUserActionSheetDialog;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;
import app.detail.action.PresenterViewHolder;
import app.recuser.ui.RecUserHelper;
import app.user.profile.listener.ShowSingleChatCallback;
import app.user.profile.listener.StartSingleChatCallback;

public class UserProfileFloatBottomButtonModel extends PresenterViewHolder<UserProfilePresenter, UserProfileFloatBottomButtonModel.ViewHolder> {

    public ViewHolder holder;

    public UserProfileFloatBottomButtonModel(View itemView) {
        holder = new ViewHolder(itemView);
    }

    /**
     * Takes the top activity before calling the presenter, so the dialog opens on that activity;
     * returns early when there is none or it is finishing.
     */
    public final void showRecommendUsers(String userId) {
        Activity activity = AppGlobals.getTopActivity();
        if (activity==null||activity.isFinishing()){
            return;
        }
        presenter.loadRecommendUserData(userId, (CommonRecUserEntity data) -> {
            // A null result or an empty list shows nothing.
            if (data==null|| CommonUtils.isEmptyList(data.getList())){
                return;
            }
            new ProfileRecUserActionSheetDialog().showRecUserDialog(activity, data);
        });
    }

    public void bindData(UserProfileInfoEntity data) {
        // Button height follows the screen width at a fixed ratio
        int viewWidth = ScreenUtils.getScreenWidth();
        // For a 1080 px wide screen the height is 1080 / 9.375 = 115.2, truncated to 115 px. The
        // short chat button below then becomes 115 * 2.5666666 ≈ 295 px wide.
        int viewHeight = (int) (viewWidth / 9.375f);
        ViewGroup.LayoutParams layoutParams = holder.svgaImageView.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        holder.svgaImageView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imageButtonLayoutParams = holder.imageChatButton.getLayoutParams();
        imageButtonLayoutParams.width = (int) (viewHeight * 2.5666666f);
        imageButtonLayoutParams.height = viewHeight;
        holder.imageChatButton.setLayoutParams(imageButtonLayoutParams);

        ViewGroup.LayoutParams longImageButtonLayoutParams = holder.imageChatLongButton.getLayoutParams();
        // The long button spans the screen less 30 dp, e.g. 1080 - 90 = 990 px at a density of 3.
        longImageButtonLayoutParams.width = viewWidth - ScreenUtils.dpToPx(30.0f);
        longImageButtonLayoutParams.height = viewHeight;
        holder.imageChatLongButton.setLayoutParams(longImageButtonLayoutParams);
        holder.itemView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.itemView, View.VISIBLE);
        // Followed profiles show only the long chat button; otherwise the follow animation and the
        // short chat button show and the long one is gone.
        boolean hideFollowBtn = RelationUtils.isFollowed(data.getRelation());
        holder.imageChatButton.setVisibility(hideFollowBtn ? View.GONE : View.VISIBLE);
        holder.imageChatLongButton.setVisibility(hideFollowBtn ? View.VISIBLE : View.GONE);
        holder.svgaImageView.setVisibility(hideFollowBtn ? View.GONE : View.VISIBLE);

        // Keeping the content after stop and parking on frame 0 leaves the animation showing its
        // first frame until it is tapped.
        holder.svgaImageView.setClearsAfterStop(false);
        holder.svgaImageView.stepToFrame(0, false);
        ClickUtils.setOnClick(holder.imageChatButton, new ShowSingleChatCallback(data));
        ClickUtils.setOnClick(holder.imageChatLongButton, new StartSingleChatCallback(data));
        ClickUtils.setOnClick(holder.svgaImageView, new Utils.Callback<Void>() {
            @Override
            public void onResult(Void data1) {
                RecUserHelper.followUser(data.getUid(), "", null);
                // Updates the entity's relation locally so later reads of data see it as followed.
                data.setRelation(RelationUtils.updateRelation(true, data.getRelation()));
                holder.imageChatButton.setVisibility(View.INVISIBLE);
                holder.svgaImageView.startAnimation();
            }
        });

        holder.svgaImageView.setCallback(new MapSVGACallback() {
            @Override
            public void onFinished() {
                // After the animation ends the bar settles into the same followed state bindData
                // would show, then offers recommended users.
                holder.imageChatLongButton.setVisibility(View.VISIBLE);
                holder.svgaImageView.setVisibility(View.INVISIBLE);
                holder.svgaImageView.stopAnimation();
                showRecommendUsers(data.getUid());
            }
        });
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.svg_follow)
        public SVGAImageView svgaImageView;
        @BindView(R.id.image_chat_button)
        public ImageView imageChatButton;
        @BindView(R.id.image_chat_button_long)
        public ImageView imageChatLongButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
