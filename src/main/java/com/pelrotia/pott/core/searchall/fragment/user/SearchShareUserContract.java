package com.pelrotia.pott.core.searchall.fragment.user;

import android.util.Pair;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;

/**
 * Share-to-user search: pick chat partners (followed users, search results) and send them a share
 * card.
 */
public interface SearchShareUserContract {

    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, LoadingView> {
        public abstract void handleAfterTextChanged(String targetId, String content);

        public abstract void handleDefaultShareUserData(String targetId, String content, boolean checked);

        /**
         * customShareData: the custom message type and its JSON body.
         */
        public abstract void handleSendMessageClick(Pair<Integer, String> customShareData);
    }

    interface Repository extends BaseModel {
    }
}
