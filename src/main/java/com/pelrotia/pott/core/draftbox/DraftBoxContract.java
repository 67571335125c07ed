package com.pelrotia.pott.core.draftbox;

import android.app.Activity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;

public interface DraftBoxContract {

    /**
     * The draft box screen: the list of posts saved before publishing.
     */
    interface View extends LoadingView {
        Activity getActivity();
    }

    abstract class Presenter<Repository> extends BasePresenter<DraftBoxContract.Repository, DraftBoxContract.View> {
    }

    /**
     * Drafts live in the local database (DaoManager.getDescParams); nothing is asked of a server.
     */
    interface Repository extends BaseModel {
    }
}
