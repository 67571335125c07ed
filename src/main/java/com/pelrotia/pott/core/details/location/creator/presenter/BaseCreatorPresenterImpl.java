/*
 * Shared presenter for the creator user lists. It sets up a load-more RecyclerView, remembers the
 * last request or search key so the next page can be requested, and handles follow and profile
 * taps from rows. Subclasses send the actual requests and fill mRvAdapter, so initRecycleView must
 * run before any load.
 */
package com.pelrotia.pott.core.details.location.creator.presenter;

import app.http.common.ObservableUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.details.location.creator.CreatorContract;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.repository.CreatorRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.common.album.Router;
import app.ui.widget.PaddingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.startup.helper.AppContext;
import com.pelrotia.pott.R;

public abstract class BaseCreatorPresenterImpl<RE extends CreatorRepositoryImpl> extends CreatorContract.Presenter<CreatorRepositoryImpl> {
    /**
     * Last search key, stored by getKeyBean and reused when search-mode load-more fetches the next
     * page.
     */
    public SearchLocationEntity.ListBean.KeyBean keyBean;
    public LoadMoreRecyclerView mRv;
    public LoadMoreAdapter mRvAdapter;
    public UserRequestBean requestBean;
    /**
     * Running copy of all loaded entries, kept up to date by the subclasses' success handlers.
     */
    public UserListEntity userListEntity;

    /**
     * When follow is true, this sends a follow with an empty source string; when false, it cancels
     * the follow. The row's subscriber receives the result in both cases.
     */
    public void attention(boolean follow, String uid, BaseSubscriber<DataResponse<BaseResponse>> baseSubscriber) {
        if (follow) {
            subscribe(ObservableUtil.instance.attentionWithSource(uid, ""), baseSubscriber);
        } else {
            subscribe(ObservableUtil.instance.cancelAttention(uid), baseSubscriber);
        }
    }

    @Override
    public void getKeyBean(SearchLocationEntity.ListBean.KeyBean keyBean2) {
        this.keyBean = keyBean2;
    }

    @Override
    public void getUserList(UserRequestBean userRequestBean, int start) {
        this.requestBean = userRequestBean;
    }

    @Override
    public void initRecycleView(LoadMoreRecyclerView loadMoreRecyclerView, final boolean bySearch) {
        this.mRv = loadMoreRecyclerView;
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(loadMoreRecyclerView.getContext()));
        loadMoreRecyclerView.addItemDecoration(new PaddingDecoration(ScreenUtils.getDimenPixelSize(R.dimen.new_label_detail_padding_2), 0, ScreenUtils.getDimenPixelSize(R.dimen.new_label_detail_padding_2), ScreenUtils.getDimenPixelSize(R.dimen.base_creator_padding)));
        // The next page starts after the items already shown
        loadMoreRecyclerView.setOnLoadMoreListener(() -> {
            // bySearch is fixed at setup, so a list never switches between search and non-search
            // paging. For example, with 20 rows loaded the next call asks for start 20.
            if (bySearch) {
                getFeedBaseInfoBySearch(keyBean, mRvAdapter.getItemCount());
                return;
            }
            getUserList(requestBean, mRvAdapter.getItemCount());
        });
        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter();
        this.mRvAdapter = loadMoreAdapter;
        loadMoreRecyclerView.setAdapter(loadMoreAdapter);
    }

    public void onItemClicked(UserListEntity.ListBean listBean) {
        // Routing is skipped when no view is attached, so late taps do nothing.
        if (this.mView != null) {
            Router.openUserProfileById(listBean.getUid());
        }
    }
}
