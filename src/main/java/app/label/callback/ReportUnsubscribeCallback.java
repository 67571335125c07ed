/*
 * Undoes the report screen's subscribed state after a successful unsubscribe. It shows a toast,
 * restores the subscribe mark's text, makes both the mark and the right-hand text visible again
 * and clears the subscribed flag.
 */
package app.label.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.label.view.NewUserReportActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ToastUtils;

public class ReportUnsubscribeCallback extends BaseSubscriber {
    public final NewUserReportActivity activity;

    public ReportUnsubscribeCallback(NewUserReportActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("已取消订阅");
        // The text is reset before the mark is shown, because subscribing hid the mark without
        // changing its label.
        activity.imageMark.setText("订阅");
        TextView imageMark = activity.imageMark;
        imageMark.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(imageMark, View.VISIBLE);
        TextView textRight = activity.textRight;
        textRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textRight, View.VISIBLE);
        activity.subscribed = false;
    }
}
