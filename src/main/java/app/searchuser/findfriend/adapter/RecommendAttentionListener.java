/*
 * Follow toggle for a recommended-user row. Activation sends a follow request for the bean's uid
 * and deactivation sends an unfollow. On success it rederives the bean's relation through
 * RelationUtils and updates the state image. Only onSuccess is overridden, so a failed request
 * changes neither the relation nor the image.
 */
package app.searchuser.findfriend.adapter;

import app.ui.util.RelationUtils;

import android.view.View;

import com.pelrotia.pott.core.searchuser.fragment.findfriend.model.RecommendModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;

public class RecommendAttentionListener implements BaseStateImageView.StateImageOperate {

    public final RecommendModel model;
    public final RecommendModel.ViewHolder holder;

    public RecommendAttentionListener(RecommendModel model, RecommendModel.ViewHolder viewHolder) {
        this.model = model;
        this.holder = viewHolder;
    }

    @Override
    public void onActivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.bean.getUid()), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse data) {
                // The relation is recomputed from its current value with true, then the image
                // shows the checked state with the nickname.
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
                model.bean.setRelation(RelationUtils.updateRelation(false, model.bean.getRelation()));
                holder.imageAttention.showUnchecked();
                // Unlike the follow path, a successful unfollow also sets the button to GONE. It
                // disappears from the row and cannot be tapped again while it stays hidden.
                holder.imageAttention.setVisibility(View.GONE);
            }
        });
    }
}
