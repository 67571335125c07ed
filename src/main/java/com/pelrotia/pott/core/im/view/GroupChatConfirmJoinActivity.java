/*
 * Shows a preview of a group chat and lets the user confirm joining it. A caller starts it through
 * start or startWithShareMessage, which put the group id and, optionally, a JSON-encoded shared
 * message into the intent. initData reads the id and asks the presenter to load the group's base
 * info, which arrives in showGroupInfo. That method caches the info, fills the views and wires the
 * buttons: joining calls the presenter, updates local session state, opens IMChatGroupActivity and
 * closes this screen, while cancel or a tap on the background just closes it.
 */
package com.pelrotia.pott.core.im.view;

import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.event.NotifyRefreshGroupInfoEvent;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.GroupAvatarLayout;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.im.chat.ChatSessionCache;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认加入群聊
 */
public class GroupChatConfirmJoinActivity extends BaseCommonActivity<IMChatPagePresenter> {

    /**
     * These view fields are filled by ButterKnife.bind in initViews, so they are null until then.
     */
    @BindView(R.id.layout_group_avatar_view)
    public GroupAvatarLayout layoutGroupAvatarView;
    @BindView(R.id.text_group_chat_name)
    public LargerSizeTextView textGroupChatName;
    @BindView(R.id.text_group_chat_count)
    public TextView textGroupChatCount;
    @BindView(R.id.text_group_desc)
    public TextView textGroupDesc;
    @BindView(R.id.text_cancel_button)
    public LargerSizeTextView textCancelButton;
    @BindView(R.id.text_join_button)
    public LargerSizeTextView textJoinButton;
    @BindView(R.id.image_group_chat_avatar)
    public CircleImageView imageGroupChatAvatar;
    @BindView(R.id.text_official_button)
    public TextView textOfficialButton;
    @BindView(R.id.image_blurry_background)
    public ImageView imageBlurryBackground;

    /**
     * Opens the screen with a group id only, so no shared message is attached and the join
     * callback later sees a null message.
     */
    public static void start(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupChatConfirmJoinActivity.class);
        intent.putExtra("key_group_chat_id", groupId);
        activity.startActivity(intent);
    }

    /**
     * Also stores the shared message as JSON; showGroupInfo decodes it to send its sender with the
     * join request and to skip the session-extra update.
     */
    public static void startWithShareMessage(Activity activity, String groupId, PhotonIMMessage message) {
        Intent intent = new Intent(activity, GroupChatConfirmJoinActivity.class);
        intent.putExtra("key_group_chat_id", groupId);
        intent.putExtra("key_share_chat_group_message", JsonUtils.toJson(message));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_confirm_join;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    /**
     * The group id comes from the extra written by start or startWithShareMessage, and the loaded
     * info is delivered to showGroupInfo.
     */
    @Override
    public void initData() {
        String gid = getIntent().getStringExtra("key_group_chat_id");
        presenter.loadBaseGroupChatInfo(gid, this::showGroupInfo);
    }

    /**
     * Updates the shared session cache before drawing, so other readers of ChatSessionCache get
     * the same group info.
     */
    public final void showGroupInfo(GroupBaseInfoEntity groupInfo) {
        ChatSessionCache.CacheHolder.INSTANCE.updateGroupInfo(groupInfo);
        textGroupDesc.setText(CommonUtils.nullToEmptyString(groupInfo.getDesc()));
        textGroupChatName.setText(CommonUtils.nullToEmptyString(groupInfo.getNickName()));
        textGroupChatCount.setText(String.valueOf(groupInfo.getUserNum()));
        // Each visibility change is also reported to VdsAgent with the same value.
        int officialVisibility = groupInfo.isOfficialGroup() ? View.VISIBLE : View.GONE;
        textOfficialButton.setVisibility(officialVisibility);
        VdsAgent.onSetViewVisibility(textOfficialButton, officialVisibility);
        // The single round avatar and the multi-avatar layout are never shown together, and they
        // switch over when the group has more than three members.
        imageGroupChatAvatar.setVisibility(groupInfo.getUserNum() > 3 ? View.GONE : View.VISIBLE);
        int avatarLayoutVisibility = groupInfo.getUserNum() > 3 ? View.VISIBLE : View.GONE;
        layoutGroupAvatarView.setVisibility(avatarLayoutVisibility);
        VdsAgent.onSetViewVisibility(layoutGroupAvatarView, avatarLayoutVisibility);
        // For example, 5 members gives TYPE_4 at 43.5dp with the layout shown, while 3 members
        // gives TYPE_3 at 46.5dp; the layout still gets its avatars but stays hidden and the
        // single image is shown.
        GroupAvatarLayout.AvatarType type = groupInfo.getUserNum() > 3 ?
                GroupAvatarLayout.AvatarType.TYPE_4 : GroupAvatarLayout.AvatarType.TYPE_3;
        int size = ScreenUtils.dpToPx(type == GroupAvatarLayout.AvatarType.TYPE_3 ? 46.5f : 43.5f);
        layoutGroupAvatarView.setAvatars(type, size, groupInfo.getAvatars());
        // 通过分享的群聊消息进入时携带的消息
        String extra = getIntent().getStringExtra("key_share_chat_group_message");
        // An absent or empty extra means the screen was opened through start, so msg stays null.
        PhotonIMMessage msg = TextUtils.isEmpty(extra) ? null : JsonUtils.fromJson(extra, PhotonIMMessage.class);
        // On join, the group id is sent with the sender of the shared message, or with an empty
        // string when there is none.
        ClickUtils.setOnClick(textJoinButton, (Utils.Callback<Void>) v ->
                presenter.confirmJoinGroupChat(groupInfo.getGid(), msg == null ? "" : msg.from, (isQuit, groupInfo1) -> {
                    // When no group info comes back there is nothing to open, so the screen stays
                    // as it is.
                    if (groupInfo1 == null) {
                        return;
                    }
                    // When isQuit is null or false, the local session for this group is deleted,
                    // open group chat screens are told to refresh through
                    // NotifyRefreshGroupInfoEvent, and the cached profile is dropped.
                    if (isQuit == null || !isQuit) {
                        PhotonIMDatabase.getInstance().deleteSession(2, groupInfo.getGid(), true);
                        EventBus.getDefault().post(new NotifyRefreshGroupInfoEvent(groupInfo));
                        ChatSessionCache.CacheHolder.INSTANCE.removeProfile(groupInfo.getGid());
                    }
                    // These extras mark the session as no longer needing confirmation and clear
                    // its last message text, but they are written only when the user did not
                    // arrive through a shared message.
                    Map<String, String> map = new HashMap<>();
                    map.put("shouldConfirm", "no");
                    map.put("lastMsgContent", "");
                    if (msg == null) {
                        PhotonIMDatabase.getInstance().updateSessionExtra(2, groupInfo1.getGid(), map);
                    }
                    // Opens the group chat with an unread count of 0, then closes this screen so
                    // back does not return to the confirmation.
                    IMChatGroupActivity.start(groupInfo1, 0);
                    finish();
                }));
        // Cancel and a tap on the blurred background both close the screen without joining.
        ClickUtils.setOnClick(textCancelButton, (Utils.Callback<Void>) v -> finish());
        ClickUtils.setOnClick(imageBlurryBackground, (Utils.Callback<Void>) v -> finish());

    }
}
