package com.pelrotia.pott.core.uploadpic.activity;

import app.flow.presenter.BasePresenter;
import app.client.module.core.upload.register.RegisterView;

/**
 * Presenter contract for the register screen. It declares nothing beyond BasePresenter.
 */
public abstract class RegisterContract$Presenter<Repository> extends
        BasePresenter<RegisterContract$Repository, RegisterView> {
}
