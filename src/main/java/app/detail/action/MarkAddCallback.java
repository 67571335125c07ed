/*
 * Handles a successful mark request on a label item. It sets the list bean to marked, adds one to
 * its mark count, rebinds the mark views and shows a marked tip for the address. Tapping the tip
 * opens the marked-places screen with the bean's country, feed id, address and parsed coordinates.
 */
package app.detail.action;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.model.BaseLabelModel;
import com.pelrotia.pott.common.model.BaseLabelPresenter;

import app.common.album.Router;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ParseUtils;
import app.filter.ui.ImageLoader;

public class MarkAddCallback extends BaseSubscriber {

    public final BaseLabelModel.ViewHolder holder;
    public final BaseLabelModel model;

    public MarkAddCallback(BaseLabelModel model, LoadingView loadingView, BaseLabelModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        DataResponse dataResponse = (DataResponse) response;
        model.listBean.setSid_is_mark(1);
        // The count is raised locally, so 7 becomes 8, before bindMarkTo reads it and shows the
        // new values.
        model.listBean.setSid_mark_num(model.listBean.getSid_mark_num() + 1);
        BaseLabelModel.bindMarkTo(model, holder);
        ImageLoader.showMarkedTip(((BaseLabelPresenter) model.presenter).getActivity(), model.listBean.getAddress(), view -> {
            VdsAgent.lambdaOnClick(view);
            // lat and lng are stored as strings and are parsed with ParseUtils only when the tip
            // is tapped.
            Router.openWantToGoMarked(((BaseLabelPresenter) model.presenter).getActivity(),
                    model.listBean.getCountry(),
                    model.listBean.getFeedid(),
                    model.listBean.getAddress(),
                    ParseUtils.parseDouble(model.listBean.getLat()),
                    ParseUtils.parseDouble(model.listBean.getLng()), 13);
        });
    }

}
