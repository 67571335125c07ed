/*
 * Requests location data through the repository and hands results to callbacks on success. Each
 * method subscribes to one repository Flowable with a BaseSubscriber tied to mView. The three
 * fetching methods drop the result when mView is null by then. The list and picture fetches also
 * drop a null or empty list, so their callers are called back only with a non-empty list.
 * Submission has no callback and reports its outcome through the log reporter and a toast.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter;

import com.pelrotia.pott.core.locationcommit.unlockedlocation.UnlockedLocationContract$Presenter;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationPicsData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.repository.UnlockedLocationRepository;
import com.pelrotia.pott.framework.Utils;

import app.log.upload.LogReporter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.location.submit.SubmitLocationParam;

import java.util.List;

public class UnlockedLocationPresenter extends UnlockedLocationContract$Presenter<UnlockedLocationRepository> {

    /**
     * start is passed through to the repository as the list offset; the select step passes 0 first
     * and then the nextStart of the last page it received.
     */
    public void getUploadLocationData(int start, Utils.Callback<UnLockLocationData> callback) {
        subscribe(mRepository.getUnlockedLocationList(start), new BaseSubscriber<DataResponse<UnLockLocationData>>(mView) {
            @Override public void onSuccess(DataResponse<UnLockLocationData> dataResponse) {
                if (mView != null) {
                    UnLockLocationData result = dataResponse.data;
                    // With a missing or empty list the callback is skipped, so the caller gets no
                    // signal at all for that request.
                    if (result != null && result.getList() != null && result.getList().size() != 0) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                }
            }
        });
    }

    public void getUnlockLocationPics(String sid, Utils.Callback<UnLockLocationPicsData> callback) {
        subscribe(mRepository.getUnlockLocationPicList(sid), new BaseSubscriber<DataResponse<UnLockLocationPicsData>>(mView) {
            @Override public void onSuccess(DataResponse<UnLockLocationPicsData> dataResponse) {
                if (mView != null) {
                    UnLockLocationPicsData result = dataResponse.data;
                    if (result != null && result.getList() != null && result.getList().size() != 0) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                }
            }
        });
    }

    public void getSelectLocationType(Utils.Callback<List<SelectLocationTypeData>> callback) {
        subscribe(mRepository.selectLocationType(), new BaseSubscriber<DataResponse<List<SelectLocationTypeData>>>(mView) {
            @Override public void onSuccess(DataResponse<List<SelectLocationTypeData>> dataResponse) {
                if (mView != null) {
                    // Unlike the two fetches above, the type list is passed on even when it is
                    // null or empty.
                    if (callback != null) {
                        callback.onResult(dataResponse.data);
                    }
                }
            }
        });
    }

    public void submitRecommendLocation(SubmitLocationParam param, List<String> morePics) {
        subscribe(mRepository.submitRecommendLocation(param, morePics), new BaseSubscriber<DataResponse<Object>>(mView) {

            // Failure keeps the superclass handling and also records the message under the
            // LOCATION_RECOMMEND tag.
            @Override public void onFail(String msg) {
                super.onFail(msg);
                LogReporter.error("LOCATION_RECOMMEND", "location submit failed msg:"+msg);
            }

            // Success is logged under the same tag and a toast is shown; the response body is not
            // read.
            @Override public void onSuccess(DataResponse<Object> result) {
                LogReporter.error("LOCATION_RECOMMEND", "location submit success");
                ToastUtils.showToast("提交成功");
            }
        });
    }
}
