package com.pelrotia.pott.core.labelandat;

import app.label.view.UserListView;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseModel;

public interface ChatGroupContract {

    /**
     * Presenter for chat group members; the conversationId argument selects which group to load.
     */
    public abstract class Presenter<Repository> extends BasePresenter<ChatGroupContract.Repository, UserListView> {
        public abstract void loadGroupMemberInfo(int conversationId);
        public abstract void getData(int conversationId);
    }

    /**
     * Model contract for the chat group screen; it declares nothing beyond BaseModel.
     */
    public interface Repository extends BaseModel {
    }
}
