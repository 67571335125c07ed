/*
 * Declares what the chat page needs from its two presenters and its data source. Presenter drives
 * the message list: it resolves the partner from the Intent, loads history in pages, inserts new
 * messages and updates their status, plays voice and video items, and scrolls to unread ones.
 * BottomPresenter turns the input bar's text, voice files and picked images into messages for a
 * target user. Both presenters are bound to the same Repository and ChatGroupView types, and the
 * repository holds only the two black-list calls.
 */
package com.pelrotia.pott.core.im;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.core.im.entity.ItemFullMessageData;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.im.chat.ChatGroupView;
import app.model.response.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The chat page (single and group): the message list presenter, the bottom input bar presenter and
 * their data source.
 */
public interface IMChatPageContract {

    /**
     * Loads and shows the chat history, plays voice messages, records audio and keeps the list
     * scrolled to unread messages.
     */
    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, ChatGroupView> {
        public abstract FragmentActivity getCurrentActivity();

        public abstract void updateCacheChatWithUserData(UserProfileInfoEntity userProfileInfoEntity);

        public abstract void updateItemMessageStatus(PhotonIMMessage msg);

        /**
         * Resolves the chat partner from the Intent that opened the page.
         */
        public abstract UserProfileInfoEntity getToUser(Intent intent);

        public abstract void attachItemNewMessage(ItemFullMessageData itemFullMessageData, boolean isSelfMessage, boolean isFirst);

        public abstract void changeAudioPlayStatus(SVGAImageView svgaImageView, PhotonIMMessage message, boolean isForceStop);

        public abstract void processLastMessageWhenReceiveOrSend();

        public abstract void startRecordingAudio(String recordPath, Utils.Callback<Integer> timeCountCallback);

        public abstract void stopRecordAudio(boolean isDelete, String recordFilePath);

        public abstract void loadMoreHistoryChatRecord(UserProfileInfoEntity toUser);

        /**
         * requestMsgCount sets how many messages one call asks for, and the Integer result goes
         * back through loadMore.
         */
        public abstract void loadHistoryMessage(boolean isLoadMore, int requestMsgCount, UserProfileInfoEntity toUser, Utils.Callback<Integer> loadMore);

        /**
         * isAdd true puts toUser on the black list, false takes them off.
         */
        public abstract void handleAddOrRemoveBlack(boolean isAdd, UserProfileInfoEntity toUser);

        /**
         * messageId names the unread message to scroll up to; the bottom variant takes no id.
         */
        public abstract void smoothScrollToTopUnreadMessage(LoadMoreRecyclerView recyclerView, String messageId);

        public abstract void smoothScrollToBottomUnreadMessage(LoadMoreRecyclerView recyclerView);

        public abstract void checkPlayFirstVisibleItemVideo(RecyclerView rv);

        public abstract void handleLongClickDeleteItemMessage(PhotonIMMessage message);
    }

    /**
     * The input bar: builds and sends text, voice and image messages.
     */
    abstract class BottomPresenter<R extends Repository> extends BasePresenter<Repository, ChatGroupView> {
        /**
         * Not created here; a subclass must assign it before it adds subscriptions.
         */
        public CompositeDisposable mCompositeDisposable;

        public abstract void handleChatAudioGuideTip(boolean show);

        public abstract void handleSendItemAudioMessage(String audioFile, long duration, UserProfileInfoEntity targetUser);

        public abstract void handleSendItemTextMessage(String content, UserProfileInfoEntity targetUser, List<String> atIdList);

        public abstract void scrollToChatPageBottom();

        public abstract void processImageMessageSend(List<String> images, UserProfileInfoEntity targetUser);
    }

    /**
     * Each call has the same signature as the matching IMChatApi endpoint, so an implementation
     * can return that endpoint's Flowable directly.
     */
    interface Repository extends BaseModel {
        Flowable<BaseResponse> addUserToBlack(String uid);

        Flowable<BaseResponse> removeUserToBlack(String uid);
    }
}
