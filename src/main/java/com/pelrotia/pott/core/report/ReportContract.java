/*
 * Declares the report flow. The presenter loads the reasons for a ReportType and submits a filled
 * report. The repository requests reasons by an int type, sends the report and uploads a
 * screenshot as a multipart part, each answering with a Flowable.
 */
package com.pelrotia.pott.core.report;

import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.entity.SubmitReportData;
import com.pelrotia.pott.framework.Utils;
import report.contract.ReportResultView;
import app.flow.presenter.BasePresenter;
import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;
import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import io.reactivex.Flowable;
import okhttp3.MultipartBody;

public interface ReportContract {

    public abstract class Presenter<Repository>   extends BasePresenter<ReportContract.Repository, ReportResultView>{
        /**
         * onSuccess takes Void, so it only signals completion and passes no server result.
         */
        public abstract void handleSubmitReportData(SubmitReportData submitReportData,Utils.Callback<Void> onSuccess);

        /**
         * The presenter takes a ReportType but the repository takes an int, so an implementation
         * has to map one to the other before calling it.
         */
        public abstract void loadReportReasonData(ReportType reportType);
    }

    public interface Repository extends BaseModel {
        Flowable<DataResponse<ReportReasonEntity>> loadReportReasonData(int type);

        /**
         * Takes one object, while the API method needs its fields passed separately.
         */
        Flowable<DataResponse<BaseResponse>> submitReport(SubmitReportData submitReportData);

        Flowable<DataResponse<ReportScreenShotPicData>> uploadIMReportScreenShot(MultipartBody.Part body);
    }
}
