/*
 * Shows the invitation step's six single-character boxes, giving each an InvitationCodeWatcher
 * built with this fragment and the box index. It also hands the step navigator to the presenter so
 * that a submitted code can move the flow on. initViews has to run before the presenter's
 * verifyInviteCode can navigate, because the presenter's stepNavigator stays null until then.
 */
package com.pelrotia.pott.core.register.fragment.frag_invitation_code.view;

import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.activity.RegisterEditTextItem;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.presenter.InvitationCodePresenterImpl;
import com.talvetra.pott.base.BaseStepFragment;

import app.register.invite.watch.InvitationCodeWatcher;
import app.register.verify.InvitationView;

/**
 * Six one-character boxes for the invitation code. Filling the last box submits the code.
 */
public class InvitationCodeFragment extends BaseStepFragment<InvitationCodePresenterImpl> implements InvitationView {

    /**
     * The array order fixes each box's index for its watcher, and ets is sized from this array so
     * the two always have the same length.
     */
    public static final int[] BOX_IDS = {R.id.edit_invitation_code_1, R.id.edit_invitation_code_2,
            R.id.edit_invitation_code_3, R.id.edit_invitation_code_4, R.id.edit_invitation_code_5,
            R.id.edit_invitation_code_6};

    public RegisterEditTextItem[] ets = new RegisterEditTextItem[BOX_IDS.length];
    public TextView textTips;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation_code;
    }

    @Override
    public void initViews() {
        textTips = findView(R.id.text_invitation_tips);
        for (int i = 0; i < BOX_IDS.length; i++) {
            ets[i] = findView(BOX_IDS[i]);
            ets[i].setOnTextChangedListener(new InvitationCodeWatcher(this, i));
        }
        // Without this the presenter's verifyInviteCode still stores the upper-cased code but
        // never moves on to the nickname step.
        presenter.stepNavigator = stepListener;
        super.initViews();
    }

    @Override
    public void onEnterStep() {
        stepListener.onPageStateChanged(true, true, false, "", "", 0);
    }
}
