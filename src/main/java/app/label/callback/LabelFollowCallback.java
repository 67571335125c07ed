/*
 * After a successful topic follow request, shows a confirmation toast, hides both the activity's
 * follow mark and its right-hand text, and sets the activity's followed flag to true.
 */
package app.label.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.label.view.NewLabelDetailActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ToastUtils;

public class LabelFollowCallback extends BaseSubscriber {
    public final NewLabelDetailActivity activity;

    public LabelFollowCallback(NewLabelDetailActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("话题关注成功");
        TextView imageMark = activity.imageMark;
        imageMark.setVisibility(View.GONE);
        // Each setVisibility is paired with a VdsAgent call so the analytics SDK records the
        // change, and both calls must stay together.
        VdsAgent.onSetViewVisibility(imageMark, View.GONE);
        TextView textRight = activity.textRight;
        textRight.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(textRight, View.GONE);
        activity.followed = true;
    }
}
