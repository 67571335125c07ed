package app.download;

import com.pelrotia.pott.core.downloadPics.entity.UserMediaResourceEntity;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class UserMediaListCallback extends BaseSubscriber<DataResponse<UserMediaResourceEntity>> {
    public final DownloadManager manager;
    public final Utils.Callback callback;

    public UserMediaListCallback(DownloadManager manager, LoadingView view, Utils.Callback callback) {
        super(view);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<UserMediaResourceEntity> result) {
        // Neither result nor result.data is null-checked. An empty list reaches the callback as
        // an empty list of names, which ends the run as fully downloaded.
        List<String> fileNames = new ArrayList<>();
        // 获取到需要下载的资源
        if (!CommonUtils.isEmptyList(result.data.getList())) {
            for (UserMediaResourceEntity.Item item : result.data.getList()) {
                // Names are guid plus "." plus ext, e.g. "abc.mp4". startDownload branches on the
                // ".mp4" suffix.
                fileNames.add(item.getGuid() + "." + item.getExt());
            }
        }
        if (callback != null) {
            callback.call(fileNames);
        }
    }

    /** A failed request ends the run, so the next addCallback starts a new one. */
    @Override
    public void onFail(String message) {
        super.onFail(message);
        manager.downloading = false;
    }
}
