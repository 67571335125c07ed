/*
 * Connects a prize user's follow toggle to the attention API: activating sends a follow request
 * and deactivating a cancel request for model.user's uid. Only after the request succeeds does it
 * update the cached relation and set the toggle's checked state, so the model changes in step with
 * the server.
 */
package app.label.pager;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.details.location.label.model.PrizeUserModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;

public class PrizeFollowClickListener implements BaseStateImageView.StateImageOperate{
    public final PrizeUserModel model;
    public final PrizeUserModel.ViewHolder holder;

    public PrizeFollowClickListener(PrizeUserModel model, PrizeUserModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // The subscriber is given no LoadingView, so no loading state is tied to this request.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.user.getUid()), new BaseSubscriber(null){
            @Override
            public void onSuccess(Object response) {
                ToastUtils.showToast("关注成功");
                AppGlobals.notifyManager.refresh();
                // updateRelation(true, ...) derives the new relation from the old one instead of
                // overwriting it.
                model.user.setRelation(RelationUtils.updateRelation(true, model.user.getRelation()));
                holder.imageAdd.showChecked();
            }
        });
    }

    @Override
    public void onDeactivate() {
        // Unlike following, cancelling shows no toast and does not refresh the notify manager.
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.user.getUid()), new BaseSubscriber(null){
            @Override
            public void onSuccess(Object response) {
                model.user.setRelation(RelationUtils.updateRelation(false, model.user.getRelation()));
                holder.imageAdd.showUnchecked();
            }
        });
    }
}
