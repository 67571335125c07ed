/*
 * Delivers the quick-share user list from a server request to a callback, always as a list, which
 * is empty on failure or when no users come back. A non-empty result is first cached as JSON under
 * key_cache_share_user_data, which ShareDialogHelper.showShareDialog reads to fill its avatar row
 * before the request answers.
 */
package app.share.card;

import com.pelrotia.pott.core.share.common.entity.QuickShareUserEntity;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.common.SpUtils;
import app.perf.json.JsonUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

import java.util.Collections;
import java.util.List;

public class QuickShareUserCallback extends BaseSubscriber<DataResponse<QuickShareUserEntity>> {
    public final Utils.Callback callback;

    public QuickShareUserCallback(ShareDialogHelper helper,
                                  LoadingView loadingView, Utils.Callback callback) {
        super(loadingView);
        this.callback = callback;
    }

    @Override
    public void onFail(String error) {
        // An empty list makes the showShareDialog callback hide the row.
        callback.call(Collections.emptyList());
    }

    @Override
    public void onSuccess(DataResponse<QuickShareUserEntity> response) {
        if (response.data == null || CommonUtils.isEmptyList(response.data.getList())) {
            callback.call(Collections.emptyList());
        } else {
            List<ShareUserEntity> datas = response.data.getList();
            // 缓存结果
            SpUtils spUtils = SpUtils.getDefault();
            String json = JsonUtils.toJson(datas);
            // Cached before the callback runs, so the next dialog starts from the newest list.
            spUtils.preferences.edit().putString("key_cache_share_user_data", json).apply();
            callback.call(datas);
        }
    }
}
