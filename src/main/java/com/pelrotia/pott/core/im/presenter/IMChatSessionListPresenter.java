/*
 * Loads chat sessions from PhotonIMDatabase into a LoadMoreAdapter page by page and keeps existing
 * rows current. loadHistoryChatSession reads up to EVERY_TIME_QUERY_COUNT sessions through
 * TaskExecutor.runAsync and advances queryStartPosition. handleChatSessionModels then walks that
 * page one session at a time using the index field, so setAdapter must be called before loading.
 * updateItemSession finds the first row whose session matches an updated one, refreshes it and
 * clears enterChatPage.
 */
package com.pelrotia.pott.core.im.presenter;

import app.task.TaskExecutor;
import android.text.TextUtils;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.pott.core.im.IMChatSessionListContract;
import com.pelrotia.pott.core.im.model.ItemChatSessionModel;
import com.pelrotia.pott.core.im.repository.IMChatListRepositoryImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.ui.list.LoadMoreAdapter;
import app.im.chat.ChatSessionCache;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import app.ui.util.RelationUtils;

public class IMChatSessionListPresenter extends IMChatSessionListContract.Presenter<IMChatListRepositoryImpl> {

    /**
     * Page size; queryStartPosition grows by this after each non-empty page.
     */
    public static final int EVERY_TIME_QUERY_COUNT = 20;

    public LoadMoreAdapter adapter;

    public int queryStartPosition;

    /**
     * Progress of handleChatSessionModels through the current page; reset to 0 once a page is
     * done.
     */
    public int index;

    public boolean enterChatPage;

    /**
     * Walks the sessions in order. A cached profile of a mutual follow is skipped without a request, and
     * other profiles are fetched and cached first. finishRefresh runs only after the last session.
     */
    private void handleChatSessionModels(List<PhotonIMSession> sessions) {
        // Reaching the end resets index for the next page and finishes the adapter refresh.
        if (index == sessions.size()) {
            index = 0;
            for (PhotonIMSession session : sessions) {
            }
            adapter.finishRefresh();
            return;
        }
        PhotonIMSession session = sessions.get(index);
        UserProfileInfoEntity targetUserCache = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(session.chatWith);
        if (targetUserCache != null && RelationUtils.isEachOther(targetUserCache.getRelation())) {
            index++;
            handleChatSessionModels(sessions);
            return;
        }
        // onSuccess and onFail both advance index, so a failed profile does not stop the walk.
        ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(session.chatWith, new BaseSubscriber<DataResponse<UserProfileInfoEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<UserProfileInfoEntity> response) {
                ChatSessionCache.CacheHolder.INSTANCE.saveProfile(response.data);
                index++;
                handleChatSessionModels(sessions);
            }

            @Override
            public void onFail(String message) {
                index++;
                handleChatSessionModels(sessions);
            }
        });
    }

    public void setAdapter(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void addItemNewSession(String chatId, int chatType) {
        PhotonIMSession newChatSession = PhotonIMDatabase.getInstance().findSession(chatType, chatId);
        if (newChatSession == null) return;
    }

    @Override
    public void updateItemSession(String targetId, int chatType) {
        PhotonIMSession updatedSession = PhotonIMDatabase.getInstance().findSession(chatType, targetId);
        if (updatedSession == null) return;
        // This loop variable shadows the index field, so updating rows leaves the session walk
        // untouched.
        for (int index = 0; index < adapter.items.size(); index++) {
            final AdapterItem adapterItem = (AdapterItem) adapter.items.get(index);
            if (adapterItem instanceof ItemChatSessionModel) {
                ItemChatSessionModel sessionModel = (ItemChatSessionModel) adapterItem;
                if (shouldUpdateSessionPosition(updatedSession, sessionModel)) {
                    sessionModel.updateSession(updatedSession);
                    adapter.updateItem(sessionModel);
                    final List<AdapterItem<?>> adapterItems = new ArrayList<>(adapter.items);
                    adapter.setItems(adapterItems);
                    setEnterChatPage(false);
                    // Only the first matching row is updated.
                    break;
                }
            }
        }
    }

    /**
     * 判断更新的session是否对应当前条目：聊天对象相同，或最后一条消息的发送方与接收方一致
     *
     * @param updatedSession 更新的session
     * @param sessionModel   当前在首页展示的聊天条目
     */
    private boolean shouldUpdateSessionPosition(PhotonIMSession updatedSession, ItemChatSessionModel sessionModel) {
        return sessionModel.session.chatWith.equals(updatedSession.chatWith)
                || lastMsgInSessionSelfSend(updatedSession, sessionModel);
    }

    /**
     * Matches when both last-message ends of the updated session are non-empty and equal to the
     * row's; an empty end on the updated session never matches.
     */
    private boolean lastMsgInSessionSelfSend(PhotonIMSession updatedSession, ItemChatSessionModel sessionModel) {
        PhotonIMSession currentSession = sessionModel.session;
        return !TextUtils.isEmpty(updatedSession.lastMsgFr)
                && !TextUtils.isEmpty(updatedSession.lastMsgTo)
                && currentSession.lastMsgFr.equals(updatedSession.lastMsgFr)
                && currentSession.lastMsgTo.equals(updatedSession.lastMsgTo);
    }

    @Override
    public void loadHistoryChatSession(boolean refresh) {
        // A refresh restarts reading from position 0.
        if (refresh)
            queryStartPosition = 0;
        TaskExecutor.runAsync(() -> PhotonIMDatabase.getInstance()
                .findSessionList(queryStartPosition, EVERY_TIME_QUERY_COUNT, false), (sessions) -> {
            // An empty page finishes the refresh without resetting the adapter, so on refresh the
            // existing rows stay.
            if (CommonUtils.isEmptyList(sessions)) {
                adapter.finishRefresh();
                return;
            }
            // The adapter is cleared only once a refresh has returned at least one session.
            if (refresh)
                adapter.reset();
            // Advances by the full page size even if fewer sessions came back; for example, a
            // refresh reads 0 to 19 and the next call starts at 20.
            queryStartPosition += EVERY_TIME_QUERY_COUNT;
            handleChatSessionModels(sessions);
        });
    }

    public void setEnterChatPage(boolean enter) {
        this.enterChatPage = enter;
    }
}
