/*
 * Subscriber for the logout verification request that reports the outcome as a boolean through an
 * optional callback: true on success, and false after a toast on failure.
 */
package app.logout.callback;

import com.pelrotia.pott.core.setting.activity.SettingLogoutActivity;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import app.util.ToastUtils;

public class LogoutVerifyCallback extends BaseSubscriber {

    public final Utils.Callback callback;

    public LogoutVerifyCallback(SettingLogoutActivity view, LoadingView loadingView, Utils.Callback callback) {
        super(loadingView);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse response = (DataResponse) result;
        // Success is reported whatever the response holds; a null callback just skips the report.
        if (callback != null) {
            callback.onResult(true);
        }
    }

    @Override
    public void onFailToast(int code, int errored, String message) {
        // The toast is shown before the callback runs, and also when no callback was given.
        ToastUtils.showToast(CommonUtils.nullToEmptyString(message));
        if (callback != null) {
            callback.onResult(false);
        }
    }

}
