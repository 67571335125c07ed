package com.pelrotia.pott.core.recUser;

import android.app.Activity;

import app.flow.presenter.BasePresenter;
import app.recuser.view.RecUserView;

/**
 * @Description: 注册后推荐用户页
 */
public abstract class RecUserContract$Presenter<Repository>
        extends BasePresenter<RecUserContract$Repository, RecUserView> {

    public abstract void loadAfterRegisterRecUserData();

    /**
     * Follows all the users chosen on the page in one request. The repository takes the selection
     * as a single string.
     */
    public abstract void submitMultiFollow();

    public abstract Activity getActivity();
}
