/*
 * Drives the two lists of a notification screen: a notification list paged by a start offset, and
 * a moments list with pull-to-refresh and load-more. Each fetch subscribes an observer to the
 * repository's Flowable. On success the observer hands the page to the view, then either replaces
 * or extends the kept page object and adds one item model per entry to the matching adapter.
 * initRecycler must run before any moments fetch, because the callbacks and the load-more listener
 * use rv, adapterRight and momentsData. Each item model gets this presenter in its presenter
 * field.
 */
package com.pelrotia.pott.core.moment.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.core.moment.NotifyContract.Presenter;
import com.pelrotia.pott.core.moment.NotifyContract.Repository;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.MomentsEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.moment.model.MomentsModel;
import com.pelrotia.pott.core.moment.model.NotifyModel;
import com.pelrotia.pott.core.moment.repository.NotifyRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;

import f.c0.a.f.UserManager;
import f.c0.a.f.b0.NotifyView;
import f.c0.a.h.s.PublishLauncher;
import app.ui.list.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import app.startup.helper.AppContext;
import f.p.i.d.e.BaseObserver;
import app.model.response.BaseResponse;
import f.p.i.f.EmptyEntity;

public class NotifyPresenterImpl extends NotifyContract.Presenter<NotifyRepositoryImpl> {
    /**
     * Notification list adapter. getNotify's callbacks use it, so it must be assigned before that
     * call; initRecycler sets only adapterRight.
     */
    public LoadMoreAdapter adapterLeft;
    public LoadMoreAdapter adapterRight;
    /**
     * Stays 0 until the first getMoments call sets it.
     */
    public int displaydirectly;
    /**
     * Moments gathered so far, plus the start cursor for the next page. It is null until a
     * refreshing fetch succeeds, and the load-more path both appends to it and reads its start.
     */
    public MomentsEntity momentsData;
    /**
     * Notifications gathered so far; replaced on an offset-0 page and appended to otherwise.
     */
    public NotifyEntity notifyData;
    public LoadMoreRecyclerView rv;

    /**
     * Subscribes the given observer to a follow or unfollow request for userId. The follow call
     * passes an empty string as its second argument.
     */
    public void attention(boolean follow, String userId, BaseObserver<BaseResponse<EmptyEntity>> baseObserver) {
        if (follow) {
            subscribe(UserManager.FollowHelper.instance.follow(userId, ""), baseObserver);
        } else {
            subscribe(UserManager.FollowHelper.instance.unfollow(userId), baseObserver);
        }
    }

    public Activity getActivity() {
        return this.mView.getActivity();
    }

    /**
     * Reads the count from the current user info on every call; nothing is cached here.
     */
    public int getDynmicCount() {
        return UserManager.getUserInfo().getDynamic();
    }

    @Override
    public void getMoments(int displayDirectly, int start, final boolean refresh) {
        // The request value comes from the caller's display flag, which is kept for later
        // load-more and refresh calls.
        this.displaydirectly = displayDirectly;
        // The failure path marks the adapter FAILED before it checks mView, so the load state
        // changes even with no view attached.
        subscribe(((NotifyContract.Repository) this.mRepository).getMoments(displayDirectly, start), new BaseObserver<BaseResponse<MomentsEntity>>(this.mView) {
            @Override
            public void onFail(String str) {
                super.onFail(str);
                NotifyPresenterImpl.this.adapterRight.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (NotifyPresenterImpl.this.mView != null) {
                    ((NotifyView) NotifyPresenterImpl.this.mView).showMomentsError(str);
                }
            }

            @Override
            public void onSuccess(BaseResponse<MomentsEntity> baseResponse) {
                // finishRefresh runs before the view check, so it happens even when mView is null.
                NotifyPresenterImpl.this.adapterRight.finishRefresh();
                if (NotifyPresenterImpl.this.mView != null) {
                    MomentsEntity momentsEntity = baseResponse.data;
                    ((NotifyView) NotifyPresenterImpl.this.mView).showMoments(momentsEntity);
                    // A refresh replaces the kept page and empties the adapter. A load-more
                    // appends to momentsData, which must already hold the result of an earlier
                    // refresh.
                    if (refresh) {
                        NotifyPresenterImpl.this.momentsData = momentsEntity;
                        NotifyPresenterImpl.this.adapterRight.clear();
                    } else {
                        NotifyPresenterImpl.this.momentsData.addList(momentsEntity.getList());
                    }
                    // The server's start becomes the cursor that the load-more listener passes
                    // next time.
                    NotifyPresenterImpl.this.momentsData.setStart(baseResponse.data.getStart());
                    for (int i = 0; i < momentsEntity.getList().size(); i++) {
                        // Only the first row of an empty adapter has no divider. Example: a
                        // refresh with 3 entries clears the adapter, so entry 0 gets false and
                        // entries 1 and 2 get true; on load-more the adapter already has rows, so
                        // every new entry gets true.
                        boolean showDivider = i != 0 || NotifyPresenterImpl.this.adapterRight.getItemCount() > 0;
                        PresenterAdapter itemModel = new MomentsModel(momentsEntity.getList().get(i), showDivider);
                        itemModel.presenter = NotifyPresenterImpl.this;
                        NotifyPresenterImpl.this.adapterRight.addItem(itemModel);
                    }
                    // is_remain from the server turns load-more on or off, so the last page stops
                    // further requests.
                    NotifyPresenterImpl.this.rv.setEnableLoadMore(momentsEntity.isIs_remain());
                }
            }
        });
    }

