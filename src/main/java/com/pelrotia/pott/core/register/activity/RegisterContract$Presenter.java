/*
 * Base presenter type for registration, tied to RegisterContract$Repository and RegisterView, with
 * no members of its own.
 */
package com.pelrotia.pott.core.register.activity;

import app.flow.presenter.BasePresenter;
import app.register.base.RegisterView;

public abstract class RegisterContract$Presenter<Repository> extends BasePresenter<RegisterContract$Repository, RegisterView> {
}
