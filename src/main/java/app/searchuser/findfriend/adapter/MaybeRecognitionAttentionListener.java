/*
 * Follow toggle for a may-know row. Activating the state image sends a follow request for the
 * bean's uid, and deactivating it sends an unfollow. Only after a request succeeds does it update
 * the bean's relation and redraw the image, so the model and the button stay in step with the
 * server.
 */
package app.searchuser.findfriend.adapter;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.searchuser.fragment.findfriend.model.MaybeRecognitionModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;

public class MaybeRecognitionAttentionListener implements BaseStateImageView.StateImageOperate {

    public final MaybeRecognitionModel model;
    public final MaybeRecognitionModel.ViewHolder holder;

    public MaybeRecognitionAttentionListener(MaybeRecognitionModel model, MaybeRecognitionModel.ViewHolder viewHolder) {
        this.model = model;
        this.holder = viewHolder;
    }

    @Override
    public void onActivate() {
        // Only onSuccess is overridden here, so on failure this listener leaves both the relation
        // and the image as they were.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.bean.getUid()), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse data) {
                // The new relation is derived by RelationUtils from the current value with true;
                // it is not assigned outright.
                model.bean.setRelation(RelationUtils.updateRelation(true, model.bean.getRelation()));
                holder.imageAttention.showCheckedFor(model.bean.getNickName());
            }
        });
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.bean.getUid()), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse data) {
                // This mirrors the follow path, deriving the relation with false before the image
                // is reset to unchecked.
                model.bean.setRelation(RelationUtils.updateRelation(false, model.bean.getRelation()));
                holder.imageAttention.showUnchecked();
            }
        });
    }
}