    @Override
    public void getNotify(final int start) {
        subscribe(((NotifyContract.Repository) this.mRepository).getNotify(start), new BaseObserver<BaseResponse<NotifyEntity>>(this.mView) {
            @Override
            public void onFail(String str) {
                super.onFail(str);
                NotifyPresenterImpl.this.adapterLeft.setLoadState(LoadMoreAdapter.LoadState.FAILED);
                if (NotifyPresenterImpl.this.mView != null) {
                    ((NotifyView) NotifyPresenterImpl.this.mView).showNotifyError(str);
                }
            }

            @Override
            public void onSuccess(BaseResponse<NotifyEntity> baseResponse) {
                if (NotifyPresenterImpl.this.mView != null) {
                    NotifyEntity notifyEntity = baseResponse.data;
                    ((NotifyView) NotifyPresenterImpl.this.mView).showNotify(notifyEntity);
                    // Offset 0 counts as a first page: it replaces notifyData and empties the
                    // list. Any other offset appends.
                    if (start == 0) {
                        NotifyPresenterImpl.this.notifyData = notifyEntity;
                        NotifyPresenterImpl.this.adapterLeft.removeAll();
                    } else {
                        NotifyPresenterImpl.this.notifyData.addList(notifyEntity.getList());
                    }
                    for (int i = 0; i < notifyEntity.getList().size(); i++) {
                        PresenterAdapter itemModel = new NotifyModel(notifyEntity.getList().get(i));
                        itemModel.presenter = NotifyPresenterImpl.this;
                        NotifyPresenterImpl.this.adapterLeft.addItem(itemModel);
                    }
                }
            }
        });
    }

    /**
     * Sets up the moments list only: a vertical LinearLayoutManager, a new LoadMoreAdapter tied to
     * the swipe layout, and two triggers that both call getMoments with the stored display flag.
     */
    public void initRecycler(VpSwipeRefreshLayout vpSwipeRefreshLayout, LoadMoreRecyclerView loadMoreRecyclerView) {
        this.rv = loadMoreRecyclerView;
        LoadMoreAdapter multiTypeAdapter = new LoadMoreAdapter();
        this.adapterRight = multiTypeAdapter;
        multiTypeAdapter.refreshLayout = vpSwipeRefreshLayout;
        loadMoreRecyclerView.setLayoutManager(new LinearLayoutManager(AppContext.context));
        loadMoreRecyclerView.setAdapter(this.adapterRight);
        // Load-more asks for the page after momentsData's start cursor without clearing. It needs
        // momentsData, which exists only after a refresh has succeeded.
        loadMoreRecyclerView.setOnLoadMoreListener(() -> getMoments(this.displaydirectly, this.momentsData.getStart(), false));
        vpSwipeRefreshLayout.setRefreshEnable(true);
        // The swipe layout's own load-more is off; paging comes from the recycler's load-more
        // listener set above.
        vpSwipeRefreshLayout.setLoadMore(false);
        vpSwipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }

            @Override
            public void onRefresh() {
                NotifyPresenterImpl notifyPresenterImpl = NotifyPresenterImpl.this;
                // Pull-to-refresh restarts at offset 0 with refresh true, which resets momentsData
                // and the adapter on success.
                notifyPresenterImpl.getMoments(notifyPresenterImpl.displaydirectly, 0, true);
            }
        });
    }

    public void onItemClicked(NotifyEntity.ListBean listBean) {
        String str = listBean.getGotoX().getAction();
        int index = -1;
        // The hash check only narrows the candidates; equals then confirms the action string.
        // index ends as 0 or 1 for the two known actions, or -1 for any other.
        int hashCode = str.hashCode();
        if (hashCode != -1678350637) {
            if (hashCode == 862609633 && str.equals("goto_business_feed")) {
                index = 1;
            }
        } else if (str.equals("goto_feed_info")) {
            index = 0;
        }
        // Only the business-feed action opens the publish launcher, with the type and bid from the
        // goto params. goto_feed_info and unknown actions do nothing here.
        if (index != 0 && index == 1) {
            PublishLauncher.launch(listBean.getGotoX().getPrm().getType(), listBean.getGotoX().getPrm().getBid());
        }
    }
}
