package com.pelrotia.pott.core.im.model;

import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;
import com.pelrotia.pott.core.im.view.IMChatAlbumSelectDialog;
import com.pelrotia.pott.core.im.view.IMChatPageActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.widget.DragChangeStatusImageView;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;

import app.comment.input.CommentUtils;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat page's bottom bar: the text input with its emoji panel (inputView), the hold-to-talk
 * button and the album button. It sends to chatTarget through presenter; @-mentions inserted into
 * the text wait in pendingItems and go out with the next text message.
 */
public class IMChatBottomModel {

    public final KeyboardWithEmojiPanelLayout inputView;
    public UserProfileInfoEntity chatTarget;
    public IMChatBottomPresenter presenter;
    public DragChangeStatusImageView.RecordListener recordListener;
    public BottomViews bottomViews;
    public IMChatAlbumSelectDialog albumDialog;
    public InputCallbackImpl inputCallback;
    /** The users @-mentioned in the text being written. */
    public final List<LabelBean> pendingItems = new ArrayList<>();

    public IMChatBottomModel(KeyboardWithEmojiPanelLayout inputView, UserProfileInfoEntity chatTarget) {
        this.inputView = inputView;
        this.chatTarget = chatTarget;
    }

    /**
     * Binds the bar to the page for target; the page calls it again when a fresher profile of the
     * same chat arrives.
     */
    public void init(IMChatPageActivity<?> activity, UserProfileInfoEntity target) {
        if (target != null) {
            chatTarget = target;
        }
        bottomViews = new BottomViews(activity);
        // The input keeps its listeners, so it is set up once; a later init only retargets it.
        if (inputCallback == null) {
            inputCallback = new InputCallbackImpl(this, chatTarget);
            inputView.setUp(activity, inputCallback, false);
        } else {
            inputCallback.capturedValue = chatTarget;
        }

        DragChangeStatusImageView audioButton = bottomViews.imageAudioButton;
        if (audioButton != null) {
            audioButton.setActivity(activity);
            audioButton.setListener(new IMChatPageActivity.AudioRecordCallback(activity, recordListener));
        }
        if (bottomViews.imageAlbumButton != null) {
            bottomViews.imageAlbumButton.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                inputView.hidePanel();
                albumDialog = new IMChatAlbumSelectDialog();
                // The dialog clears its selection on the next show, so the batch gets a copy.
                albumDialog.show(activity, paths -> presenter.processImageMessageSend(new ArrayList<>(paths), chatTarget));
            });
        }
    }

    /**
     * Inserts "@name" for each user at the cursor and keeps them for the next message. With
     * preventShowKeyboard false the keyboard opens afterwards.
     */
    public void setAtUsers(List<UserBean> users, boolean preventShowKeyboard) {
        if (CommonUtils.isEmptyList(users)) {
            return;
        }
        List<LabelBean> labels = new ArrayList<>();
        for (UserBean user : users) {
            LabelBean label = new LabelBean();
            label.setNickName(user.getNickName());
            label.setUid(user.getUid());
            labels.add(label);
        }
        pendingItems.addAll(labels);
        EditText editText = inputView.getEditInputMessage();
        CommentUtils.insertLabelsAt(editText, editText.getSelectionEnd(), labels, preventShowKeyboard);
    }

    /** The uids @-mentioned in the message being sent, each once. */
    public List<String> getMessageExtra() {
        List<String> uids = new ArrayList<>();
        for (LabelBean label : pendingItems) {
            if (label.getUid() != null && !uids.contains(label.getUid())) {
                uids.add(label.getUid());
            }
        }
        return uids;
    }

    /** The page's views of the bar besides the input. */
    public static class BottomViews {
        public final DragChangeStatusImageView imageAudioButton;
        public final ImageView imageAlbumButton;

        public BottomViews(IMChatPageActivity<?> activity) {
            imageAudioButton = activity.findViewById(R.id.image_audio_button);
            imageAlbumButton = activity.findViewById(R.id.image_album_button);
        }
    }

    /**
     * What the input hands on: capturedValue is the chat the bar was set up for. Whenever the
     * keyboard or the emoji panel opens, the chat scrolls to its last message.
     */
    public static class InputCallbackImpl implements KeyboardWithEmojiPanelLayout.InputCallback {
        public final IMChatBottomModel chatBottomModel;
        public UserProfileInfoEntity capturedValue;

        public InputCallbackImpl(IMChatBottomModel chatBottomModel, UserProfileInfoEntity capturedValue) {
            this.chatBottomModel = chatBottomModel;
            this.capturedValue = capturedValue;
        }

        public void onPanelShowing(boolean showing) {
            if (showing && chatBottomModel.presenter != null) {
                chatBottomModel.presenter.scrollToChatPageBottom();
            }
        }
    }
}
