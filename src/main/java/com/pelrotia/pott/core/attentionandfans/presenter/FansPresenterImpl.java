/*
 * Drives a two-page pager of user lists: page 0 shows a user's fans, page 1 the users they follow.
 * initViewPager must run first, because it creates adapterLeft and adapterRight, which every load
 * callback writes to. Each load asks the repository for one page at a start offset: start 0
 * replaces that page's items and stored entity, and any other start appends. Pull-to-refresh and
 * load-more on either page reuse the last user id given to either load, kept in t_uid. Rows are
 * FansModel objects that point back here for clicks and activity access.
 */
package com.pelrotia.pott.core.attentionandfans.presenter;

import app.ui.list.ListPagerAdapter;
import app.util.CommonUtils;
import com.pelrotia.pott.common.CommonCoreApi;
import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.pott.core.attentionandfans.FansContract$Presenter;
import com.pelrotia.pott.core.attentionandfans.FansContract$Repository;
import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;
import com.pelrotia.pott.core.attentionandfans.model.FansModel;
import com.pelrotia.pott.core.attentionandfans.repository.FansRepositoryImpl;

import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import fans.contract.FansListView;
import fans.pager.FansPagerAdapter;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

public class FansPresenterImpl extends FansContract$Presenter<FansRepositoryImpl> {
    public FansEntity attentionData;
    public FansEntity fansData;
    public LoadMoreAdapter adapterLeft;
    public LoadMoreAdapter adapterRight;
    public String t_uid;

