/*
 * Turns report calls into requests on the report API. Each method obtains the API service through
 * CommonUtils.createCachedService and returns that service's Flowable unchanged. submitReport
 * spreads a SubmitReportData into the API's separate parameters.
 */
package com.pelrotia.pott.core.report.repository;

import com.pelrotia.pott.core.report.ReportContract;
import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;
import com.pelrotia.pott.core.report.entity.SubmitReportData;
import com.pelrotia.pott.core.report.http.ReportAboutApi;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

public class ReportRepository implements ReportContract.Repository {

    @Override
    public Flowable<DataResponse<ReportReasonEntity>> loadReportReasonData(int fatherId){
        // The service is looked up on every call, not kept in a field.
        ReportAboutApi reportAboutApi =  CommonUtils.createCachedService(ReportAboutApi.class);
        return reportAboutApi.loadReportReasonData(fatherId);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> submitReport(SubmitReportData submitReportData) {
        ReportAboutApi reportAboutApi =  CommonUtils.createCachedService(ReportAboutApi.class);
        // The arguments are positional and must stay in the order the API method declares.
        // Swapping two values of the same type, such as two ids, would still compile but send
        // wrong data.
        return reportAboutApi.submitReport(submitReportData.getLoginUid(),
                submitReportData.getBeReporter(),
                submitReportData.getChildType(),
                submitReportData.getCid(),
                submitReportData.getDesc(),
                submitReportData.getFatherType(),
                submitReportData.getFeedId(),
                submitReportData.getImages());
    }

    @Override
    public Flowable<DataResponse<ReportScreenShotPicData>> uploadIMReportScreenShot(MultipartBody.Part part) {
        ReportAboutApi reportAboutApi =  CommonUtils.createCachedService(ReportAboutApi.class);
        return reportAboutApi.uploadIMReportScreenShot(part);
    }
}
