package com.pelrotia.pott.core.setting;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.LoadingView;

/**
 * Settings list dialog: its presenter and repository add nothing to the base ones.
 */
public interface SettingPageDialogContract {

    abstract class Presenter<Repository> extends BasePresenter<SettingPageDialogContract.Repository, LoadingView> {
    }

    interface Repository extends BaseModel {
    }
}
