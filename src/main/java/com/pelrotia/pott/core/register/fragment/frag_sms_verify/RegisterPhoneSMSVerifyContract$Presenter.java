/*
 * Abstract presenter for the SMS verification step. Subclasses must request a code, check an
 * entered code and log in, working on the repository and PhoneVerifyView types given to
 * BasePresenter.
 */
package com.pelrotia.pott.core.register.fragment.frag_sms_verify;

import app.flow.presenter.BasePresenter;
import phone.verify.contract.PhoneVerifyView;

public abstract class RegisterPhoneSMSVerifyContract$Presenter<Repository>
        extends BasePresenter<RegisterPhoneSMSVerifyContract$Repository, PhoneVerifyView>
{
    public abstract void getPhoneCode(String mobile, String countryCode);
    public abstract void verifyPhoneCode(String mobile, String countryCode, String code);
    public abstract void login(String mobile, String countryCode, String code,
                               String inviteCode);
}
