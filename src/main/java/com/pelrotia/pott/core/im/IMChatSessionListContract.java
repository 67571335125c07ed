package com.pelrotia.pott.core.im;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.im.chat.ChatView;

/**
 * The chat session list: pages of sessions with their partners' profiles, kept up to date as the IM
 * database changes.
 */
public interface IMChatSessionListContract {

    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, ChatView> {
        public abstract void addItemNewSession(String chatId, int chatType);

        public abstract void updateItemSession(String targetId, int chatType);

        /**
         * refresh true reloads from the first page; false loads the next one.
         */
        public abstract void loadHistoryChatSession(boolean refresh);
    }

    interface Repository extends BaseModel {
    }
}
