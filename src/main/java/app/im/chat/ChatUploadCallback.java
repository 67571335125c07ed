/*
 * Subscriber for a chat resource upload that reports its result as a string: the uploaded URL on
 * success, or an empty string on failure. The callback must be non-null, since both paths call it
 * without a check.
 */
package app.im.chat;

import com.pelrotia.pott.core.im.entity.ChatUploadResourceData;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class ChatUploadCallback extends BaseSubscriber {

    public final Utils.Callback<String> callback;

    public ChatUploadCallback(IMReceiveHelper helper,LoadingView view, Utils.Callback<String> callback){
        super(view);
        this.callback=callback;
    }

    @Override
    public void onFail(String errorMessage) {
        callback.call("");
    }

    @Override
    public void onSuccess(Object o) {
        DataResponse res = (DataResponse) o;
        callback.call(((ChatUploadResourceData) res.data).getUrl());
    }

}
