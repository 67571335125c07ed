/*
 * Network subscriber for an IM chat token request. On success with a non-empty token, it logs the
 * given user into IM through the helper and then invokes the optional callback with null. On
 * failure it only invokes the callback, so a waiting caller resumes however the request ends.
 */
package app.im.chat;

import android.text.TextUtils;

import com.pelrotia.pott.core.im.entity.IMChatTokenEntity;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class ChatTokenCallback extends BaseSubscriber {

    public final IMReceiveHelper helper;
    public final User user;
    public final Utils.Callback callback;

    public ChatTokenCallback(IMReceiveHelper helper, LoadingView view, User user, Utils.Callback callback) {
        super(view);
        this.helper=helper;
        this.user=user;
        this.callback=callback;
    }

    @Override
    public void onFail(String errorMessage) {
        if (callback!=null){
            callback.call(null);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The casts assume a DataResponse whose data is an IMChatTokenEntity; any other type
        // throws ClassCastException.
        DataResponse res=(DataResponse) o;
        IMChatTokenEntity data=(IMChatTokenEntity) res.data;
        // With no data or an empty token, there is no login but the callback is still called.
        // Waiting callers are then notified on this path too.
        if (data==null||TextUtils.isEmpty(data.getToken())) {
            if (callback!=null){
                callback.call(null);
            }
        }else {
            helper.loginIM(user.getUid(),data.getToken());
            if (callback!=null){
                callback.call(null);
            }
        }
    }
}
