/*
 * After a successful topic unfollow, shows a toast, sets the follow mark's text back and makes the
 * mark visible again, then clears the activity's followed flag. Unlike the follow callback, it
 * leaves the right-hand text's visibility as it is.
 */
package app.label.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.label.view.NewLabelDetailActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ToastUtils;

public class LabelUnfollowCallback extends BaseSubscriber {
    public final NewLabelDetailActivity activity;

    public LabelUnfollowCallback(NewLabelDetailActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("已取消关注");
        activity.imageMark.setText("关注");
        TextView imageMark = activity.imageMark;
        imageMark.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(imageMark, View.VISIBLE);
        activity.followed =false;
    }
}
