/*
 * Abstract presenter base for user editing, bound to UserEditContract$Repository and BaseView.
 */
package com.pelrotia.pott.core.user_edit.personal;

import app.flow.presenter.BasePresenter;

import app.common.base.BaseView;

public abstract class UserEditContract$Presenter<Repository> extends BasePresenter<UserEditContract$Repository, BaseView> {
}
