/*
 * Turns the two state changes of a search row's follow icon into one follow or unfollow request,
 * sent through the row model's presenter cast to SearchPresenterImpl. The row's stored relation
 * and its icon change only after a successful reply.
 */
package common.app.main.feature.search.user.callback;

import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;
import com.pelrotia.pott.core.searchuser.acitivity.model.SearchFriendModel;
import com.pelrotia.pott.core.searchuser.acitivity.presenter.SearchPresenterImpl;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.ui.util.RelationUtils;
import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.EmptyData;
import common.framework.core.http.ResponseData;

/**
 * Follow button of a search result row: follows or unfollows through the row's presenter; the
 * stored relation and the icon change only once the server accepts.
 */
public class AttentionCallback implements BaseStateImageView.StateImageOperate {
    public final SearchFriendModel model;
    public final SearchFriendModel.ViewHolder holder;

    public AttentionCallback(SearchFriendModel model, SearchFriendModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // Activating the icon means follow, and deactivating it (below) means unfollow.
        attention(true);
    }

    @Override
    public void onDeactivate() {
        attention(false);
    }

    public void attention(boolean follow) {
        // The bean is read once before the request, so the reply updates the same row data that
        // the request was made for.
        SearchUserEntity.ListBean bean = model.bean;
        ((SearchPresenterImpl) model.presenter).attention(follow, bean.getUid(), new ResultObserver<ResponseData<EmptyData>>(null) {
            @Override
            public void onSuccess(ResponseData<EmptyData> response) {
                // The new relation is worked out from the old one and the follow flag, not set
                // outright. The checked icon then shows the user's nickname.
                bean.setRelation(RelationUtils.updateRelation(follow, bean.getRelation()));
                if (follow) {
                    holder.imageAdd.showCheckedFor(bean.getNickName());
                } else {
                    holder.imageAdd.showUnchecked();
                }
            }
        });
    }
}