    /**
     * Follows uid when follow is true and unfollows it otherwise, through a cached CommonCoreApi
     * service; the caller's subscriber receives the result.
     */
    public void attention(boolean follow, String uid, BaseSubscriber<DataResponse<BaseResponse>> subscriber) {
        if (follow) {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).attention(uid, ""), subscriber);
        } else {
            subscribe(CommonUtils.createCachedService(CommonCoreApi.class).cancelAttention(uid), subscriber);
        }
    }

    /**
     * Gives row models an Activity for the follow button; mView must be attached, because it is
     * read without a null check.
     */
    public Activity getActivity() {
        return this.mView.getActivity();
    }

    @Override
    public void getAttention(String uid, int start) {
        // Stored so that later refresh and load-more calls from the pager reuse this uid. getFans
        // writes the same field, so both pages use whichever id was given last.
        this.t_uid = uid;
        subscribe(this.mRepository.getAttention(uid, start), new BaseSubscriber<DataResponse<FansEntity>>(this.mView) {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                // The failed state is set on the followed-users page even when the view is gone;
                // only the message needs the view.
                FansPresenterImpl.this.adapterRight.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (FansPresenterImpl.this.mView != null) {
                    FansPresenterImpl.this.mView.showMessage(message);
                }
            }

            @Override
            public void onSuccess(DataResponse<FansEntity> dataResponse) {
                // The refresh is finished before the view check, so a detached view still stops
                // the refresh indicator.
                FansPresenterImpl.this.adapterRight.finishRefresh();
                if (FansPresenterImpl.this.mView != null) {
                    FansEntity fansEntity = dataResponse.data;
                    FansPresenterImpl.this.mView.onFansAdded(fansEntity);
                    // Example: start 0 replaces attentionData and clears the page. Start 20
                    // appends the new rows to attentionData's existing list and keeps the 20 items
                    // already shown.
                    if (start == 0) {
                        FansPresenterImpl.this.attentionData = fansEntity;
                        FansPresenterImpl.this.adapterRight.clearItems();
                    } else {
                        FansPresenterImpl.this.attentionData.addList(fansEntity.getList());
                    }
                    // Each row becomes a FansModel whose presenter is this object;
                    // FansModel.bindData casts it back to FansPresenterImpl.
                    for (int i = 0; i < fansEntity.getList().size(); i++) {
                        LoadMoreAdapter adapter = FansPresenterImpl.this.adapterRight;
                        PresenterAdapter model = new FansModel(fansEntity.getList().get(i));
                        model.presenter = FansPresenterImpl.this;
                        adapter.addItem(model);
                    }
                }
            }
        });
    }

    @Override
    public void getFans(String uid, int start) {
        this.t_uid = uid;
        // Mirrors getAttention for the fans page and adapterLeft, except that failures go to
        // showError and success calls onFansRemoved.
        subscribe(this.mRepository.getFans(uid, start), new BaseSubscriber<DataResponse<FansEntity>>(this.mView) {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                FansPresenterImpl.this.adapterLeft.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (FansPresenterImpl.this.mView != null) {
                    FansPresenterImpl.this.mView.showError(message);
                }
            }

            @Override
            public void onSuccess(DataResponse<FansEntity> dataResponse) {
                FansPresenterImpl.this.adapterLeft.finishRefresh();
                if (FansPresenterImpl.this.mView != null) {
                    FansEntity fansEntity = dataResponse.data;
                    FansPresenterImpl.this.mView.onFansRemoved(fansEntity);
                    // As in getAttention, start 0 resets fansData and the page. Otherwise
                    // fansData's list grows in place through addList, which needs a first page to
                    // have loaded already.
                    if (start == 0) {
                        FansPresenterImpl.this.fansData = fansEntity;
                        FansPresenterImpl.this.adapterLeft.clearItems();
                    } else {
                        FansPresenterImpl.this.fansData.addList(fansEntity.getList());
                    }
                    for (int i = 0; i < fansEntity.getList().size(); i++) {
                        LoadMoreAdapter adapter = FansPresenterImpl.this.adapterLeft;
                        PresenterAdapter model = new FansModel(fansEntity.getList().get(i));
                        model.presenter = FansPresenterImpl.this;
                        adapter.addItem(model);
                    }
                }
            }
        });
    }

    @Override
    public void initViewPager(ViewPager viewPager) {
        // Page 0 lists fans, page 1 lists followed users.
        FansPagerAdapter.PageHolder pageHolder = new FansPagerAdapter.PageHolder();
        pageHolder.context = viewPager.getContext();
        this.adapterLeft = new LoadMoreAdapter<>();
        // Index order matters: the listener below maps position 0 to getFans and any other
        // position to getAttention.
        pageHolder.items.add(0, this.adapterLeft);
        this.adapterRight = new LoadMoreAdapter<>();
        pageHolder.items.add(1, this.adapterRight);
        pageHolder.listener = new ListPagerAdapter.PageListener() {
            @Override
            public void onPageRefresh(int position) {
                if (position == 0) {
                    FansPresenterImpl fansPresenterImpl = FansPresenterImpl.this;
                    fansPresenterImpl.getFans(fansPresenterImpl.t_uid, 0);
                    return;
                }
                FansPresenterImpl fansPresenterImpl2 = FansPresenterImpl.this;
                fansPresenterImpl2.getAttention(fansPresenterImpl2.t_uid, 0);
            }

            @Override
            public void onPageLoadMore(int position) {
                if (position == 0) {
                    FansPresenterImpl fansPresenterImpl = FansPresenterImpl.this;
                    // The next offset is the count of items already on the page; with 40 fans
                    // shown, the request asks from start 40.
                    fansPresenterImpl.getFans(fansPresenterImpl.t_uid, FansPresenterImpl.this.adapterLeft.getItemCount());
                    return;
                }
                FansPresenterImpl fansPresenterImpl2 = FansPresenterImpl.this;
                fansPresenterImpl2.getAttention(fansPresenterImpl2.t_uid, FansPresenterImpl.this.adapterRight.getItemCount());
            }
        };
        // Both list adapters and the page listener reach the pager only through this holder.
        viewPager.setAdapter(new FansPagerAdapter(pageHolder, null));
    }

    /**
     * Opens the tapped row user's profile by uid; FansModel row clicks call this.
     */
    public void onItemClicked(FansEntity.ListBean listBean) {
        Router.openUserProfileById(listBean.getUid());
    }
}
