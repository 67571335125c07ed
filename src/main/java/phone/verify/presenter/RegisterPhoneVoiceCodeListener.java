package phone.verify.presenter;

import com.pelrotia.pott.core.register.fragment.frag_sms_verify.presenter.RegisterPhoneSMSVerifyPresenterImpl;
import com.pelrotia.pott.core.register.fragment.frag_sms_verify.view.RegisterPhoneSMSVerifyFragment;

import app.common.album.ConfirmCallback;
import app.register.RegisterGlobals;

/**
 * Confirm callback of the voice-code dialog: confirming asks for the code by voice call.
 */
public class RegisterPhoneVoiceCodeListener implements ConfirmCallback {
    public final RegisterPhoneSMSVerifyFragment fragment;

    public RegisterPhoneVoiceCodeListener(RegisterPhoneSMSVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dismiss() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
    }

    @Override
    public void cancel() {
        dismiss();
        ((RegisterPhoneSMSVerifyPresenterImpl) fragment.presenter).getVoicePhoneCode(
                RegisterGlobals.userBean.mobile, RegisterGlobals.userBean.countryCode);
    }
}
