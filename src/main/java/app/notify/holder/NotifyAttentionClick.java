/*
 * Toggle handler for the add icon on an attention notification row, keyed by the notifying user's
 * uid. Activating sends an attention request. On success it shows a toast, refreshes the global
 * notify manager, updates the user's relation and checks the icon with the nickname. Deactivating
 * cancels the request and, on success, only updates the relation and unchecks the icon.
 */
package app.notify.holder;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.model.NotifyAttentionModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.pelrotia.pott.R;

public class NotifyAttentionClick implements BaseStateImageView.StateImageOperate {

    public final NotifyAttentionModel.ViewHolder holder;
    public final NotifyEntity.ListBean.UserBean userBean;

    public NotifyAttentionClick(NotifyAttentionModel model, NotifyEntity.ListBean.UserBean userBean, NotifyAttentionModel.ViewHolder holder) {
        this.userBean = userBean;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // The toast and the refresh come before the relation and icon updates, and all of them
        // happen only inside onSuccess.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(userBean.getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                ToastUtils.showToast(ScreenUtils.getString(R.string.notify_attention_click_toast));
                                AppGlobals.notifyManager.refresh();
                                // The relation is derived from its current value with the flag
                                // true, so RelationUtils decides the result from whatever relation
                                // the user already had.
                                userBean.setRelation(RelationUtils.updateRelation(true, userBean.getRelation()));
                                holder.imageAdd.showCheckedFor(userBean.getNickName());
                            }
                        }
                );

    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(userBean.getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                userBean.setRelation(RelationUtils.updateRelation(false, userBean.getRelation()));
                                holder.imageAdd.showUnchecked();
                            }
                        }
                );
    }
}
