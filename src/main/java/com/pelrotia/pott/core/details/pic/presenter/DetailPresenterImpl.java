/*
 * Drives a vertically scrolling feed-detail screen. It wires a refresh layout and a load-more
 * RecyclerView to one LoadMoreAdapter, fetches pages of feeds from many sources, and turns each
 * returned CommonDataEntity into row models. An init method records its query arguments in fields
 * and sets curType. After that, pull-to-refresh and load-more go through notifyPull and
 * notifyLoadMore, which switch on curType's ordinal and re-issue the matching request with a start
 * index. Most responses end in onGetDataSuccess or onGetMrakDataSuccess, where a start index of 0
 * replaces the list and any other value appends; failures end in onGetDataFailed. initRecycleView
 * must run before any init or load method, since they use the widgets and helpers it sets up.
 */
package com.pelrotia.pott.core.details.pic.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.ItemFeedDataEntity;
import com.pelrotia.pott.core.comment.refactor.entity.CommentDetailEntity;
import com.pelrotia.pott.core.comment.refactor.repository.CommentRepository;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.location.label.http.LabelApi;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.details.pic.DetailContract;
import com.pelrotia.pott.core.details.pic.model.DetailHeaderModel;
import com.pelrotia.pott.core.details.pic.model.LabelHeaderModel;
import com.pelrotia.pott.core.details.pic.repository.DetailRepositoryImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchAllEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.setting.fragment.main.repository.MyLikePhotoRepositoryImpl;
import com.pelrotia.pott.core.user.profile.entity.UserProfileFeedEntity;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.core.user.profile.repository.UserProfileRepository;
import com.pelrotia.pott.framework.widget.LinearLayoutManagerWithSmoothScroller;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

