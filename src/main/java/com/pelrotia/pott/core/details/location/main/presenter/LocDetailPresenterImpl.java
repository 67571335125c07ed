/*
 * Loads a location detail screen's feed into a two-column staggered list and also fetches user
 * lists and store details, and handles likes and want-to-go marks. A feed page comes from one of
 * three sources: the type/id request built through LocDetailApi.FeedParam, the repository's
 * sid/uid feed, or a search key. The load-more listener picks the source from whichever fields
 * were last stored. Paged results go through onGetFeedSuccess, which merges them into `data`,
 * refreshes lat/lng, switches load-more and appends item models to the adapter. initRecycleView
 * has to run before any feed request, because the callbacks use mRv and mRvAdapter without null
 * checks.
 */
package com.pelrotia.pott.core.details.location.main.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseLabelModel;
import com.pelrotia.pott.core.details.location.main.LocDetailContract;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.details.location.main.repository.LocDetailRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.startup.helper.AppContext;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.ui.presenter.PresenterAdapter;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.util.ParseUtils;
import app.filter.ui.ImageLoader;
import app.location.detail.LocDetailView;
import app.location.detail.api.LocDetailFeedRequest;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class LocDetailPresenterImpl extends LocDetailContract.Presenter<LocDetailRepositoryImpl> {

    /**
     * Set only by initRecycleView; the feed failure callbacks call setLoadFailed on it without
     * checking for null.
     */
    public LoadMoreRecyclerView mRv;
    /**
     * Accumulated feed pages; item clicks pass it to the view with a position, and likes look
     * their feed item up in its list by position.
     */
    public CommonDataEntity data;
    public LoadMoreAdapter mRvAdapter;
    /**
     * type and id are stored by getFeed(type, id, start), and sid and uid by getFeed(sid, start,
     * uid); the load-more listener reads them to repeat the same kind of request.
     */
    public String type;
    public String id;
    public String sid;
    public String uid;

    /**
     * When non-null, load-more goes to the search path ahead of the other sources; only
     * getFeedBySearch sets it and nothing here clears it.
     */
    public SearchLocationEntity.ListBean.KeyBean key;
    public String sort;
    /** 用于打Want to go to marker 数据 */
    public String lat;
    /**
     * Held as strings; they are written by setLatAndLng, by setLatAndLngFromLocalRecommend and,
     * for lat and lng only, by onGetFeedSuccess.
     */
    public String lng;
    public String country;

    @Override
    public Activity getActivity() {
        // Returns null once no view is attached.
        return mView == null ? null : mView.getActivity();
    }

    /**
     * 是否在各级位置模块详情显示Mark添加Want to go mark(默认不显示)
     */
    @Override
    public boolean showMark() {
        return false;
    }

    /**
     * 各级位置模块详情订阅
     *
     * @param type  各个页面调用层传入
     * @param id    各个页面调用层传入
     * @param start
     */
    @Override
    public void getFeed(String type, String id, int start) {
        this.type = type;
        this.id = id;
        // The device position comes from AppContext at call time; the source stays null and the
        // sort is fixed to "new".
        double lat = AppContext.getLatitude();
        double lng = AppContext.getLongitude();
        String source = null;
        String sortScheme = "new";
        LocDetailApi.FeedParam feedParam = new LocDetailApi.FeedParam(source, lat, lng, id, sortScheme, start);
        // Passes null on the first page so a fresh load does not depend on data from an earlier
        // one; later pages pass the accumulated data.
        feedParam.applyNextStart(start == 0 ? null : data);

        subscribe(LocDetailFeedRequest.fetchFeed(feedParam), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The list is marked failed even when the view is gone, so mRv must already be
                // set.
                mRv.setLoadFailed();
                if (null != mView) {
                    mView.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> response) {
                if (null != mView) {
                    // showFeedDetail receives the same data again inside onGetFeedSuccess, so the
                    // view gets it twice per page.
                    mView.showFeedDetail(response.data);
                    onGetFeedSuccess(response, start);
                }
            }
        });
    }

    /**
     * Empty overload; the three-argument version does the request.
     */
    public void getUserList(String id) {}

    /**
     * 获取用户列表
     *
     * @param source
     * @param sid
     * @param start
     */
    @Override
    public void getUserList(String source, String sid, int start) {
        subscribe(mRepository.getUserList(source, sid, start), new BaseSubscriber<DataResponse<UserListEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != mView) {
                    mView.showError(msg);
                }
            }

            @Override
            public void onSuccess(DataResponse<UserListEntity> response) {
                if (null != mView) {
                    mView.showUserList(response.data);
                }
            }
        });
    }

    /**
     * 设置RecycleView
     *
     * @param recyclerView 在{@link StaggeredGridLayoutManager#VERTICAL}
     */
    @Override
    public void initRecycleView(LoadMoreRecyclerView recyclerView) {
        mRv = recyclerView;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The dp sizes are converted to pixels for the current screen.
        recyclerView.addItemDecoration(new PaddingDecoration(0, 0, ScreenUtils.dpToPx(15.0F), ScreenUtils.dpToPx(30.0F)));
        // Start is the adapter's current item count; for example, with 20 rows and a stored key,
        // getFeedBySearch runs with start 20. The sid/uid feed is used only when both type and id
        // are empty.
        recyclerView.setOnLoadMoreListener(() -> {
            if (key != null) {
                getFeedBySearch(key, sort, mRvAdapter.getItemCount());
            } else {
                if (TextUtils.isEmpty(type) && TextUtils.isEmpty(id)) {
                    getFeed(sid, mRvAdapter.getItemCount(), uid);
                } else {
                    getFeed(type, id, mRvAdapter.getItemCount());
                }
            }
        });
        // The listener reads mRvAdapter only when it fires, so creating the adapter after
        // registering it is fine.
        mRvAdapter = new LoadMoreAdapter();
        recyclerView.setAdapter(mRvAdapter);
    }

    /**
     * RecycleView 的Item点击反馈层
     *
     * @param view
     * @param pos
     * @param source
     */
    @Override
    public void onItemClicked(View view, int pos, String source) {
        if (mView != null) {
            mView.onItemClick(view, data, pos, source);
        }
    }

    /**
     * 点赞
     *
     * @param pos
     */
    public void onLikeClicked(int pos, BaseSubscriber<DataResponse<CommonLikeEntity>> baseSubscriber) {
        // pos must be a valid index into data's list; both the feed id and the topic are read from
        // that item, and the source is fixed to LOCATION.
        subscribe(AppContext.requestHelper.api.postLike(data.getList().get(pos).getFeedid(), data.getList().get(pos).getTopic(), FeedExposureEntity.Source.LOCATION.getSource()),
                baseSubscriber);
    }

    /**
     * 加入标记为Want to go
     *
     * @param feedId
     * @param topic
     * @param activity
     * @param icon
     */
    @Override
    public void requestMark(String feedId, String topic, Activity activity, String icon) {
        subscribe(AppContext.requestHelper.api.doMark(feedId, topic, ""), new BaseSubscriber<DataResponse<Object>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != mView) {
                    mView.showTip(msg);
                }
            }

            @Override
            public void onSuccess(DataResponse<Object> response) {
                if (null != mView) {
                    // The marked tip is shown only when a latitude is known; tapping it opens the
                    // want-to-go screen at the parsed lat/lng with the fixed value 13.
                    if (!StringUtils.isEmpty(lat)) {
                        ImageLoader.showMarkedTip(activity, icon, view -> {
                            VdsAgent.lambdaOnClick(view);
                            Router.openWantToGoMarked(activity, country, "", icon, ParseUtils.parseDouble(lat), ParseUtils.parseDouble(lng), 13);
                        });
                    }
                    // The list is refreshed on success whether or not the tip was shown.
                    mView.refreshList();
                }
            }
        });
    }

    /**
     * 获取各个详情页面的经纬度信息
     *
     * @param data
     */
    public void setLatAndLng(CommonDataEntity data) {
        // Takes the coordinates and country from the first item; a null or empty list leaves the
        // earlier values in place.
        if (data != null && !CommonUtils.isEmptyList(data.getList())) {
            lat = data.getList().get(0).getLat();
            lng = data.getList().get(0).getLng();
            country = data.getList().get(0).getCountry();
        }
    }

    /**
     * 请求Feed结果回调
     * 数据设置
     *
     * @param response
     */
    private void onGetFeedSuccess(DataResponse<CommonDataEntity> response, int start) {
        // This local variable shadows the field; this.data is the accumulated one.
        CommonDataEntity data = response.data;
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addList(data.getList());
        }
        if (data != null && !CommonUtils.isEmptyList(data.getList())) {
            lat = data.getList().get(0).getLat();
            lng = data.getList().get(0).getLng();
        }
        // response.data is dereferenced here and in the loop below, so a success response has to
        // carry data.
        mRv.setEnableLoadMore(data.is_remain());
        mView.showFeedDetail(data);

        List<PresenterAdapter<?, ?>> itemModelList = new ArrayList<>();
        for (int i = 0; i < data.getList().size(); i++) {
            BaseLabelModel baseLabelModel = new BaseLabelModel(data.getList().get(i));
            // Each model keeps this presenter so clicks and likes on its row come back here.
            baseLabelModel.presenter = this;
            itemModelList.add(baseLabelModel);
        }
        // A first page clears the adapter, so earlier rows are dropped instead of kept above the
        // new ones.
        if (start == 0) {
            mRvAdapter.clear();
            this.data = data;
        }
        mRvAdapter.addAll(itemModelList);
    }

    @Override
    public void onItemClicked(int pos, String source) {
        if (mView != null) {
            // No view is passed on this path.
            mView.onItemClick(null, data, pos, source);
        }
    }

    /**
     * Differs from getFeed(type, id, start) only by where the int sits, so the argument order
     * picks the overload.
     */
    public void getFeed(String sid, int start, String uid) {
        this.sid = sid;
        this.uid = uid;
        subscribe(mRepository.getFeed(sid, start, uid), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                mRv.setLoadFailed();
                if (null != mView) {
                    mView.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(DataResponse<CommonDataEntity> response) {
                if (null != mView) {
                    mView.showFeedDetail(response.data);
                    onGetFeedSuccess(response, start);
                }
            }
        });
    }

    public void getStoreDetail(double lat, double lng, String locType) {
        // The store detail goes straight to the view and is not stored in this presenter.
        subscribe(mRepository.getStoreDetail(lat, lng, locType), new BaseSubscriber<DataResponse<StoreDetailEntity>>(mView) {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (null != mView) {
                    mView.showMessage(msg);
                }
            }

            @Override
            public void onSuccess(DataResponse<StoreDetailEntity> response) {
                if (null != mView) {
                    mView.showStoreDetail(response.data);
                }
            }
        });
    }

    @Override
    public void getFeedBySearch(SearchLocationEntity.ListBean.KeyBean key, String sort, int start) {
        // Kept for the load-more listener, which repeats the search with the adapter count as
        // start.
        this.key = key;
        this.sort = sort;
        // The first page requests the base info. For a start above 0 the paged search request is
        // made and merged into the list.
        if (start == 0){
            // Coordinates are narrowed to float. The base-info response only goes to
            // showFeedDetail; data, the adapter and the load-more state stay unchanged.
            subscribe(mRepository.getFeedBaseInfoBySearch(key, (float) AppContext.getLatitude(), (float) AppContext.getLongitude()), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    // Unlike the other feed paths, no message is shown on failure.
                    mRv.setLoadFailed();
                }

                @Override
                public void onSuccess(DataResponse<CommonDataEntity> response) {
                    if (null != mView) {
                        mView.showFeedDetail(response.data);
                    }
                }
            });
        } else {
            // Goes through generateReqByKey, so a subclass can swap the paged request.
            subscribe(generateReqByKey(key, sort, start), new BaseSubscriber<DataResponse<CommonDataEntity>>(mView) {
                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    mRv.setLoadFailed();
                }

                @Override
                public void onSuccess(DataResponse<CommonDataEntity> response) {
                    if (null != mView) {
                        onGetFeedSuccess(response, start);
                    }
                }
            });
        }
    }

    public void setLatAndLngFromLocalRecommend(float lat, float lng, String country) {
        // Concatenation turns the floats into strings; for example, 31.5f becomes "31.5".
        this.lat = lat + "";
        this.lng = lng + "";
        this.country = country;
    }

    public Flowable<DataResponse<CommonDataEntity>> generateReqByKey(SearchLocationEntity.ListBean.KeyBean key, String sort, int start) {
        return mRepository.getFeedBySearch(key, sort, start);
    }
}
