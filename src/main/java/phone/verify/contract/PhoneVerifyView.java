package phone.verify.contract;

import app.flow.presenter.LoadingView;

/**
 * View of the SMS code step. notifyVerifyFailed is called once the server has accepted the typed
 * code, and the step then logs in or changes the phone number with it.
 */
public interface PhoneVerifyView extends LoadingView {

    void notifyVerifyFailed();
}
