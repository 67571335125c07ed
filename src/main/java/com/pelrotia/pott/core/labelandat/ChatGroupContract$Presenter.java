package com.pelrotia.pott.core.labelandat;

import app.label.view.UserListView;
import app.flow.presenter.BasePresenter;

/**
 * Presenter for chat group members; the conversationId argument selects which group to load.
 */
public abstract class ChatGroupContract$Presenter<Repository> extends BasePresenter<ChatGroupContract$Repository, UserListView> {
    public abstract void loadGroupMemberInfo(int conversationId);
    public abstract void getData(int conversationId);
}
