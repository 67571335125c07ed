/*
 * Subscriber that hands the data of a fetched DataResponse to an optional callback and passes null
 * to it when the request fails. The loading view goes to the base subscriber.
 */
package app.share.mapstyle.presenter;

import com.pelrotia.pott.core.share.mapStyle.presenter.MapShareStylePresenter;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class StyleFetchCallback extends BaseSubscriber {

    //回调
    public final Utils.Callback callback;

    /**
     * The presenter argument is not kept.
     */
    public StyleFetchCallback(MapShareStylePresenter mapShareStylePresenter,
                              LoadingView loadingView, Utils.Callback callback) {
        super(loadingView);
        this.callback = callback;
    }

    @Override
    public void onFail(String msg) {
        if (callback != null) {
            callback.call(null);
        }
    }

    @Override
    public void onSuccess(Object result) {
        DataResponse response = (DataResponse) result;

        // A null response or null data returns without calling the callback. On failure, by
        // contrast, the callback receives null.
        if (response == null) {
            return;
        }

        Object data = response.data;
        if (data == null) {
            return;
        }

        if (callback != null) {
            callback.call(data);
        }
    }
}
