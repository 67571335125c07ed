/*
 * Runs after the follow request for a label succeeds. It shows a toast, marks the shared label
 * info as followed and hides the header's follow view at once.
 */
package lib.app.main.core.details.pic.callback;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.pic.model.LabelHeaderModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ToastUtils;

/**
 * The label of a detail header followed: the header's label counts as followed and its follow
 * button goes.
 */
public class SubscribeLabelCallback extends BaseSubscriber {

    public final LabelHeaderModel model;
    public final LabelHeaderModel.ViewHolder holder;

    public SubscribeLabelCallback(LabelHeaderModel model, LoadingView loadingView, LabelHeaderModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast("话题关注成功");
        model.labelInfo.labelIsSub = true;
        holder.tvSee.setVisibility(View.GONE);
        // The analytics agent is told of the visibility change separately from the setVisibility
        // call.
        VdsAgent.onSetViewVisibility(holder.tvSee, View.GONE);
    }
}
