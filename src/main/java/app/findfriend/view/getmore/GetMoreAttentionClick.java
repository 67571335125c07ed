/*
 * Toggle handler for the attention icon on one recommended-user row. Activating sends an attention
 * request for that user's uid, and deactivating cancels it. Each success writes the new relation
 * back to the user object in the model and then switches the icon, so the model and the row change
 * together.
 */
package app.findfriend.view.getmore;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.home.fragment.contents.findfriend.getmore.model.GetMoreModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.DataResponse;

public class GetMoreAttentionClick implements BaseStateImageView.StateImageOperate {

    public final GetMoreModel model;
    public final GetMoreModel.ViewHolder holder;

    public GetMoreAttentionClick(GetMoreModel model, GetMoreModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // Only onSuccess is overridden, so the relation and the icon change only after the request
        // succeeds; this code leaves both as they were until then.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.recommendUser.getUser().getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                model.recommendUser.getUser().setRelation(RelationUtils.updateRelation(true, model.recommendUser.getUser().getRelation()));
                                holder.imageAttention.showCheckedFor(model.recommendUser.getUser().getNickName());
                            }
                        }
                );
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.recommendUser.getUser().getUid()),
                        new BaseSubscriber<DataResponse>(null) {
                            public void onSuccess(DataResponse dataResponse) {
                                // The relation is recomputed from its current value with the flag
                                // false, so it reflects the cancelled attention before the icon is
                                // cleared.
                                model.recommendUser.getUser().setRelation(RelationUtils.updateRelation(false, model.recommendUser.getUser().getRelation()));
                                holder.imageAttention.showUnchecked();
                            }
                        }
                );
    }
}
