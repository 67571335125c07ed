/*
 * Toggle handler for the add icon on an invite-use notification row, targeting the user inside the
 * model's list entry. Activation sends an attention request. On success it shows a fixed toast,
 * refreshes the notify manager, updates the user's relation and checks the icon with the nickname.
 * Deactivation cancels the request and, on success, reverses only the relation and the icon.
 */
package app.notify.holder;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyInviteUseModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ToastUtils;

public class NotifyInviteClick implements BaseStateImageView.StateImageOperate {

    public final NotifyInviteUseModel.ViewHolder holder;
    public final NotifyInviteUseModel model;

    public NotifyInviteClick(NotifyInviteUseModel model, NotifyInviteUseModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.listBean.getUser().getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                // The toast text here is a literal, not a string resource.
                                ToastUtils.showToast("关注成功");
                                AppGlobals.notifyManager.refresh();
                                model.listBean.getUser().setRelation(RelationUtils.updateRelation(true, model.listBean.getUser().getRelation()));
                                holder.imageAdd.showCheckedFor(model.listBean.getUser().getNickName());
                            }
                        }
                );

    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.listBean.getUser().getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                // Passing false lets RelationUtils derive the post-cancel relation
                                // from the current one, and the toast and refresh from activation
                                // are not repeated.
                                model.listBean.getUser().setRelation(RelationUtils.updateRelation(false, model.listBean.getUser().getRelation()));
                                holder.imageAdd.showUnchecked();
                            }
                        }
                );
    }
}
