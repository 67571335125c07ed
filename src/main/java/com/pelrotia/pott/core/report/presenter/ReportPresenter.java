/*
 * Drives the report flow. It turns a fetched reason list into selectable rows in the shared
 * adapter, marks the clicked reason as selected and records its child type, and submits a report.
 * Submission first uploads the screenshots one at a time through a recursive chain that shares
 * imagePathIndex and stringBuilder. It then sends the report, which carries the joined guids.
 * handleSubmitReportData resets both fields before the chain starts, so a submission has to begin
 * there and not in the upload method.
 */
package com.pelrotia.pott.core.report.presenter;

import android.text.TextUtils;

import com.pelrotia.pott.core.report.ReportContract;
import com.pelrotia.pott.core.report.entity.ItemReportReasonData;
import com.pelrotia.pott.core.report.entity.ReportReasonEntity;
import com.pelrotia.pott.core.report.entity.ReportScreenShotPicData;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.entity.SubmitReportData;
import com.pelrotia.pott.core.report.model.ItemReportReasonModel;
import com.pelrotia.pott.core.report.repository.ReportRepository;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.recycler.AdapterItem;
import report.presenter.ReportSuccessCallback;
import app.ui.list.LoadMoreAdapter;
import app.filter.ui.ImageLoader;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportPresenter extends ReportContract.Presenter<ReportRepository> {

    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    public SubmitReportData submitReportData = new SubmitReportData();
    /**
     * Collects the uploaded screenshot guids; replaced with a new builder at the start of each
     * submission.
     */
    public StringBuilder stringBuilder;
    /**
     * Position in the image path list during the chained uploads. It goes back to 0 after the
     * last path and at the start of each submission.
     */
    public int imagePathIndex;

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }

    public SubmitReportData getSubmitReportData() {
        return submitReportData;
    }

    /**
     * Rows are appended after whatever models the adapter already holds. Each row routes its
     * clicks back to updateSelectStatusWhenClick.
     */
    private void bindReportReasonData(ReportReasonEntity dataList) {
        List<ItemReportReasonData> list = dataList.getList();
        for (ItemReportReasonData reasonData : list) {
            ItemReportReasonModel reasonModel  =  new ItemReportReasonModel(reasonData);
            reasonModel.clickCallback = this::updateSelectStatusWhenClick;
            reasonModel.presenter = this;
            adapter.addModel(reasonModel);
        }
    }

    /**
     * Selection is decided by name, not by object. Every row whose name equals the clicked name
     * becomes selected and all others are cleared. TextUtils.equals treats two null names as
     * equal, so rows with null names select together.
     */
    private void updateSelectStatusWhenClick(ItemReportReasonData reasonData) {
        mView.notifyReportSent();

        submitReportData.setChildType(reasonData.getChildType());
        // Items that are not reason rows are skipped, so other adapter content is left alone.
        for (int i = 0; i < adapter.models.size(); i++) {
            AdapterItem item = (AdapterItem) adapter.models.get(i);
            if (item instanceof ItemReportReasonModel) {
                ItemReportReasonModel model = (ItemReportReasonModel)item;
                String selectName = reasonData.getName();
                String name = model.reasonData.getName();
                model.selected = TextUtils.equals(selectName, name);
            }
        }
        // A full refresh makes each row's bindData redraw its select icon from the updated flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadReportReasonData(ReportType fatherType) {
        // The reason list is requested by the father type's integer id.
        Flowable<DataResponse<ReportReasonEntity>> observable =  mRepository.loadReportReasonData(fatherType.getType());
        subscribe(observable,new BaseSubscriber<DataResponse<ReportReasonEntity>>(null){
            @Override
            public void onSuccess(DataResponse<ReportReasonEntity> dataResponse) {
                ReportReasonEntity model = dataResponse.data;
                bindReportReasonData(model);
            }
        });
    }

    @Override
    public void handleSubmitReportData(SubmitReportData submitReportData, Utils.Callback<Void> callback) {
        stringBuilder = new StringBuilder();
        imagePathIndex = 0;
        // The callback passed here runs once every screenshot has been handled. It calls the
        // view's callback first and only then sends the report request.
        uploadIMReportScreenShotPic(submitReportData,v ->{
            callback.call(null);
            Flowable<DataResponse<BaseResponse>> response = mRepository.submitReport(submitReportData);
            subscribe(response,new ReportSuccessCallback(this,null));
        });
    }

    // Uploads the screenshots one after another and collects their guids, comma-separated
    private void uploadIMReportScreenShotPic(SubmitReportData submitReportData, Utils.Callback<Void> callback) {
        // With no image paths the callback runs at once and setImages is not called.
        if (CommonUtils.isEmptyList(submitReportData.getImagePathList())){
            if (callback != null)
                callback.call(null);
            return;
        }
        // Past the last path the joined guids are stored, the callback runs and the index returns
        // to 0. For two paths this branch is reached on the third call, at index 2.
        if (imagePathIndex >= submitReportData.getImagePathList().size()){
            submitReportData.setImages(stringBuilder.toString());
            if (callback != null)
                callback.call(null);
            imagePathIndex=0;
            return;
        }
        String imagePath = submitReportData.getImagePathList().get(imagePathIndex);
        MultipartBody.Part multipartFile = getMultipartFile(imagePath);
        // A path that yields no upload part is skipped by moving to the next index without a
        // network call.
        if (multipartFile == null){
            imagePathIndex +=1;
            uploadIMReportScreenShotPic(submitReportData, callback);
            return;
        }
        // The next path is started only from onSuccess, so uploads run strictly one after another,
        // in list order.
        Flowable<DataResponse<ReportScreenShotPicData>> response = mRepository.uploadIMReportScreenShot(multipartFile);
        subscribe(response, new BaseSubscriber<DataResponse<ReportScreenShotPicData>>(null) {
            @Override
            public void onSuccess(DataResponse<ReportScreenShotPicData> bodyData) {
                // A guid gets a comma before it unless it is the first one collected. For three
                // paths giving a, b and c the result is "a,b,c".
                if (bodyData.data != null && !TextUtils.isEmpty(bodyData.data.getGuid())){
                    if (stringBuilder.length() > 0)
                        stringBuilder.append(",");
                    stringBuilder.append(bodyData.data.getGuid());
                }
                // The index advances even when no guid came back, so that image is simply left out
                // of the joined string.
                imagePathIndex +=1;
                uploadIMReportScreenShotPic(submitReportData, callback);
            }
        });
    }

    private MultipartBody.Part getMultipartFile(String imagePath) {
        // Invalid paths return null, which the upload chain treats as a path to skip.
        if (!CommonUtils.isValidInput(imagePath)) return null;
        // PNG images are converted to a JPG file in the cache directory first
        if (imagePath.endsWith(".png")){
            String filePath = CommonUtils.getCacheDirPath() + "/"
                    + System.currentTimeMillis() + ".jpg";
            ImageLoader.convertToJpg(imagePath,filePath);
            imagePath = filePath;
        }
        File file = new File(imagePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("jpg/jpeg"), file);
        // The file is sent as the multipart form field "resource", under its own file name.
        MultipartBody.Part multipartFile = MultipartBody.Part.createFormData("resource", file.getName(), requestBody);
        return multipartFile;
    }

}
