/*
 * Request subscriber for a user card. On success it passes the response data, cast to
 * UserCardEntity, to the handler's openShareView together with the uid and source. On failure it
 * opens UserCardActivity for the uid from the top activity, but only if one exists and is not
 * finishing.
 */
package app.user.card.share;

import android.app.Activity;
import android.content.Intent;

import com.pelrotia.pott.common.entity.UserCardEntity;
import com.pelrotia.pott.core.user.UserCardActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class UserCardCallback extends BaseSubscriber {
    private final String uid;
    private final String source;
    private final UserCardShareHandler handler;

    public UserCardCallback(UserCardShareHandler handler, LoadingView loadingView, String uid, String source) {
        super(loadingView);
        this.handler = handler;
        this.uid = uid;
        this.source = source;
    }

    @Override
    public void onSuccess(Object t) {
        handler.openShareView(uid, source, (UserCardEntity) ((DataResponse) t).data);
    }

    @Override
    public void onFail(String message) {
        Activity activity = AppGlobals.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, UserCardActivity.class);
            intent.putExtra("uid", uid);
            activity.startActivity(intent);
        }
    }
}
