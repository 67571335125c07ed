/*
 * Drives a follow toggle image in a praise list row. Activating it asks the server to follow the
 * row's user, and deactivating asks it to unfollow. Only when the request succeeds does the shared
 * list item get its relation updated through RelationUtils and the row's image switched, so a
 * failed request leaves both unchanged. A successful follow also shows a toast and refreshes the
 * global notification manager.
 */
package app.praise.ui;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.PraiseListEntity;
import com.pelrotia.pott.core.praise.model.PraiseModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;

public class FollowStateListener implements BaseStateImageView.StateImageOperate {
    /**
     * Row views whose follow image is switched after a server reply.
     */
    public final PraiseModel.ViewHolder holder;

    /**
     * Source of the list item whose uid is sent and whose relation is rewritten.
     */
    public final PraiseModel model;

    public FollowStateListener(PraiseModel model, PraiseModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.item.getUid()), new BaseSubscriber<DataResponse<Object>>(null) {
            @Override
            public void onSuccess(DataResponse<Object> objectDataResponse) {
                PraiseListEntity.ListBean item = model.item;
                item.setRelation(RelationUtils.updateRelation(false, item.getRelation()));
                holder.imageAdd.showUnchecked();
            }
        });
    }

    @Override
    public void onActivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.item.getUid()), new BaseSubscriber<DataResponse<Object>>(null) {
            @Override
            public void onSuccess(DataResponse<Object> objectDataResponse) {
                ToastUtils.showToastResource(R.string.t_notice_attention_sucessuful);
                AppGlobals.notifyManager.refresh();
                PraiseListEntity.ListBean item = model.item;
                item.setRelation(RelationUtils.updateRelation(true, item.getRelation()));
                holder.imageAdd.showCheckedFor(model.item.getNickName());
            }
        });
    }
}
