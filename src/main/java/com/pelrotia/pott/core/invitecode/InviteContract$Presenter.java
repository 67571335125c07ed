/*
 * Presenter contract for invite data; getInvite asks for one page by number.
 */
package com.pelrotia.pott.core.invitecode;

import app.flow.presenter.BasePresenter;
import app.invite.InviteCallback;

public abstract class InviteContract$Presenter<Repository> extends BasePresenter<InviteContract$Repository, InviteCallback> {
    public abstract void getInvite(int page);
}
