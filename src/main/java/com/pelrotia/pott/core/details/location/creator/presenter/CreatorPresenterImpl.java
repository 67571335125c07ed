/*
 * Loads pages of users for the creator list and feeds them into a load-more recycler view.
 * initRecycleView must run first, because it creates the adapter that every successful load writes
 * into. Each success notifies the view, merges the page into the accumulated userListEntity and
 * wraps each user in a CreatorModel that points back at this presenter. That presenter then
 * handles item clicks and follow or unfollow requests.
 */
package com.pelrotia.pott.core.details.location.creator.presenter;

import app.common.album.Router;

import androidx.recyclerview.widget.LinearLayoutManager;

import common.app.main.business.Api;
import common.app.main.business.details.location.creator.CreatorView;
import app.ui.widget.SpaceItemDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import com.app.base.http.HttpResponse;
import com.app.base.mvp.contract.ResponseSubscriber;

import com.pelrotia.pott.core.details.location.creator.CreatorContract;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.model.CreatorModel;
import com.pelrotia.pott.core.details.location.creator.repository.CreatorRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CreatorPresenterImpl extends BaseCreatorPresenterImpl<CreatorRepositoryImpl> {

    public LoadMoreRecyclerView mRv;
    public LoadMoreAdapter mRvAdapter;
    /**
     * type and id keep the arguments of the latest request so that load-more can repeat them.
     * userListEntity gathers every user loaded since the last page-0 request.
     */
    public String type;
    public String id;
    public UserListEntity userListEntity;

    @Override
    public void getUserList(final String type, final String id, final int page) {
        this.type = type;
        this.id = id;
        subscribe(((CreatorContract.Repository) mRepository).getUserList(type, id, page), new ResponseSubscriber<HttpResponse<UserListEntity>>(mView) {
            @Override
            public void onFailure(String throwable) {
                if (mView != null) {
                    ((CreatorView) mView).onLoadFailed(throwable);
                }
            }

            @Override
            public void onSuccess(HttpResponse<UserListEntity> value) {
                if (mView != null) {

                    ((CreatorView) mView).onUserListLoaded(value.data);
                    UserListEntity listEntity = value.data;
                    if (userListEntity == null) {
                        userListEntity = listEntity;
                    } else {
                        // Later pages add their users to the stored entity, while a page-0
                        // response replaces it again just below.
                        userListEntity.addList(listEntity.getList());
                    }

                    List<PresenterAdapter> modelList = new ArrayList<>();
                    for (int i = 0; i < listEntity.getList().size(); i++) {
                        CreatorModel model = new CreatorModel(listEntity.getList().get(i));
                        model.presenter = CreatorPresenterImpl.this;
                        modelList.add(model);
                    }
                    // a request from offset 0 replaces the list instead of appending
                    if (page == 0) {
                        userListEntity = listEntity;
                        mRvAdapter.clear();
                    }
                    mRvAdapter.addModels(modelList);
                }
            }
        });
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView loadMoreView) {
        mRv = loadMoreView;
        loadMoreView.setLayoutManager(new LinearLayoutManager(loadMoreView.getContext()));
        mRv.addItemDecoration(new SpaceItemDecoration());
        // The adapter's item count is passed as the page argument, so it works as an offset. type
        // and id are read when the listener fires, so an earlier getUserList call must already
        // have set them.
        loadMoreView.setOnLoadMoreListener(() -> getUserList(type, id, mRvAdapter.getItemCount()));
        mRvAdapter = new LoadMoreAdapter();
        loadMoreView.setAdapter(mRvAdapter);
    }

    public void onItemClicked(UserListEntity.ListBean data) {
        if (mView != null) {
            /** 跳转到用户的个人主页*/
            Router.openUserProfileById(data.getUid());
        }
    }

    /**
     * The flag picks follow or unfollow, and the caller's subscriber is subscribed directly, so
     * success and failure handling stay with the caller.
     */
    public void attention(final boolean isAttention, final String uid, ResponseSubscriber<HttpResponse<Object>> subscriber) {
        if (isAttention) {
            subscribe(Api.RelationApi.service.follow(uid), subscriber);
        } else {
            subscribe(Api.RelationApi.service.unfollow(uid), subscriber);
        }

    }

}
