/*
 * Flips a new-style detail item between public and private after the server accepts the change.
 * The toast and the private marker's visibility are chosen from the old value, and then the flag
 * is inverted.
 */
package app.detail.action;

import android.view.View;

import com.pelrotia.pott.common.model.BaseNewDetailModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ToastUtils;

public class NewDetailVisibilityCallback extends BaseSubscriber {

    public final BaseNewDetailModel.ViewHolder holder;
    public final BaseNewDetailModel model;

    public NewDetailVisibilityCallback(BaseNewDetailModel model, LoadingView loadingView, BaseNewDetailModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        DataResponse dataResponse = (DataResponse) response;
        if (model.feedBean.isPrivate()) {
            ToastUtils.show("已设置为公开照片");
            holder.ivVisible.setVisibility(View.GONE);
        } else {
            ToastUtils.show("已设置为仅自己可见");
            holder.ivVisible.setVisibility(View.VISIBLE);
        }
        // Inverted last because the branch above reads the old value. For example, if private is
        // false, it shows the self-only toast, shows ivVisible and then stores true.
        model.feedBean.setPrivate(!model.feedBean.isPrivate());
    }
}
