/*
 * Group chat screen built on IMChatPageActivity that reacts to EventBus events on the main thread.
 * start opens it from AppGlobals.context with the group info wrapped in a profile. The subscribers
 * send a welcome mention into the chat, refresh group data after a join, and either update the
 * title or close the screen when group info changes. The emojiKeyEnabled flag is true only between
 * onResume and onPause.
 */
package com.pelrotia.pott.core.im.view;

import android.content.Intent;
import android.widget.EditText;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.event.ClickWelcomeNewUserEvent;
import com.pelrotia.pott.core.im.entity.event.NotifyRefreshGroupInfoEvent;
import com.pelrotia.pott.core.im.model.IMChatBottomModel;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.im.chat.ChatSessionCache;
import app.comment.input.CommentUtils;
import app.perf.json.JsonUtils;
import app.jalnovan.main.feature.AppGlobals;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMChatGroupActivity extends IMChatPageActivity<IMChatPagePresenter> {
    /**
     * Starts from AppGlobals.context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is added.
     * The group info travels inside a UserProfileInfoEntity serialized as JSON under
     * key_user_info, and the unread count goes under its own key.
     */
    public static void start(GroupBaseInfoEntity groupInfo, int count) {
        UserProfileInfoEntity userProfileInfoEntity = new UserProfileInfoEntity();
        userProfileInfoEntity.setGroupChatBaseInfo(groupInfo);
        Intent intent = new Intent(AppGlobals.context, IMChatGroupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_user_info", JsonUtils.toJson(userProfileInfoEntity));
        intent.putExtra("key_group_unread_count" ,count);
        AppGlobals.context.startActivity(intent);
    }

    /**
     * Does nothing unless the bottom model, its input view, the edit text and its presenter all
     * exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickWelComeNewUserJoin(ClickWelcomeNewUserEvent event) {
        IMChatBottomModel bottomModel = this.bottomModel;
        if (bottomModel == null) {
            return;
        }
        UserProfileInfoEntity toUser = event.getToUser();
        String welcomeText = event.getWelcomeText();
        EditText editMessage = bottomModel.inputView == null ? null : bottomModel.inputView.getEditInputMessage();
        if (bottomModel.inputView == null || editMessage == null || bottomModel.presenter == null) {
            return;
        }
        LabelBean labelBean = new LabelBean();
        labelBean.setNickName(toUser.getNickName());
        labelBean.setUid(toUser.getUid());
        // The label is recorded in pendingItems and inserted as a mention at the cursor, then the
        // welcome text is appended, so the sent text is the mention followed by the greeting.
        bottomModel.pendingItems.add(labelBean);
        CommentUtils.insertLabelsAt(editMessage, editMessage.getSelectionEnd(), Collections.singletonList(labelBean), true);
        editMessage.append(welcomeText);
        if (editMessage.getText() != null) {
            // After sending, the input and the pending labels are cleared so the next message
            // starts empty.
            bottomModel.presenter.handleSendItemTextMessage(editMessage.getText().toString(), toUser,
                    bottomModel.getMessageExtra());
            bottomModel.inputView.clearInput();
            bottomModel.pendingItems.clear();
        }
    }

    /**
     * Posted by GroupChatConfirmJoinActivity after a join. Without a presenter only the title is
     * updated from the event; otherwise the cached profile for the group id is passed to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyRefreshGroupInfo(NotifyRefreshGroupInfoEvent event) {
        GroupBaseInfoEntity groupBaseInfo = event.getGroupBaseInfo();
        if (groupBaseInfo == null) {
            return;
        }
        if (presenter == null) {
            showGroupTitle(groupBaseInfo.getNickName(),groupBaseInfo.getUserNum());
            return;
        }
        UserProfileInfoEntity userProfileInfoEntity = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupBaseInfo.getGid());
        presenter.updateCacheChatWithUserData(userProfileInfoEntity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The emoji key flag is off while paused and turned back on in onResume.
        emojiKeyEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        emojiKeyEnabled = true;
    }

    /**
     * A quit group closes the screen; otherwise the title shows the new name and member count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupChatBaseInfoEvent(GroupInfoEntity.InfoBean infoBean) {
        if (infoBean.isQuit()) {
            finish();
            return;
        }
        showGroupTitle(infoBean.getGroupName(),infoBean.getUserNum());
    }
}
