/*
 * After a successful subscribe request from the report screen, shows a toast, hides the subscribe
 * mark and the right-hand text, and sets the activity's subscribed flag to true.
 */
package app.label.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.label.view.NewUserReportActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ToastUtils;

public class ReportSubscribeCallback extends BaseSubscriber {
    public final NewUserReportActivity activity;

    public ReportSubscribeCallback(NewUserReportActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("标签订阅成功");
        TextView imageMark = activity.imageMark;
        imageMark.setVisibility(View.GONE);
        // The VdsAgent call mirrors each setVisibility so the analytics SDK sees the change.
        VdsAgent.onSetViewVisibility(imageMark, View.GONE);
        TextView textRight = activity.textRight;
        textRight.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(textRight, View.GONE);
        activity.subscribed = true;
    }
}
