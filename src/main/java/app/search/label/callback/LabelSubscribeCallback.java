/*
 * Subscriber for a label-subscribe request that updates local state once the request succeeds. It
 * holds the list row's model and view holder, so onSuccess can mark the label as subscribed and
 * hide that row's button.
 */
package app.search.label.callback;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.searchall.fragment.label.model.SearchLabelModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class LabelSubscribeCallback extends BaseSubscriber {

    public final SearchLabelModel                  model;
    public final SearchLabelModel.ViewHolder       holder;

    public LabelSubscribeCallback(SearchLabelModel model,LoadingView loadingView,SearchLabelModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        DataResponse response = (DataResponse) o;
        // Updates the model as well as the view, so a rebound row keeps the subscribed state.
        model.entity.setLabel_is_sub(true);
        TextView ctv = holder.tvSee;
        ctv.setVisibility(View.GONE);
        // Reports the visibility change to VdsAgent after it is applied.
        VdsAgent.onSetViewVisibility(ctv, View.GONE);
    }
}
