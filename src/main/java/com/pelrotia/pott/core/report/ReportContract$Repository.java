package com.pelrotia.pott.core.report;

import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;
import com.pelrotia.pott.core.report.entity.SubmitReportData;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

public interface ReportContract$Repository extends BaseModel {
    Flowable<DataResponse<ReportReasonEntity>> loadReportReasonData(int type);

    /**
     * Takes one object, while the API method needs its fields passed separately.
     */
    Flowable<DataResponse<BaseResponse>> submitReport(SubmitReportData submitReportData);

    Flowable<DataResponse<ReportScreenShotPicData>> uploadIMReportScreenShot(MultipartBody.Part body);
}
