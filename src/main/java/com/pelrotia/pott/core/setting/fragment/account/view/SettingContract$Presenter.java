/*
 * Declares the settings presenter's logout action over a SettingContract$Repository.
 */
package com.pelrotia.pott.core.setting.fragment.account.view;

import app.flow.presenter.BasePresenter;

public abstract class SettingContract$Presenter<Repository> extends BasePresenter<SettingContract$Repository, Object> {
    public abstract void quitLogin();
}
