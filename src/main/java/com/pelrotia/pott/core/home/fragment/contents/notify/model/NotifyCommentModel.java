/*
 * Renders one comment notification row and routes its taps. bindData fills the avatar, optional
 * user label, nickname, title, message text and optional picture from the list bean. It then
 * attaches three click handlers: the row marks the bean read and opens its goto target or the
 * comment detail screen, the avatar opens the commenter's profile, and the reply button hands the
 * bean to replyListener. applyReadState is shared by bindData and the row click, so the colours
 * follow the unread flag after each bind and tap.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.comment.refactor.view.CommentDetailActivity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.jalnovan.main.feature.AppGlobals;
import app.common.album.Constants;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.notify.holder.NotifyClickItem;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;
import route.launch.LaunchMode;
import route.launch.GotoRouter;

public class NotifyCommentModel extends NotifyClickItem {
    /**
     * Set by the owner to receive the bean when the reply button is tapped. While it is null, taps
     * on that button do nothing.
     */
    public Utils.Callback<NotifyEntity.ListBean> replyListener;

    public NotifyCommentModel(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.image_avatar)
        public ImageView imageAvatar;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_msg)
        public TextView tvMsg;

        @BindView(R.id.image_pic)
        public ImageView imagePic;

        @BindView(R.id.text_user_label)
        public MediumSizeTextView textUserLabel;

        @BindView(R.id.text_nick_name)
        public TextView textNickName;

        @BindView(R.id.text_reply_comment_button)
        public TextView textReplyCommentButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;
        NotifyEntity.ListBean.UserBean user = listBean.getUser();
        ImageLoader.load(h.imageAvatar, AppGlobals.getImageUrlWithParam(true, user.getAvatar(),Constants.M));
        // The label is hidden only when it is null or empty. Its colour and background are chosen
        // at the end of bindData.
        h.textUserLabel.setVisibility(!TextUtils.isEmpty(listBean.getUserLabel()) ? View.VISIBLE : View.GONE);
        h.textUserLabel.setText(CommonUtils.nullToEmptyString(listBean.getUserLabel()));
        h.textNickName.setText(CommonUtils.nullToEmptyString(user.getNickName()));
        h.tvTitle.setText(listBean.getContent());
        applyReadState(h);
        NotifyTextBinder.bindText(listBean,h.tvMsg);
        String url = AppGlobals.getImageUrlWithParam(false,listBean.getPicture(),Constants.M);
        // INVISIBLE rather than GONE keeps the picture's space in the layout when the bean has no
        // picture.
        h.imagePic.setVisibility(TextUtils.isEmpty(listBean.getPicture()) ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.load(h.imagePic, url);
        // The bean is marked read before navigating, and the colours are reapplied at once, so the
        // row looks read without a rebind.
        ClickUtils.setOnClick(h.itemView, ignored -> {
            listBean.setUnread(false);
            applyReadState(h);
            GotoBean gotoX = listBean.getGotoX();
            // With no goto, or a goto whose action is empty, the row falls back to the comment
            // detail screen. That screen opens only on a top activity that exists and is not
            // finishing.
            if (gotoX == null || TextUtils.isEmpty(gotoX.getAction())) {
                Activity topActivity = AppGlobals.getTopActivity();
                if (topActivity != null && !topActivity.isFinishing()) {
                    CommentDetailActivity.startFromNotify(topActivity,listBean);
                }
            }else {
                // Routing failures are printed and swallowed, so the click handler never throws.
                try {
                    GotoRouter.start(gotoX, LaunchMode.ALWAYS_NOT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ClickUtils.setOnClick(h.imageAvatar, ignored -> {
            Router.openUserProfileById(user.getUid());
        });
        ClickUtils.setOnClick(h.textReplyCommentButton, ignored -> {
            if(replyListener == null) return;
            replyListener.onResult(listBean);
        });

        // A blank label, including one that is only whitespace, gets the attention colour and
        // creator background. Any other label gets the black_40 colour and the rounded light
        // background.
        h.textUserLabel.setTextColor(CommonUtils.getColor(StringUtils.isBlank(listBean.getUserLabel()) ? R.color.notify_attention_text : R.color.black_40));
        h.textUserLabel.setBackgroundDrawable(CommonUtils.getDrawable(StringUtils.isBlank(listBean.getUserLabel()) ? R.drawable.shape_notify_creator_bg : R.drawable.shape_f4_25_radius_bg));

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_comment;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    /**
     * Unread beans show the nickname and reply button in black and the title in color_46. Read
     * beans show all three in gray_hot.
     */
    public final void applyReadState(ViewHolder h) {
        h.textNickName.setTextColor(CommonUtils.getColor(listBean.isUnread()? R.color.black : R.color.gray_hot));
        h.tvTitle.setTextColor(CommonUtils.getColor(listBean.isUnread()? R.color.color_46 : R.color.gray_hot));
        h.textReplyCommentButton.setTextColor(CommonUtils.getColor(listBean.isUnread()? R.color.black : R.color.gray_hot));
    }
}
