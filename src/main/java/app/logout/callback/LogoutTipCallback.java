/*
 * Subscriber that stores the returned logout tip data on the deal activity, and on failure shows a
 * toast with the error text passed through nullToEmptyString.
 */
package app.logout.callback;

import com.pelrotia.pott.core.setting.activity.SettingLogoutDealActivity;
import com.pelrotia.pott.core.setting.fragment.main.entity.LogoutTipInfoData;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import app.util.ToastUtils;

public class LogoutTipCallback extends BaseSubscriber {

    public final SettingLogoutDealActivity activity;

    public LogoutTipCallback(SettingLogoutDealActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse response = (DataResponse) result;

        // The cast assumes data is LogoutTipInfoData; a null response throws before the field is
        // set.
        activity.logoutTipInfo = (LogoutTipInfoData) response.data;

    }

    @Override
    public void onFail(String error) {
        ToastUtils.showToast(CommonUtils.nullToEmptyString(error));
    }

}
