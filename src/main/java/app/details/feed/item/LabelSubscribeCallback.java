package app.details.feed.item;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.feed.model.LabelHeaderModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

/**
 * Runs after the label header's subscribe request succeeds: the label counts as subscribed and
 * the subscribe button is hidden.
 */
public class LabelSubscribeCallback extends BaseSubscriber {

    public final LabelHeaderModel model;
    public final LabelHeaderModel.ViewHolder holder;

    public LabelSubscribeCallback(LabelHeaderModel model, LoadingView loadingView, LabelHeaderModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        model.labelInfo.labelIsSub = true;
        holder.tvSee.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.tvSee, View.GONE);
    }
}
