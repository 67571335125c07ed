package phone.verify.presenter;

import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

/**
 * Result of the change-phone request: success runs onSuccess, a failure (its message already shown
 * by BaseSubscriber) runs onFailure when one is given.
 */
public class ChangePhoneVerifyCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public final Utils.Callback<String> onFailure;
    public final Utils.Callback<Void> onSuccess;

    public ChangePhoneVerifyCallback(LoadingView view, Utils.Callback<String> onFailure, Utils.Callback<Void> onSuccess) {
        super(view);
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> response) {
        if (onSuccess != null) {
            onSuccess.onResult(null);
        }
    }

    @Override
    public void onFail(String message) {
        if (onFailure != null) {
            onFailure.onResult(message);
        }
    }
}
