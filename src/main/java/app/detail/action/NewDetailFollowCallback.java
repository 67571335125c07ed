/*
 * Handles a successful follow request made from a new-style detail item. It hides the follow
 * button, shows a success toast, refreshes the shared page helper, marks the user as followed and
 * notifies the presenter that the feed changed. The loading view goes to BaseSubscriber, while the
 * holder, user and model are kept so onSuccess can update them in place.
 */
package app.detail.action;

import app.ui.util.RelationUtils;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonSimpleUser;
import com.pelrotia.pott.common.model.BaseNewDetailModel;

import app.startup.helper.AppContext;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ToastUtils;

public class NewDetailFollowCallback extends BaseSubscriber {

    public final BaseNewDetailModel.ViewHolder holder;
    public final CommonSimpleUser user;
    public final BaseNewDetailModel model;

    public NewDetailFollowCallback(BaseNewDetailModel model, LoadingView loadingView, BaseNewDetailModel.ViewHolder holder, CommonSimpleUser user) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
        this.user = user;
    }

    @Override public void onSuccess(Object response) {
        DataResponse dataResponse = (DataResponse) response;
        // 手动校正UI
        holder.mTextViewNickName.setText(user.getNickName());
        holder.mTextViewAttention.setVisibility(View.GONE);
        // Reports the GONE change to VdsAgent right after setting it, so the hook sees the view's
        // current state.
        VdsAgent.onSetViewVisibility(holder.mTextViewAttention, View.GONE);
        ToastUtils.show("关注成功");

        AppContext.pageHelper.refresh();

        // 在关注成功后，调整模型中是否已关注字段
        user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));

        // The presenter is notified last, after the user's relation has already been updated.
        model.presenter.notifyDataChange("HOME_MAP_NEAR_PIC_DATA", model.feedBean);
    }

}
