package report.presenter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.report.presenter.ReportPresenter;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ToastUtils;

/**
 * Result of a report submit; the screen may already be closed, so success is told by a toast.
 */
public class ReportSuccessCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public ReportPresenter presenter;

    public ReportSuccessCallback(ReportPresenter presenter, LoadingView loadingView) {
        super(loadingView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> response) {
        ToastUtils.showToastResource(R.string.report_submit_success);
    }
}
