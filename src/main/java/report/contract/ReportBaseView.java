package report.contract;

import app.flow.presenter.LoadingView;

/**
 * A report screen driven by ReportPresenter.
 */
public interface ReportBaseView extends LoadingView {
}
