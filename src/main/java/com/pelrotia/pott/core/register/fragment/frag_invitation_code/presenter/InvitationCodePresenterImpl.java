package com.pelrotia.pott.core.register.fragment.frag_invitation_code.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.core.register.fragment.frag_nickname.view.NickSetFragment;

import app.flow.fragment.StepNavigator;
import app.flow.presenter.BasePresenter;
import app.register.RegisterGlobals;
import app.register.verify.InvitationView;

/**
 * Invitation step. The code is kept in the register bean and checked by the server together with
 * the registration; the nickname step comes next.
 */
public class InvitationCodePresenterImpl extends BasePresenter<Object, InvitationView> {

    public StepNavigator stepNavigator;

    public void verifyInviteCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        RegisterGlobals.userBean.inviteCode = code.toUpperCase();
        if (stepNavigator != null) {
            stepInNextPage(stepNavigator);
        }
    }

    public void stepInNextPage(StepNavigator navigator) {
        // The pending flag is cleared once the flow moves past the invitation step.
        RegisterGlobals.userBean.invitationCodePending = false;
        navigator.hasStep(NickSetFragment.class);
    }
}