import app.main.core.common.DetailType;
import app.main.core.common.RequestHelper;
import app.main.core.common.event.FeedDeleteEvent;
import app.update.PinchZoomHelper;
import app.main.core.module.UserCache;
import app.main.core.module.comment.shortcut.helper.CommentShortcutHelper;
import app.main.core.module.comment.shortcut.helper.ShortcutTouchUtils;
import app.main.core.module.detail.location.label.model.ItemLabelDetailModel;
import app.main.core.module.detail.location.label.repository.LabelFeedRepository;
import app.main.core.module.detail.location.main.repository.LocFeedRepository;
import app.main.core.module.detail.pic.DetailView;
import app.main.core.module.detail.pic.model.ItemFeedDetailModel;
import app.main.core.module.detail.pic.model.MarkHeaderModel;
import app.main.core.widget.recycler.list.adapter.LoadMoreAdapter;
import app.ui.presenter.PresenterAdapter;
import f.p.i.d.e.d_2;
import f.p.i.d.e.e_2;
import f.p.i.f.a_2;
import f.p.i.f.b_2;
import f.v.d.m0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DetailPresenterImpl extends DetailContract.Presenter<DetailRepositoryImpl> {
    /**
     * initRecycleView calls this to build the zoom and comment helpers, so those helpers receive
     * null if no view is attached at that point.
     */
    public AppCompatActivity getActivity() {
        if (mView != null)
            return ((DetailView) mView).getActivity();
        else
            return null;
    }

    /**
     * Subscriber that also carries the start index of the page it was issued for, so onSuccess can
     * tell onGetDataSuccess whether to replace the list (0) or append (any other value).
     */
    public abstract static class DetailDataSubscriber extends d_2<a_2<CommonDataEntity>> {
        public int startIndex;

        public DetailDataSubscriber(e_2 baseView) {
            super(baseView);
        }
    }

    /**
     * Both are created in initRecycleView. dispatchTouchEvent and touchZoomListener read them, and
     * the rows this class builds are handed commentShortcutHelper.
     */
    public PinchZoomHelper zoomViewHelper;
    public CommentShortcutHelper commentShortcutHelper;
    //基础详情
    public String id, type;
    /**
     * Location filters kept between calls so notifyPull and notifyLoadMore can repeat map, mark
     * and country/city requests; getDataByLabel also stores its id argument in country.
     */
    public String name, time, country, city, distinct, sid, bid, province;
    //主页热点用户uid
    public String uid;
    //目标用户uid
    public String t_uid;
    public LoadMoreRecyclerView recyclerView;
    /**
     * feedId is used by the single-feed and recommend loaders; recommendType and recommendParams
     * are used only by the label recommend loader.
     */
    public String feedId, recommendType, recommendParams;
    public List<String> feedIds;
    //主题id
    public String themId;
    public String keyword;
    public String labelId;
    /**
     * Server cursor for local-recommend and profile-timeline paging; initProfileTimelineData
     * treats -1 as no page left.
     */
    public int nextStart;
    public SearchLocationEntity.ListBean.KeyBean key;
    public String sort;
    /**
     * A page number for liked photos, not a row index; loadMoreMyLikePhotoData increments it.
     */
    public int pageNum;

    /**
     * 常用刷新控件
     */
    public SuperSwipeRefreshLayout superSwipeRefreshLayout;
    /**
     * Running record of every page loaded for the current type. The two success handlers replace
     * it on page 0 and add to it otherwise, and several loaders read its next_start, theCase or
     * last feed id to build the next request.
     */
    public CommonDataEntity commonDataEntity;
    /**
     * Whether the server reported more data; set by the recommend, local-recommend and
     * profile-timeline loaders and by initProfileTimelineData.
     */
    public boolean isRemain;

    //详情适配器
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();

    //详情型
    public DetailType curType;
    //是否隐藏详情时间
    public boolean hideDetailTime;
    /**
     * Built while field initializers run, passing mView as it stands at that moment. onSuccess
     * uses this subscriber's own startIndex, which starts at 0, so a result replaces the list
     * unless a caller sets startIndex before reusing the subscriber.
     */
    public DetailDataSubscriber subscriber = new DetailDataSubscriber(mView) {
        @Override
        public void onFail(String error) {
            onGetDataFailed(error);
        }

        @Override
        public void onSuccess(a_2<CommonDataEntity> result) {

            onGetDataSuccess(result.d, startIndex);
        }
    };

    /**
     * Fills the list from data the caller already holds, with no request, and stores the mark
     * fields that case 20 of notifyPull and notifyLoadMore pass to getFeedByMark. A null
     * commonDataEntity adds nothing, and the list stays empty until a pull or load-more. The
     * supplied entity is not stored in the commonDataEntity field.
     */
    public void getDataByFeedMark(String country, String city, String distinct, String id, String bid,
                                  String sid, String province, CommonDataEntity commonDataEntity, int position) {
        this.country = country;
        this.id = id;
        this.city = city;
        this.distinct = distinct;
        this.province = province;
        this.bid = bid;
        this.sid = sid;
        curType = DetailType.FEED_MARK;
        if (commonDataEntity != null) {
            for (int i = 0; i < commonDataEntity.getList().size(); i++) {
                ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
                itemFeed.hideTime = hideDetailTime;
                itemFeed.presenter = this;
                addItemDetailModel(itemFeed);
            }
            // The scroll runs after every row is added, so position indexes the full list; for
            // example, position 5 with 12 rows brings the sixth row into view.
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    public void onAvatarClicked(String uid) {
        if (mView != null)
            ((DetailView) mView).onAvatarClicked(uid);
    }

    public void onLikeClicked(boolean like) {
        if (mView == null) {
            return;
        }
        ((DetailView) mView).onLikeClicked(like);
    }

    /**
     * Call this once, before any init or load method. It stores the two widgets and creates
     * zoomViewHelper and commentShortcutHelper, which addItemDetailModel, the row loops and
     * dispatchTouchEvent read later. Rows added before this call get null helpers.
     */
    @Override
    public void initRecycleView(SuperSwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView) {
        superSwipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;

        zoomViewHelper = new PinchZoomHelper(this.getActivity(), true);
        // commentShortcutHelper gets the same adapter instance that every loader in this class
        // adds rows to.
        commentShortcutHelper = new CommentShortcutHelper(adapter, mView.e(), recyclerView, getActivity());
        //swipeRefreshLayout
        swipeRefreshLayout.setLoadMoreEnable(false);
        swipeRefreshLayout.setRefreshEnable(true);
        //recyclerView
        LinearLayoutManagerWithSmoothScroller linearLayoutManagerWithSmoothScroller = new LinearLayoutManagerWithSmoothScroller(f.p.i.b_2.a);
        this.recyclerView.setLayoutManager(linearLayoutManagerWithSmoothScroller);
        // 避免频繁刷新闪烁问题
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(adapter);
        //swipeRefreshLayout
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean isRefresh) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // A pull reloads page 0 for whatever curType the last init method set.
                notifyPull();
            }
        });
        //recyclerView
        recyclerView.setOnLoadMoreListener(this::notifyLoadMore);
    }

    public LoadMoreAdapter getAdapter() {
        return adapter;
    }


    /**
     * Starts from index 0 with an empty case string and the coordinates cached in UserCache.
     */
    @Override
    public void getPicDetailByNear(int startIndex, int pageSize, String lng, String lat) {
        getNearPic(0, "", "" + UserCache.getLongitude(), "" + UserCache.getLatitude());
    }

    public void getNearPic(int startIndex, String theCase, String lng, String lat) {
        // The test groups as (lat set and not "0") OR (lng set and not "0"), so one usable
        // coordinate is enough. lat "0" with lng "116.3" still sends the request; both "0" or both
        // empty only writes the log line below.
        if (!TextUtils.isEmpty(lat) && !"0".equals(lat) || !TextUtils.isEmpty(lng) && !"0".equals(lng)) {
            RequestHelper.request(RequestHelper.api.getNearFeeds(startIndex, theCase, lng, lat), new d_2<a_2<CommonDataEntity>>(mView) {
                @Override
                public void onFail(String error) {
                    onGetDataFailed(error);
                }

                @Override
                public void onSuccess(a_2<CommonDataEntity> k) {
                    // The view may have detached while the request ran; onGetDataSuccess checks
                    // this as well.
                    if (DetailPresenterImpl.this.mView != null) {
                        onGetDataSuccess(k.d, startIndex);
                    }
                }
            });
            return;
        }
        MDLog.d("TAG_HOME_HOT",
                "\u6ca1\u6709\u83b7\u53d6\u5230\u5b9a\u4f4d\uff0c\u4e0d\u4e0b\u53d1\u540c\u57ce\u6570\u636e\u8bf7\u6c42");
    }

    /**
     * A follow is sent with an empty second argument; the caller's subscriber receives the result
     * in both branches.
     */
    public void attention(boolean follow, String uid, d_2<a_2<b_2>> subscriber) {
        if (follow) {
            subscribe(UserCache.RelationApi.service.follow(uid, ""), subscriber);
        } else {
            subscribe(UserCache.RelationApi.service.unfollow(uid), subscriber);
        }
    }

    /**
     * Always sends "new" as the sort. Results go to onGetMrakDataSuccess, which puts a
     * MarkHeaderModel above a first page.
     */
    @Override
    public void getFeedByMark(int startIndex, String country, String distinct, String city,
                              String bid, String sid, String sort, String address) {
        subscribe(((DetailContract.Repository) mRepository).getFeedByMark(startIndex, country, distinct, city, bid, sid, "new", address), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetMrakDataSuccess(commonDataEntityA_2.d, startIndex);
            }
        });
    }

    /**
     * Map-mark paging. Results also go to onGetMrakDataSuccess, so page 0 gets a MarkHeaderModel
     * at the top, and case 14 of notifyLoadMore subtracts that row when counting.
     */
    @Override
    public void getPicDetailByMapMark(int startIndex, String distinct, String country, String city, String bid, String sid) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByMapMark(distinct, country, city, bid, sid, startIndex),
                new d_2<a_2<CommonDataEntity>>(mView) {

                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }

                    @Override
                    public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                        onGetMrakDataSuccess(commonDataEntityA_2.d, startIndex);
                    }
                });
    }

    /**
     * The id argument is stored in country, and cateID is stored in both id and labelId. Case 15
     * of notifyPull and notifyLoadMore calls back with (country, id, name, time), so each value
     * returns to the parameter it came from.
     */
    public void getDataByLabel(
            int startIndex, String id,
            String cateID, String name,
            String time, CommonDataEntity commonDataEntity, int position) {
        this.country = id;
        this.id = cateID;
        this.labelId = cateID;
        this.name = name;
        this.time = time;
        curType = DetailType.LABEL;

        // With caller-supplied data, rows are built from it directly and it is also stored for
        // later paging. The result of m0.a is stored, or the caller's own object if m0.a throws.
        if (commonDataEntity != null) {
            try {
                this.commonDataEntity = m0.a(commonDataEntity);
            } catch (Exception e) {
                this.commonDataEntity = commonDataEntity;
            }
            // Rows are built from the argument, not from the stored field, and each one carries
            // labelId passed through n_2.a.
            for (int i = 0; i < commonDataEntity.getList().size(); i++) {
                appendItemLabelDetailModel(commonDataEntity.getList().get(i),
                        f.m.a.n_2.a((CharSequence) labelId));
            }
            recyclerView.getLayoutManager().scrollToPosition(position);
        } else {
            // A first page restarts two-phase paging: first the update feeds since time, then the
            // regular label feed.
            if (startIndex == 0) {
                updateFeedSize = 0;
                hasUpdateReqFinish = false;
            }
            // Phase one: while time is set and the server has not signalled the end of the update
            // feeds, pages come from getLabelUpdateFeeds at the raw startIndex.
            if (!TextUtils.isEmpty(time) && !hasUpdateReqFinish) {
                RequestHelper.request(RequestHelper.api.getLabelUpdateFeeds(cateID, time, startIndex), new d_2<a_2<CommonDataEntity>>(null) {
                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }

                    @Override
                    public void onSuccess(a_2<CommonDataEntity> k) {
                        if (DetailPresenterImpl.this.mView != null) {
                            // hasUpdateReqFinish becomes true once a page reports nothing
                            // remaining, and updateFeedSize counts the rows phase one produced.
                            // set_remain(true) is forced so load-more stays enabled and the next
                            // page can switch to the regular feed.
                            hasUpdateReqFinish = !k.d.is_remain();
                            updateFeedSize += k.d.getList().size();
                            k.d.set_remain(true);
                            onGetDataSuccess(k.d, startIndex);
                        }
                    }
                });
            } else {
                //做偏移
                int offset = startIndex - updateFeedSize;
                // Phase two offsets the index by the rows phase one produced. After update pages
                // of 8 and 5 rows, updateFeedSize is 13, so a load-more at start index 13 asks the
                // regular feed for offset 0. The stored commonDataEntity is attached as last data.
                LabelApi.Request request = new LabelApi.Request(null, 0.0, 0.0, id, cateID, name, "new", offset, null, null);
                request.setLastData(this.commonDataEntity);
                RequestHelper.request(LabelFeedRepository.getLabelFeeds(request), new d_2<a_2<CommonDataEntity>>(null) {
                    @Override
                    public void onSuccess(a_2<CommonDataEntity> k) {
                        if (DetailPresenterImpl.this.mView != null) {
                            onGetDataSuccess(k.d, startIndex);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }
                });
            }
        }
    }

    /**
     * Same two-phase paging as getDataByLabel, using site update feeds and then getReal. type is
     * fixed to "sid", and id and time are stored so case 16 of notifyPull and notifyLoadMore can
     * repeat the call.
     */
    public void getDataByLikeMark(int startIndex, String id, String mTime, CommonDataEntity
            commonDataEntity, int position) {
        this.id = id;
        this.time = mTime;
        curType = DetailType.LIKE_MARK;
        type = "sid";

        if (commonDataEntity != null) {
            for (int i = 0; i < commonDataEntity.getList().size(); i++) {
                ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
                itemFeed.hideTime = hideDetailTime;
                itemFeed.presenter = this;
                addItemDetailModel(itemFeed);
            }
            recyclerView.getLayoutManager().scrollToPosition(position);
        } else {
            if (startIndex == 0) {
                updateFeedSize = 0;
                hasUpdateReqFinish = false;
            }
            // Here the check reads the mTime argument, which notifyLoadMore fills from the time
            // field.
            if (!TextUtils.isEmpty(mTime) && !hasUpdateReqFinish) {
                RequestHelper.request(RequestHelper.api.getSiteUpdateFeeds(id, mTime, startIndex), new d_2<a_2<CommonDataEntity>>(null) {
                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }

                    @Override
                    public void onSuccess(a_2<CommonDataEntity> k) {
                        if (DetailPresenterImpl.this.mView != null) {
                            // For example, a first update page of 20 rows with is_remain true
                            // keeps phase one going, and a later page with is_remain false ends
                            // it, with updateFeedSize holding the total.
                            hasUpdateReqFinish = !k.d.is_remain();
                            updateFeedSize += k.d.getList().size();
                            k.d.set_remain(true);
                            onGetDataSuccess(k.d, startIndex);
                        }
                    }
                });
            } else {
                //做偏移
                int offset = startIndex - updateFeedSize;
                // startIndex is still passed so onGetDataSuccess appends, while offset becomes
                // getReal's itemIndex; with an item count of 25 after 25 update rows, offset is 0.
                getReal(startIndex, id, type, offset);
            }
        }
    }

    /**
     * Map-site version of the two-phase paging. Its phase-one check reads the time field, which
     * this method does not set, so update feeds are requested only when an earlier call left time
     * non-empty; otherwise it goes straight to getRealByMapSite.
     */
    public void getDataByMapSite(int startIndex, String type, String site_id, CommonDataEntity
            commonDataEntity, int position) {
        this.id = site_id;
        curType = DetailType.MAP_SITE;
        this.type = type;

        if (commonDataEntity != null) {
            for (int i = 0; i < commonDataEntity.getList().size(); i++) {
                ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
                itemFeed.hideTime = hideDetailTime;
                itemFeed.presenter = this;
                addItemDetailModel(itemFeed);
            }
            recyclerView.getLayoutManager().scrollToPosition(position);
        } else {
            if (startIndex == 0) {
                updateFeedSize = 0;
                hasUpdateReqFinish = false;
            }
            if (!TextUtils.isEmpty(time) && !hasUpdateReqFinish) {
                RequestHelper.request(RequestHelper.api.getSiteUpdateFeeds(site_id, time, startIndex), new d_2<a_2<CommonDataEntity>>(null) {
                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }

                    @Override
                    public void onSuccess(a_2<CommonDataEntity> k) {
                        if (DetailPresenterImpl.this.mView != null) {
                            hasUpdateReqFinish = !k.d.is_remain();
                            updateFeedSize += k.d.getList().size();
                            k.d.set_remain(true);
                            onGetDataSuccess(k.d, startIndex);
                        }
                    }
                });
            } else {
                //做偏移
                int offset = startIndex - updateFeedSize;
                // offset becomes the itemIndex for getFeedByMapSite, while startIndex still
                // decides between replacing and appending.
                getRealByMapSite(startIndex, site_id, type, offset);
            }
        }
    }

    /**
     * Shared by getDataByLabel, getDataByLikeMark and getDataByMapSite. They hold the number of
     * update-feed rows loaded since the last start index of 0, and whether the update phase has
     * ended. Each of those methods resets both when startIndex is 0.
     */
    public int updateFeedSize;
    public boolean hasUpdateReqFinish;

    /**
     * This endpoint takes no start index; isLoadMore is mapped to 1 or 0 only so that
     * onGetDataSuccess appends or replaces.
     */
    @Override
    public void getDetailByNewTaskMask(float lat, float lon, boolean isLoadMore) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByNewTaskMask(lat, lon), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, isLoadMore ? 1 : 0);
            }
        });
    }


    /**
     * Passes an @-friend result to the comment shortcut unless the intent marks it as coming from
     * the drawer dialog. Nothing happens before initRecycleView has created the helper.
     */
    @Override
    public void handleCommentAtFriendResult(Intent data) {
        boolean isFromDrawerDialog = data.getBooleanExtra(
                "key_from_drawer_dialog", false);
        if (commentShortcutHelper != null && !isFromDrawerDialog) {
            commentShortcutHelper.handleAtFriendResult(data);
        }
    }

    /**
     * Loads one feed through the comment-detail endpoint with the current user id. It wraps that
     * feed's list bean in a one-element CommonDataEntity and passes it as page 0, which replaces
     * the list.
     */
    @Override
    public void getDetailByFeedId(String feedId) {
        this.feedId = feedId;
        curType = DetailType.Feed;
        CommentRepository cr = new CommentRepository();
        String uid = UserCache.getUserId();
        subscribe(cr.getCommentDetailData(uid, "", feedId, ""), new d_2<a_2<CommentDetailEntity>>(mView) {

            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommentDetailEntity> k) {
                CommonDataEntity item = new CommonDataEntity();
                item.setList(Collections.singletonList(k.d.getListBean()));
                onGetDataSuccess(item, 0);
            }
        });
    }

    /**
     * Loads several feeds as page 0, then asks onGetDataSuccess to scroll to position. A position
     * of 0 or less skips the scroll, which is why notifyPull passes -1.
     */
    @Override
    public void getDetailByFeedIds(List<String> feedIds, final int position) {
        this.feedIds = feedIds;
        curType = DetailType.FeedS;
        subscribe(((DetailContract.Repository) mRepository).getDetailByFeedIdS(feedIds), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, 0, position);
            }
        });
    }

    @Override
    public void getSearchHeader(SearchLocationEntity.ListBean.KeyBean key, String sort, int startIndex) {
        subscribe(((DetailContract.Repository) mRepository).getSearchHeader(key, sort, startIndex), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            // If d is null or n_2.b reports true for its list, the method returns early and leaves
            // the spinner and load-more flag as they were. Otherwise only is_remain and the list
            // are copied into a new entity, so next_start and banner info are not carried over.
            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                if (commonDataEntityA_2.d == null || f.m.a.n_2.b(commonDataEntityA_2.d.getList())) {
                    return;
                }
                CommonDataEntity commonDataEntity = new CommonDataEntity();
                commonDataEntity.set_remain(commonDataEntityA_2.d.is_remain());
                commonDataEntity.setList(commonDataEntityA_2.d.getList());
                onGetDataSuccess(commonDataEntity, startIndex);
            }
        });
    }

    @Override
    public void getSearchAll(String key, int startIndex) {
        subscribe(((DetailContract.Repository) mRepository).getSearchAll(key, startIndex), new d_2<a_2<SearchAllEntity>>(mView) {

            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            // Turns the search result into a CommonDataEntity carrying only isRemain and feedList.
            // A null result, or one where n_2.b is true for feedList, returns without touching the
            // list.
            @Override
            public void onSuccess(a_2<SearchAllEntity> k) {
                if (k.d == null || f.m.a.n_2.b(k.d.feedList)) {
                    return;
                }
                CommonDataEntity commonDataEntity = new CommonDataEntity();
                commonDataEntity.set_remain(k.d.isRemain);
                commonDataEntity.setList(k.d.feedList);
                onGetDataSuccess(commonDataEntity, startIndex);
            }
        });
    }

    /**
     * Reached from notifyPull with 0 and from notifyLoadMore with the current row count.
     */
    public void getPicDetailByRecommend(int startIndex) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByRecommend(startIndex), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, startIndex);
            }
        });
    }

    @Override
    public void getPicDetailByCountryOrCity(String tuid, int start_index,
                                            String country, String city, String distinct) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByCountryOrCity(tuid, start_index, country, city, distinct),
                new d_2<a_2<CommonDataEntity>>(mView) {
                    @Override
                    public void onFail(String error) {
                        onGetDataFailed(error);
                    }

                    @Override
                    public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                        onGetDataSuccess(commonDataEntityA_2.d, start_index);
                    }
                });
    }

    @Override
    public void getPicDetailByUser(String uid, String t_uid, int startIndex) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByUser(uid, t_uid, startIndex), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, startIndex);
            }
        });
    }

    /**
     * Location-feed loader. itemIndex is the server offset, while startIndex only tells
     * onGetDataSuccess whether to replace (0) or append; the two differ during getDataByLikeMark's
     * second phase. The stored commonDataEntity is attached to the request as last data.
     */
    private void getReal(int startIndex, String siteId, String type, int itemIndex) {
        LocDetailApi.Request request = new LocDetailApi.Request(null,  0.0, 0.0, siteId,
                null, itemIndex);

        request.setLastData(commonDataEntity);

        subscribe(LocFeedRepository.getLocFeeds(request), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> k) {
                onGetDataSuccess(k.d, startIndex);
            }
        });
    }

    /**
     * Sends the feed id of the last row in the stored commonDataEntity as a cursor, along with
     * itemIndex as the offset. It sends an empty string when nothing is stored or the stored list
     * is empty.
     */
    private void getRealByMapSite(int startIndex, String siteId,
                                  String type, int itemIndex) {
        String mLastFeedId = "";
        if (commonDataEntity != null && commonDataEntity.getList() != null) {
            if (commonDataEntity.getList().size() != 0) {
                mLastFeedId = commonDataEntity.getList().get(
                        commonDataEntity.getList().size() - 1).getFeedid();
            }
        } else {
            mLastFeedId = "";
        }
        subscribe(((DetailContract.Repository) mRepository).getFeedByMapSite(type, siteId, itemIndex, mLastFeedId), new d_2<a_2<CommonDataEntity>>(mView) {

            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> k) {
                onGetDataSuccess(k.d, startIndex);
            }
        });
    }

    /**
     * startIndex serves as both the offset and the replace/append switch, so 0 reloads and the
     * current row count appends.
     */
    public void getPicDetailByLocDetail(String type, String siteId, int startIndex) {
        getReal(startIndex, siteId, type, startIndex);
    }

    @Override
    public void getDetailByNewTask(int startIndex) {
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByNewTask(startIndex), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, startIndex);
            }
        });
    }

    @Override
    public void getPicDetailByTheme(String themeId, int startIndex) {
        // The theme id is stored before the request so notifyPull and notifyLoadMore can reuse it.
        this.themId = themeId;
        subscribe(((DetailContract.Repository) mRepository).getPicDetailByThemeId(themeId, startIndex), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> commonDataEntityA_2) {
                onGetDataSuccess(commonDataEntityA_2.d, startIndex);
            }
        });
    }


    /**
     * A null item keeps the previous themId and reloads it from index 0.
     */
    public void initDataByThemeId(BannerEntity.ListBean item) {
        curType = DetailType.Theme;
        if (item != null) {
            themId = item.getTheme_id();
        }
        getPicDetailByTheme(themId, 0);
    }

    /**
     * Chooses which new-task endpoint case 13 of notifyPull and notifyLoadMore calls; the two init
     * methods below set it.
     */
    public boolean taskFromMask;

    public void initDataByNewTaskMask() {
        taskFromMask = true;
        curType = DetailType.NEW_TASK;
        // Latitude is passed first, matching getDetailByNewTaskMask's (lat, lon) order, and both
        // values are narrowed to float.
        getDetailByNewTaskMask((float) UserCache.getLatitude(), (float) UserCache.getLongitude(), false);
    }

    public void initDataByNewTask() {
        taskFromMask = false;
        curType = DetailType.NEW_TASK;
        getDetailByNewTask(0);
    }

    public void initDataByMap(String country, String city, String distinct, String bid, String sid) {
        curType = DetailType.MAP_GO;
        this.country = country;
        this.city = city;
        this.distinct = distinct;
        this.bid = bid;
        this.sid = sid;
        // Pull-to-refresh is switched off for map paging, and the first page loads with a
        // MarkHeaderModel on top.
        superSwipeRefreshLayout.setRefreshEnable(false);
        getPicDetailByMapMark(0, distinct, country, city, bid, sid);
    }


    /**
     * Shows liked photos the caller already loaded; page is the page that data came from. The
     * swipe layout is disabled through setEnabled rather than setRefreshEnable, rows are built
     * without hideTime, and later pages come from loadMoreMyLikePhotoData.
     */
    public void initMyLikePhotos(CommonDataEntity commonDataEntity, int pos, int page) {
        //缓存数据，恢复时使用
        curType = DetailType.MY_LIKE_PHOTOS;
        this.pageNum = page;
        try {
            // The result of m0.a is stored; if m0.a throws, the same object the caller holds is
            // stored instead.
            this.commonDataEntity = m0.a(commonDataEntity);
        } catch (Exception e) {
            this.commonDataEntity = commonDataEntity;
        }
        superSwipeRefreshLayout.setEnabled(false);
        for (CommonDataEntity.ListBean it : commonDataEntity.getList()) {
            ItemFeedDetailModel itemFeedDetailModel = new ItemFeedDetailModel(it);
            itemFeedDetailModel.presenter = this;
            addItemDetailModel(itemFeedDetailModel);
        }
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(pos);
    }

    /**
     * pageNum is incremented before the request, so page 2 given to initMyLikePhotos makes the
     * first load-more ask for page 3. Rows are added directly, not through onGetDataSuccess, so
     * the stored commonDataEntity, the spinner and the load-more flag are not updated. A null
     * page, or one where n_2.b is true, adds nothing.
     */
    private void loadMoreMyLikePhotoData() {
        pageNum += 1;
        subscribe(new MyLikePhotoRepositoryImpl().loadMyLikePhotoData(m0.e(), pageNum, "feed"), new d_2<a_2<CommonDataEntity>>(null) {
            @Override
            public void onSuccess(a_2<CommonDataEntity> t) {
                if (t.d != null && !f.m.a.n_2.b(t.d.getList())) {
                    for (CommonDataEntity.ListBean listBean : t.d.getList()) {
                        ItemFeedDetailModel itemFeedDetailModel = new ItemFeedDetailModel(listBean);
                        itemFeedDetailModel.presenter = DetailPresenterImpl.this;
                        addItemDetailModel(itemFeedDetailModel);
                    }
                    // firstPlay acts only on the first call for this presenter, so later pages do
                    // not restart playback.
                    firstPlay(0);
                }
            }
        });
    }

    /**
     * keyword is stored for getSearchAll when loading more; a null entity makes initDataAndType
     * start a pull.
     */
    public void initDataBySearch(String keyword, CommonDataEntity commonDataEntity, int pos) {
        curType = DetailType.SEARCH;
        this.keyword = keyword;
        superSwipeRefreshLayout.setRefreshEnable(false);
        initDataAndType(DetailType.SEARCH, commonDataEntity, pos);
    }

    public void initDataBySearchHeader(SearchLocationEntity.ListBean.KeyBean key, String sort, CommonDataEntity commonDataEntity, int pos) {
        curType = DetailType.SEARCH_HEADER;
        this.key = key;
        this.sort = sort;
        superSwipeRefreshLayout.setRefreshEnable(false);
        initDataAndType(DetailType.SEARCH_HEADER, commonDataEntity, pos);
    }

    /**
     * curType is set to Recommend here, but initDataAndType overwrites it with User, so notifyPull
     * and notifyLoadMore see User. isNoNeedLocation becomes hideDetailTime before any row is
     * built, so every row picks it up.
     */
    public void initDataByUser(String uid, String t_uid, CommonDataEntity commonDataEntity, int position, boolean isNoNeedLocation) {
        curType = DetailType.Recommend;
        this.uid = uid;
        this.t_uid = t_uid;
        this.hideDetailTime = isNoNeedLocation;
        initDataAndType(DetailType.User, commonDataEntity, position);
    }

    public void initDataByLocDetail(String type, String id, CommonDataEntity commonDataEntity, int position) {
        curType = DetailType.LocDetail;
        this.type = type;
        this.id = id;
        initDataAndType(curType, commonDataEntity, position);
    }

    /**
     * Loads page 0 right away rather than taking supplied data, and stores the fields for later
     * pages.
     */
    public void initDataByMark(String t_uid, String country, String city, String distinct) {
        curType = DetailType.Marker;
        this.t_uid = t_uid;
        this.country = country;
        this.city = city;
        this.distinct = distinct;
        getPicDetailByCountryOrCity(t_uid, 0, country, city, distinct);
    }

    /**
     * The related-recommend request takes no start index; each later page is another call to the
     * same loader, guarded by isRemain in notifyLoadMore.
     */
    public void initDataByRecommend(DetailType cType, String feedId) {
        curType = cType;
        this.feedId = feedId;
        superSwipeRefreshLayout.setRefreshEnable(false);
        loadRelatedRecommendData();
    }

    public void initDataByRecommendLabel(DetailType cType, String feedId, String recommendType, String recommendParams) {
        curType = cType;
        superSwipeRefreshLayout.setRefreshEnable(false);
        this.feedId = feedId;
        this.recommendType = recommendType;
        this.recommendParams = recommendParams;
        loadLabelRecommendData(0);
    }

    /**
     * Walks adapter.a and compares feed ids only on ItemFeedDetailModel rows, so rows of other
     * model types never match. Used to skip recommendations already on screen; the work grows with
     * the list length times the page size.
     */
    private boolean isTheSameFeed(String feedId) {
        for (f.p.e.a.d_2 item4 : adapter.a) {
            if (item4 instanceof ItemFeedDetailModel) {
                CommonDataEntity.ListBean item = ((ItemFeedDetailModel) item4).item;
                if (item != null && TextUtils.equals(item.getFeedid(), feedId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void initDataByRecommendLocal(DetailType cType, String feedId) {
        curType = cType;
        this.feedId = feedId;
        superSwipeRefreshLayout.setRefreshEnable(false);
        loadLocalRecommendData(0);
    }

    /**
     * The label header row is left out of the offset: a header plus 10 feeds gives an item count
     * of 11, so the request uses 10. Page 0 is never adjusted.
     */
    private void loadLabelRecommendData(int startIndex) {
        // 第一项是标签头部时不计入起始位置
        if (startIndex != 0 && adapter.a(0) instanceof LabelHeaderModel) {
            startIndex -= 1;
        }
        // Copied into a final local because the anonymous subscriber must capture a value that is
        // not reassigned, and startIndex may be reassigned above.
        int finalStartIndex = startIndex;
        RequestHelper.request(RequestHelper.api.getLabelRecommendFeeds(startIndex, feedId, recommendType, recommendParams),
                new d_2<a_2<CommonDataEntity>>(null) {

            @Override
            public void onSuccess(a_2<CommonDataEntity> t) {
                // If d is null or n_2.b reports true for the list, nothing is added, and isRemain
                // and load-more stay as they were.
                if (t.d != null && !f.m.a.n_2.b(t.d.getList())) {
                    //如果是第一页的话
                    if (finalStartIndex == 0) {
                        try {
                            commonDataEntity = m0.a(t.d);
                        } catch (Exception e) {
                            commonDataEntity = t.d;
                        }
                        if (DetailPresenterImpl.this.mView != null) {
                            ((DetailView) DetailPresenterImpl.this.mView).showLabelInfo(t.d.getLabelInfo());
                        }
                    } else {
                        // Later pages grow the stored entity and move its next_start forward. If
                        // no first page was stored, this step is skipped but the rows are still
                        // added.
                        if (commonDataEntity != null) {
                            commonDataEntity.addList(t.d.getList());
                            commonDataEntity.setNext_start(t.d.getNext_start());
                        }
                    }
                    isRemain = t.d.is_remain();
                    CommonDataEntity.LabelInfo labelInfo = t.d.getLabelInfo();
                    //标签详情中使用自定义的 LabelHeaderModel
                    recyclerView.setEnableLoadMore(isRemain);
                    // The header is added before the feed rows of page 0, and only when labelInfo
                    // is present; this is what makes the adjustment at the top of the method
                    // correct.
                    if (finalStartIndex == 0 && t.d.getLabelInfo() != null) {
                        PresenterAdapter headerModel = new LabelHeaderModel(t.d.getLabelInfo());
                        headerModel.presenter = DetailPresenterImpl.this;
                        adapter.a(headerModel);
                    }
                    for (int i = 0; i < t.d.getList().size(); i++) {
                        CommonDataEntity.ListBean item1 = t.d.getList().get(i);
                        // labelId comes from this response's labelInfo, or an empty string when
                        // labelInfo is absent, and is passed through n_2.a.
                        appendItemLabelDetailModel(item1, f.m.a.n_2.a(labelInfo == null ? "" : (CharSequence) labelInfo.labelId));
                    }
                }
            }
        });
    }


    /**
     * Pages by the server's next_start, stored in nextStart for case 5 of notifyLoadMore. Feeds
     * already shown are skipped by feed id, so a page made only of duplicates adds no rows but
     * still advances nextStart.
     */
    private void loadLocalRecommendData(int startIndex) {
        RequestHelper.request(RequestHelper.api.getLocalRecommendFeeds(startIndex, feedId), new d_2<a_2<CommonDataEntity>>(null) {

            @Override
            public void onSuccess(a_2<CommonDataEntity> t) {
                if (t.d != null && !f.m.a.n_2.b(t.d.getList())) {
                    nextStart = t.d.getNext_start();
                    isRemain = t.d.is_remain();
                    for (int i = 0; i < t.d.getList().size(); i++) {
                        CommonDataEntity.ListBean item1 = t.d.getList().get(i);
                        if (isTheSameFeed(item1.getFeedid())) {
                            continue;
                        }
                        ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(item1);
                        itemFeed.hideTime = hideDetailTime;
                        itemFeed.presenter = DetailPresenterImpl.this;
                        addItemDetailModel(itemFeed);
                    }
                    firstPlay(0);
                }
            }
        });
    }

    /**
     * Each call fetches related feeds for the same feedId with no offset, so isTheSameFeed is what
     * keeps repeated feeds out of the list.
     */
    private void loadRelatedRecommendData() {
        RequestHelper.request(RequestHelper.api.getRelatedRecommendFeeds(feedId), new d_2<a_2<CommonDataEntity>>(null) {

            @Override
            public void onSuccess(a_2<CommonDataEntity> t) {
                if (t.d != null && !f.m.a.n_2.b(t.d.getList())) {
                    isRemain = t.d.is_remain();
                    for (int i = 0; i < t.d.getList().size(); i++) {
                        CommonDataEntity.ListBean item1 = t.d.getList().get(i);
                        if (isTheSameFeed(item1.getFeedid())) {
                            continue;
                        }
                        ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(item1);
                        itemFeed.hideTime = hideDetailTime;
                        itemFeed.presenter = DetailPresenterImpl.this;
                        addItemDetailModel(itemFeed);
                    }
                    firstPlay(0);
                }
            }
        });
    }

    /**
     * Profile timeline ordered by shoot time. A negative start index means there is no further
     * page (initProfileTimelineData uses -1 for this), so no request is made. This loader needs
     * profileRepository and profilePresenter, which only initProfileTimelineData creates.
     */
    private void loadProfileTimelineFeedData(String tUid, int startIndex) {
        if (startIndex < 0) {
            return;
        }
        RequestHelper.request(profileRepository.getFeedDataByShootTime(startIndex, tUid), new d_2<a_2<UserProfileFeedEntity>>(null) {

            @Override
            public void onSuccess(a_2<UserProfileFeedEntity> t) {
                if (t != null && t.d != null) {
                    isRemain = t.d.isRemain();
                    nextStart = t.d.getNextStart();
                    List<ItemFeedDataEntity> list = t.d.getList();
                    // Page 0 calls adapter.d() and adapter.b() before adding rows, the same pair
                    // onGetDataSuccess calls for a first page.
                    if (startIndex == 0) {
                        adapter.d();
                        adapter.b();
                    }
                    for (int i = 0; i < f.m.a.n_2.c(list).size(); i++) {
                        // profilePresenter converts each profile entity into the list bean that
                        // ItemFeedDetailModel is built from.
                        CommonDataEntity.ListBean item1 = profilePresenter.convertItemFeedData(list.get(i));
                        ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(item1);
                        itemFeed.presenter = DetailPresenterImpl.this;
                        addItemDetailModel(itemFeed);
                    }
                    // Only the refresh spinner is stopped here; the rows above are appended, after
                    // the list is cleared for a first page.
                    if (superSwipeRefreshLayout != null) {
                        superSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Each ItemFeedDetailModel added outside the success handlers goes through here to pick up the
     * zoom listener and comment helper; both are null until initRecycleView has run.
     */
    private void addItemDetailModel(ItemFeedDetailModel itemFeedDetailModel) {
        itemFeedDetailModel.touchZoomListener = touchZoomListener;
        itemFeedDetailModel.commentShortcutHelper = commentShortcutHelper;
        adapter.a(itemFeedDetailModel);
    }

    /**
     * Rows call this with their zoomable view, which is stored in zoomViewHelper.rootView, so the
     * helper holds the view from the most recent call. Before initRecycleView this does nothing.
     */
    public PinchZoomHelper.ViewCallback touchZoomListener = zoomView ->{
        if(zoomViewHelper == null)
            return ;
        zoomViewHelper.rootView = zoomView;
    };

    /**
     * Created only by initProfileTimelineData and read only by loadProfileTimelineFeedData.
     */
    public UserProfilePresenter profilePresenter;
    public UserProfileRepository profileRepository;

    /**
     * Each label row gets its own BaseLabelPresenter, which is given the shared adapter. Label
     * rows built in onGetDataSuccess get a BaseLabelPresenter without that call.
     */
    private void appendItemLabelDetailModel(CommonDataEntity.ListBean it, String labelId) {
        BaseLabelPresenter labelPresenter = new BaseLabelPresenter();
        labelPresenter.setMRvAdapter(adapter);
        ItemLabelDetailModel m = new ItemLabelDetailModel(it);
        m.hideTime = hideDetailTime;

        m.presenter = labelPresenter;
        m.labelId = labelId;

        m.touchZoomListener = touchZoomListener;
        m.commentShortcutHelper = commentShortcutHelper;
        adapter.a(m);
    }

    /**
     * 初始数据和数据类型
     */
    public void initDataAndType(DetailType type, CommonDataEntity commonDataEntity, int pos) {
        // The incoming data is stored first, through m0.a when it does not throw. That way loaders
        // that read commonDataEntity, such as loadMoreSameCity and getReal, start from the
        // caller's first page.
        try {
            this.commonDataEntity = m0.a(commonDataEntity);
        } catch (Exception e) {
            this.commonDataEntity = commonDataEntity;
        }
        curType = type;
        // Null data is handled as a pull: notifyPull loads page 0 for the type, and nothing is
        // scrolled or played here.
        if (commonDataEntity == null) {  //无数据时模拟下拉
            notifyPull();
            return;
        }
        for (int i = 0; i < commonDataEntity.getList().size(); i++) {
            ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
            itemFeed.hideTime = hideDetailTime;
            itemFeed.presenter = this;
            addItemDetailModel(itemFeed);
        }
        // Rows are added before the scroll, and firstPlay(pos) then starts playback at that same
        // row, once per presenter.
        Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(pos);
        firstPlay(pos);
    }

    //only play once
    public boolean hasFirstPlay;

    /**
     * Guarded by hasFirstPlay, which this class never resets, so only the first call reaches
     * adapter.startPlay. For example, initDataAndType at pos 4 plays row 4, and later firstPlay(0)
     * calls from load-more do nothing.
     */
    private void firstPlay(int position) {
        if (hasFirstPlay) return;
        hasFirstPlay = true;
        adapter.startPlay(position);
    }

    /**
     * Stored so case 17 of notifyPull and notifyLoadMore can repeat the local request.
     */
    public LocalListParamBean paramBean;
    /**
     * pageNum is sent as the forward value and reused as the start index, so 0 replaces the list
     * and the row count appends. A null paramBean sends nothing.
     */
    public void doLocalRequest(int pageNum, LocalListParamBean paramBean) {
        if (paramBean == null) return;
        int forward = pageNum;
        RequestHelper.request(RequestHelper.api.getLocalFeeds(paramBean, forward), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> k) {
                if (DetailPresenterImpl.this.mView != null) {
                    onGetDataSuccess(k.d, forward);
                }
            }
        });
    }


    public void initDataByHotLocal(CommonDataEntity commonDataEntity, int position, LocalListParamBean paramBean) {
        curType = DetailType.LOCAL;
        this.paramBean = paramBean;
        this.initDataAndType(curType, commonDataEntity, position);
    }

    /**
     * A nextStart of -1 means no further page, so isRemain starts false; 30 gives true, and case 7
     * of notifyLoadMore then requests from 30. The repository and presenter are created before
     * initDataAndType because null data makes it call notifyPull at once.
     */
    public void initProfileTimelineData(CommonDataEntity commonDataEntity, String t_uid, int pos, int nextStart) {
        this.t_uid = t_uid;
        this.nextStart = nextStart;
        this.isRemain = (nextStart != -1);
        profileRepository = new UserProfileRepository();
        profilePresenter = new UserProfilePresenter();
        initDataAndType(DetailType.USER_TIMELINE, commonDataEntity, pos);
    }

    //监听滚动刷新成功
    private void onGetDataSuccess(CommonDataEntity commonDataEntity, int startIndex) {
        // An itemPos of -1 means no scroll after the rows are added.
        onGetDataSuccess(commonDataEntity, startIndex, -1);
    }

    /**
     * Main success path; any startIndex other than 0 counts as an append, which is why some
     * callers pass 1 as a flag. The new list is added to the stored entity or becomes it,
     * next_start and theCase are copied over, and load-more follows the incoming is_remain. On
     * page 0 the adapter is reset with d() and b(), and a DetailHeaderModel goes first via e()
     * when the banner has a non-empty theme id.
     */
    private void onGetDataSuccess(CommonDataEntity commonDataEntity, int startIndex, int itemPos) {
        if (mView == null) return;
        superSwipeRefreshLayout.setRefreshing(false);
        List<f.p.e.a.d_2> feeds = new ArrayList<>();
        // Example: 20 rows stored and a page at start 20 with 10 rows leaves 30 rows stored; a
        // page at start 0 makes the new response the stored entity.
        if (this.commonDataEntity != null && startIndex != 0) {
            this.commonDataEntity.addList(commonDataEntity.getList());
        } else {
            this.commonDataEntity = commonDataEntity;
        }
        // is_remain is read from the incoming page, not from the stored one.
        recyclerView.setEnableLoadMore(commonDataEntity.is_remain());
        this.commonDataEntity.setNext_start(commonDataEntity.getNext_start());
        this.commonDataEntity.setTheCase(commonDataEntity.getTheCase());
        for (int i = 0; i < commonDataEntity.getList().size(); i++) {
            // Label rows get a fresh BaseLabelPresenter and the labelId field; every other type
            // gets an ItemFeedDetailModel presented by this class.
            if (this.curType == DetailType.LABEL) {
                ItemLabelDetailModel itemFeedLabel = new ItemLabelDetailModel(commonDataEntity.getList().get(i));
                itemFeedLabel.hideTime = hideDetailTime;
                itemFeedLabel.presenter = new BaseLabelPresenter();
                itemFeedLabel.labelId = f.m.a.n_2.a((CharSequence) labelId);
                itemFeedLabel.touchZoomListener = touchZoomListener;
                itemFeedLabel.commentShortcutHelper = commentShortcutHelper;
                feeds.add(itemFeedLabel);
            } else {
                ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
                itemFeed.hideTime = hideDetailTime;
                itemFeed.presenter = this;
                itemFeed.touchZoomListener = touchZoomListener;
                itemFeed.commentShortcutHelper = commentShortcutHelper;
                feeds.add(itemFeed);
            }
        }

        if (startIndex == 0) {
            adapter.d();
            adapter.b();
            // The stored entity is set to the response again here, so the banner check reads the
            // new page's banner info.
            this.commonDataEntity = commonDataEntity;
            if (this.commonDataEntity.getBanner_info() != null && !TextUtils.isEmpty(this.commonDataEntity.getBanner_info().getTheme_id())) {
                PresenterAdapter headerModel = new DetailHeaderModel(this.commonDataEntity.getBanner_info());
                headerModel.presenter = this;
                adapter.e(headerModel); //把刷新横Model加在第一位
            }
        }
        adapter.a(feeds);   //添加刷新的feed
        // Only positive positions scroll: 0 is already the top, and -1 means no scroll was asked
        // for.
        if (itemPos > 0) {
            recyclerView.getLayoutManager().scrollToPosition(itemPos);
        }
    }

    //监听滚动刷新成功
    private void onGetMrakDataSuccess(CommonDataEntity commonDataEntity, int startIndex) {
        // Same merge rules as onGetDataSuccess, but every row is a plain ItemFeedDetailModel, and
        // page 0 always gets a MarkHeaderModel first, whatever the response contains.
        if (mView == null) return;
        superSwipeRefreshLayout.setRefreshing(false);
        List<f.p.e.a.d_2> feeds = new ArrayList<>();
        if (this.commonDataEntity != null && startIndex != 0) {
            this.commonDataEntity.addList(commonDataEntity.getList());
        } else {
            this.commonDataEntity = commonDataEntity;
        }
        recyclerView.setEnableLoadMore(commonDataEntity.is_remain());
        this.commonDataEntity.setNext_start(commonDataEntity.getNext_start());
        this.commonDataEntity.setTheCase(commonDataEntity.getTheCase());
        for (int i = 0; i < commonDataEntity.getList().size(); i++) {
            ItemFeedDetailModel itemFeed = new ItemFeedDetailModel(commonDataEntity.getList().get(i));
            itemFeed.hideTime = hideDetailTime;
            itemFeed.presenter = this;

            itemFeed.touchZoomListener = touchZoomListener;
            itemFeed.commentShortcutHelper = commentShortcutHelper;
            feeds.add(itemFeed);
        }

        if (startIndex == 0) {
            adapter.d();
            adapter.b();
            this.commonDataEntity = commonDataEntity;
            PresenterAdapter headerModel = new MarkHeaderModel();
            headerModel.presenter = this;
            adapter.e(headerModel); //把刷新横Model加在第一位
        }
        adapter.a(feeds);   //添加刷新的feed
    }

    // 按 DetailType 的声明顺序分支
    public void notifyPull() {
        // Branches on curType's position in DetailType, so adding, removing or reordering
        // DetailType constants changes which loader a type reaches. Ordinals with no case here (3,
        // 10, 14, 18, and 21 upward) do nothing on a pull.
        switch (curType.ordinal()) {
            case 0:
                getPicDetailByNear(0, 1, "" + UserCache.getLongitude(), "" + UserCache.getLatitude());
                break;
            case 1:
                getPicDetailByLocDetail(type, id, 0);
                break;
            case 2:
                getPicDetailByRecommend(0);
                break;
            case 4:
                loadLabelRecommendData(0);
                break;
            case 5:
                loadLocalRecommendData(0);
                break;
            case 6:
                getPicDetailByUser(uid, t_uid, 0);
                break;
            case 7:
                loadProfileTimelineFeedData(t_uid, 0);
                break;
            case 8:
                getPicDetailByCountryOrCity(t_uid, 0, country, city, distinct);
                break;
            case 9:
                getPicDetailByTheme(themId, 0);
                break;
            case 11:
                getDetailByFeedId(feedId);
                break;
            case 12:
                // -1 reloads without scrolling afterwards.
                getDetailByFeedIds(feedIds, -1);
                break;
            case 13:
                if (taskFromMask) {
                    getDetailByNewTaskMask((float) UserCache.getLatitude(), (float) UserCache.getLongitude(), false);
                } else {
                    getDetailByNewTask(0);
                }
                break;
            case 15:
                // startIndex 0 resets the update-feed counters, and null data forces a network
                // load.
                getDataByLabel(0, country, id, name, time, null, 0);
                break;
            case 16:
                getDataByLikeMark(0, id, time, null, 0);
                break;
            case 17:
                doLocalRequest(0, paramBean);
                break;
            case 19:
                getDataByMapSite(0, type, id, null, 0);
                break;
            case 20:
                getFeedByMark(0, country, distinct, city, bid, sid, "new", province);
                break;
            default:
                break;
        }
    }

    /**
     * A touch on the comment shortcut hides the shortcut and is consumed. Otherwise the zoom
     * helper gets the event, told to intercept when the caller flags a recommend touch or the
     * refresh layout is being dragged, and its answer is returned. Both helpers must already exist
     * from initRecycleView.
     */
    public boolean dispatchTouchEvent(MotionEvent ev, boolean recommendTouch) {
        boolean touchedCommentShortcutComponent =
                ShortcutTouchUtils.isTouchOnShortcut(mView.getActivity(), ev);
        if (touchedCommentShortcutComponent) {
            // 隐藏快捷评论键盘并拦截事件
            commentShortcutHelper.hideShortcut();
            return true;
        }
        boolean intercept = (recommendTouch || superSwipeRefreshLayout.isDragging());
        return zoomViewHelper.handleTouch(ev, intercept);
    }

    // 按 DetailType 的声明顺序分支
    private void notifyLoadMore() {
        // Same ordinal switch as notifyPull. The start index comes from different sources per
        // type: the adapter's item count (header rows included), nextStart, the stored entity's
        // next_start, or an incremented page number. Ordinals 10, 11, 12 and anything above 22 do
        // nothing.
        switch (curType.ordinal()) {
            case 0:
                loadMoreSameCity();
                break;
            case 1:
                getPicDetailByLocDetail(type, id, adapter.getItemCount());
                break;
            case 2:
                getPicDetailByRecommend(adapter.getItemCount());
                break;
            case 3:
                // Related recommend has no offset, so isRemain alone decides whether another call
                // is made.
                if (!isRemain) {
                    break;
                }
                loadRelatedRecommendData();
                break;
            case 4:
                loadLabelRecommendData(adapter.getItemCount());
                break;
            case 5:
                loadLocalRecommendData(nextStart);
                break;
            case 6:
                getPicDetailByUser(uid, t_uid, adapter.getItemCount());
                break;
            case 7:
                // nextStart is -1 when no page remains, and loadProfileTimelineFeedData also
                // returns early on a negative index.
                if (isRemain) {
                    loadProfileTimelineFeedData(t_uid, nextStart);
                }
                break;
            case 8:
                getPicDetailByCountryOrCity(t_uid, adapter.getItemCount(), country, city, distinct);
                break;
            case 9:
                getPicDetailByTheme(themId, adapter.getItemCount());
                break;
            case 13:
                if (taskFromMask) {
                    getDetailByNewTaskMask((float) UserCache.getLatitude(), (float) UserCache.getLongitude(), true);
                } else {
                    getDetailByNewTask(adapter.getItemCount());
                }
                break;
            case 14:
                // Leaves out the MarkHeaderModel: a header plus 20 rows is 21 items, so the
                // request starts at 20. Without a header the item count is used as is.
                getPicDetailByMapMark(adapter.getItemCount() > 0 && adapter.a(0) instanceof MarkHeaderModel
                        ? adapter.getItemCount() - 1 : adapter.getItemCount(), distinct, country, city, bid, sid);
                break;
            case 15:
                // Prefers the stored entity's next_start, which onGetDataSuccess updates from
                // every page, and falls back to the row count when nothing is stored.
                getDataByLabel(commonDataEntity == null ? adapter.getItemCount() : commonDataEntity.getNext_start(),
                        country,
                        id,
                        name,
                        time, null, 0);
                break;
            case 16:
                getDataByLikeMark(adapter.getItemCount(), id, this.time, null, 0);
                break;
            case 17:
                this.doLocalRequest(adapter.getItemCount(), paramBean);
                break;
            case 18:
                // Liked photos page by page number, not by row index.
                loadMoreMyLikePhotoData();
                break;
            case 19:
                getDataByMapSite(adapter.getItemCount(), type, id, null, 0);
                break;
            case 20:
                getFeedByMark(adapter.getItemCount(), country, distinct, city, bid, sid, "new", province);
                break;
            case 21:
                getSearchAll(keyword, adapter.getItemCount());
                break;
            case 22:
                getSearchHeader(key, this.sort, adapter.getItemCount());
                break;
            default:
                break;
        }
    }

    /**
     * Continues the near feed with the next_start and theCase that onGetDataSuccess copied from
     * the previous page, and passes 1 so the page is appended. It reads commonDataEntity directly,
     * so a stored entity must already exist.
     */
    public void loadMoreSameCity() {
        RequestHelper.request(RequestHelper.api.getNearFeeds(commonDataEntity.getNext_start()
                , commonDataEntity.getTheCase()
                , "" + UserCache.getLongitude(), "" + UserCache.getLatitude()), new d_2<a_2<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String error) {
                onGetDataFailed(error);
            }

            @Override
            public void onSuccess(a_2<CommonDataEntity> k) {
                onGetDataSuccess(k.d, 1);
            }
        });
    }

    public void notifyPicDelete(int position, String feedId) {

        // Passes the row at position to adapter.c, then builds a FeedDeleteEvent for feedId and
        // hands it to n.b.a.c.a().b.
        adapter.c(adapter.a(position));

        n.b.a.c.a().b(new FeedDeleteEvent(feedId));
    }

    /**
     * Index 1 skips row 0, which may be a header model; with one row or none, nothing happens.
     */
    public void scrollFirstItem() {
        if (adapter.getItemCount() > 1) {
            recyclerView.smoothScrollToPosition(1);
        }
    }

    /**
     * The adapter's load state becomes FAILED even when the view is gone. Stopping the spinner and
     * reporting the error through mView.i happen only while a view is attached.
     */
    private void onGetDataFailed(String error) {
        adapter.setLoadState(LoadMoreAdapter.LoadState.FAILED);
        if (mView != null) {
            superSwipeRefreshLayout.setRefreshing(false);
            mView.i(error);
        }
    }

}
