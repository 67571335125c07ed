/*
 * Subscriber for the avatar upload request. On success it clears the stored selected avatar path
 * and source in the preferences named Pott, then logs the result. On failure it runs the base
 * subscriber's handling first and then logs. The upload task passed to the constructor is not
 * kept.
 */
package app.home.avatar;

import com.pelrotia.pott.core.home.activity.presenter.HomePresenterImpl;

import app.common.SpUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.log.upload.LogReporter;
import app.model.response.DataResponse;

public class AvatarUploadCallback extends BaseSubscriber {

    public AvatarUploadCallback(HomePresenterImpl.AvatarUploadTask listener, LoadingView LoadingView) {
        super(LoadingView);
    }

    @Override
    public void onSuccess(Object data) {
        DataResponse dataResponse = (DataResponse) data;
        //上传成功清除sp中的发布路径和id
        SpUtils.getInstance("Pott").preferences
                .edit().putString("selectAvatar", "").apply();
        // Each key is written with its own edit and apply, so the two writes are not atomic
        // together.
        SpUtils.getInstance("Pott").preferences
                .edit().putString("src", "").apply();

        LogReporter.error("TAG_UPLOAD_PIC"," 上传头像成功");
    }

    @Override
    public void onFail(String errMsg) {
        super.onFail(errMsg);
        LogReporter.error("TAG_UPLOAD_PIC"," 上传头像失败");
    }
}
