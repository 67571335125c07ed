/*
 * Runs the registration flow as a sequence of fragment steps in a BaseStepGroupActivity. start
 * passes two flags through intent extras. onCreate then goes to the invitation-code step, or skips
 * past it, when the shared RegisterGlobals.userBean marks an invitation code as pending; otherwise
 * it opens a phone step. The from-bottom flag picks that first step, turns off step animations and
 * sets the slide-in and slide-out transitions. Steps report their title-bar state through
 * onPageStateChanged, and the right-hand text button passes taps on to the current step.
 */
package com.pelrotia.pott.core.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.register.activity.repository.presenter.RegisterPresenterImpl;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.presenter.InvitationCodePresenterImpl;
import com.pelrotia.pott.core.register.fragment.frag_invitation_code.view.InvitationCodeFragment;
import com.pelrotia.pott.core.register.fragment.frag_phone_area_select.view.RegisterPhoneAreaSelectFragment;
import com.pelrotia.pott.core.register.fragment.frag_phone_reg.view.RegisterPhoneRegFragment;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.startup.helper.AppContext;
import app.register.base.RegisterView;
import app.common.album.Router;
import app.register.RegisterGlobals;

public class RegisterActivity extends BaseStepGroupActivity<RegisterPresenterImpl> implements RegisterView {

    /**
     * These are intent extra keys, and the change-phone key also names the Bundle argument given
     * to the first phone step.
     */
    private static final String KEY_SWITCH_TO_AREA_SELECT_FROM_BOTTOM = "key_switch_to_area_select_from_bottom";
    private static final String KEY_FROM_CHANGE_PHONE_NUMBER = "key_from_change_phone_number";

    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;

    /**
     * The activity opens through Router, and the bottom slide is set after that start call so that
     * it applies to this transition.
     */
    public static void start(boolean fromBottom, boolean fromChangePhoneNumber, Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(KEY_SWITCH_TO_AREA_SELECT_FROM_BOTTOM, fromBottom);
        intent.putExtra(KEY_FROM_CHANGE_PHONE_NUMBER, fromChangePhoneNumber);
        Router.startIntent(activity, intent);
        if (fromBottom) {
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.bottom_silent);
        }
    }


    @Override
    public boolean useStepAnimation() {
        // Step animation is off only when the activity was opened from the bottom; an intent
        // without the extra defaults to false, so animations stay on.
        return !getIntent().getBooleanExtra(KEY_SWITCH_TO_AREA_SELECT_FROM_BOTTOM, false);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public void finish() {
        // The exit slide is set after super.finish(), because Android applies
        // overridePendingTransition to the transition just started.
        super.finish();
        if (getIntent().getBooleanExtra(KEY_SWITCH_TO_AREA_SELECT_FROM_BOTTOM, false)) {
            overridePendingTransition(0, R.anim.slide_out_from_bottom);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A pending invitation code takes priority over the phone steps, and the early return
        // keeps the phone step from being set up as well.
        if (RegisterGlobals.userBean.invitationCodePending) {
            // When the invitation step is to be skipped, a new InvitationCodePresenterImpl moves
            // straight on to the following step using this activity.
            if (AppContext.shouldSkipInvitedCode())
                new InvitationCodePresenterImpl().stepInNextPage(this);
            else
                hasStep(InvitationCodeFragment.class);
            return;
        }

        boolean fromBottom = getIntent().getBooleanExtra(KEY_SWITCH_TO_AREA_SELECT_FROM_BOTTOM, false);
        Bundle phoneRegParams = new Bundle();
        phoneRegParams.putBoolean(KEY_FROM_CHANGE_PHONE_NUMBER,
                getIntent().getBooleanExtra(KEY_FROM_CHANGE_PHONE_NUMBER, false));
        // For example, start(true, false, a) opens the area-select fragment with
        // fromChangePhoneNumber false, and start(false, true, a) opens the phone-registration
        // fragment with it true.
        navigateToStep(fromBottom ? RegisterPhoneAreaSelectFragment.class : RegisterPhoneRegFragment.class, phoneRegParams);
    }

    @Override
    public void onPageStateChanged(boolean isHideTitleBar, boolean showProgress, boolean showNotice, String stepTitle, String rightText, int rightTextColor) {
        // A colour of zero means the step wants no right button, so the button is hidden with GONE
        // and its space is freed. Any other colour shows rightText in that colour with the
        // background removed.
        if (rightTextColor != 0) {
            textRight.setBackground(null);
            textRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textRight, View.VISIBLE);
            textRight.setText(rightText);
            textRight.setTextColor(rightTextColor);
        } else {
            textRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textRight, View.GONE);
        }
    }

    @OnClick(R.id.back_icon)
    public void onBackClicked() {
        // The activity finishes only when canNavigate() is false. Clearing the pending flag
        // afterwards means the next launch starts at a phone step instead of the invitation step.
        if (!canNavigate()) {
            finish();
            RegisterGlobals.userBean.invitationCodePending = false;
        }
    }

    @OnClick(R.id.text_right)
    public void onClick() {
        // currentStep can be null before the first step is shown, and in that case the tap is
        // ignored.
        if (null != currentStep) {
            currentStep.onEnter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
