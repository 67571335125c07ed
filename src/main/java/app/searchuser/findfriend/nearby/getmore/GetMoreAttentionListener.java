/*
 * Sends a follow request when the state image activates and an unfollow when it deactivates, aimed
 * at the uid of the row's user. On success it recomputes that user's relation and switches the
 * image to checked with the nickname, or to unchecked. A failure leaves both unchanged, since only
 * onSuccess is overridden.
 */
package app.searchuser.findfriend.nearby.getmore;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.core.search.fragment.findfriend.getmore.model.GetMoreModel;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.http.common.ObservableUtil;
import app.model.response.DataResponse;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;

/**
 * Follow toggle for a get-more row. The user is read through model.listBean.getUser(), unlike the
 * other listeners, which read model.bean directly.
 */
public class GetMoreAttentionListener implements BaseStateImageView.StateImageOperate {

     public final GetMoreModel model;
     public final GetMoreModel.ViewHolder holder;

    public GetMoreAttentionListener(GetMoreModel model, GetMoreModel.ViewHolder holder){
        this.model = model;
        this.holder = holder;
    }


    @Override
    public void onActivate() {
        // getUser() is read again at each use rather than cached. The request and the later
        // success callback each see whatever user listBean holds at that moment, and a null user
        // throws here.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.listBean.getUser().getUid()), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse data){
                model.listBean.getUser().setRelation(RelationUtils.updateRelation(true, model.listBean.getUser().getRelation()));
                holder.imageAttention.showCheckedFor(model.listBean.getUser().getNickName());
            }
        });
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.listBean.getUser().getUid()), new BaseSubscriber<DataResponse>(null) {
            @Override
            public void onSuccess(DataResponse data){
                // The relation is rederived with false from the current value before the image is
                // reset.
                model.listBean.getUser().setRelation(RelationUtils.updateRelation(false, model.listBean.getUser().getRelation()));
                holder.imageAttention.showUnchecked();
            }
        });
    }
}
