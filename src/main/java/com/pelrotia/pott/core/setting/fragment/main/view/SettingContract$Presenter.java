/*
 * Abstract settings presenter that binds the settings repository to a logout view and requires a
 * quitLogin action.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import app.flow.presenter.BasePresenter;
import app.logout.LogoutPhoneView;

public abstract class SettingContract$Presenter<Repository> extends
        BasePresenter<SettingContract$Repository, LogoutPhoneView> {

    public abstract void quitLogin();

}
