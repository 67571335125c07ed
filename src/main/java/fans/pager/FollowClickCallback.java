/*
 * Handles the follow icon of one followers-list row by calling the common API directly. Activating
 * the icon sends a follow request and deactivating it sends an unfollow request, each with the row
 * user's uid. Only a successful reply changes the user's stored relation and the icon.
 */
package fans.pager;

import app.ui.util.RelationUtils;
import com.pelrotia.pott.common.CommonCoreApi;
import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;
import com.pelrotia.pott.core.attentionandfans.model.FansModel;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.CommonUtils;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

/**
 * The follow button of one row of the followers lists: follows or unfollows the row's user and
 * shows the new state once the server agrees.
 */
public class FollowClickCallback implements BaseStateImageView.StateImageOperate {

    public final FansModel model;
    public final FansModel.ViewHolder holder;

    public FollowClickCallback(FansModel model, FansModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // The row's user is read before the request, and the reply updates that same object.
        FansEntity.ListBean user = model.listBean;
        ObservableUtil.subscribe(CommonUtils.createCachedService(CommonCoreApi.class).attention(user.getUid(), ""),
                new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                    @Override
                    public void onSuccess(DataResponse<BaseResponse> response) {
                        // updateRelation gets true here and false in onDeactivate, and works out
                        // the new relation from the old one. The checked icon then shows the
                        // user's nickname.
                        user.setRelation(RelationUtils.updateRelation(true, user.getRelation()));
                        holder.imageAdd.showCheckedFor(user.getNickName());
                    }
                });
    }

    @Override
    public void onDeactivate() {
        FansEntity.ListBean user = model.listBean;
        ObservableUtil.subscribe(CommonUtils.createCachedService(CommonCoreApi.class).cancelAttention(user.getUid()),
                new BaseSubscriber<DataResponse<BaseResponse>>(null) {
                    @Override
                    public void onSuccess(DataResponse<BaseResponse> response) {
                        // After an unfollow, the icon goes back to its unchecked look with no
                        // name.
                        user.setRelation(RelationUtils.updateRelation(false, user.getRelation()));
                        holder.imageAdd.showUnchecked();
                    }
                });
    }
}
