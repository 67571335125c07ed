package com.pelrotia.pott.core.report;

import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;
import com.pelrotia.pott.core.report.entity.SubmitReportData;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import i.a.f_2;

import m.d0;

public interface ReportContract$Repository extends BaseModel {
    f_2<DataResponse<ReportReasonEntity>> loadReportReasonData(int type);

    /**
     * Takes one object, while the API method needs its fields passed separately.
     */
    f_2<DataResponse<BaseResponse>> submitReport(SubmitReportData submitReportData);

    f_2<DataResponse<ReportScreenShotPicData>> uploadIMReportScreenShot(d0.b_2 body);
}
