/*
 * Abstract presenter for this package that binds its repository contract to a RegisterView.
 */
package com.pelrotia.pott.core.uploadpic.activity;

import app.flow.presenter.BasePresenter;
import app.register.base.RegisterView;

public abstract class RegisterContract$Presenter<Repository> extends
        BasePresenter<RegisterContract$Repository, RegisterView> {
}
