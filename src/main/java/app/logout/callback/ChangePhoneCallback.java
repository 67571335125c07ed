/*
 * Subscriber for a phone number change request. A response carrying data calls the given callback
 * with null, and a failure puts the server message into the activity's phone number error display.
 */
package app.logout.callback;

import com.pelrotia.pott.core.setting.activity.SettingChangePhoneNumActivity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class ChangePhoneCallback extends BaseSubscriber {

    public final SettingChangePhoneNumActivity activity;
    public final Utils.Callback callback;

    public ChangePhoneCallback(SettingChangePhoneNumActivity activity, LoadingView loadingView, Utils.Callback callback) {
        super(loadingView);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse response = (DataResponse) result;
        // A null response or null data returns without calling back, so the caller gets no result.
        if (response == null || response.data == null)
            return;

        callback.onResult(null);
    }

    @Override
    public void onFailToast(int code, int errored, String message) {
        activity.showPhoneNumError(message);
    }

}
