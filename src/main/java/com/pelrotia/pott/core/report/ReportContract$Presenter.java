package com.pelrotia.pott.core.report;

import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.entity.SubmitReportData;
import com.pelrotia.pott.framework.Utils;

import report.contract.ReportResultView;
import app.flow.presenter.BasePresenter;

public abstract class ReportContract$Presenter<Repository>   extends BasePresenter<ReportContract$Repository, ReportResultView>{
    /**
     * onSuccess takes Void, so it only signals completion and passes no server result.
     */
    public abstract void handleSubmitReportData(SubmitReportData submitReportData,Utils.Callback<Void> onSuccess);

    public abstract void loadReportReasonData(ReportType reportType);
}
