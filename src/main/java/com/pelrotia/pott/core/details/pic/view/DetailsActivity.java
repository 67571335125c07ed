/*
 * Shows a swipeable, load-more list of feed detail items, and the "enterType" intent extra picks
 * where its data comes from; each source goes to a different init call on the presenter. initView
 * reads the intent and the launcher's transfer data and picks the starting position. For the map
 * entry it also builds a map header, which the user drags open into a full map and back. The drag
 * state lives in detailExpanded and appBarOffset, which the drag, app bar and header-click
 * handlers all read and write. EventBus handlers registered in initView update list items after
 * comment, label and profile edits; onDestroy unregisters them and clears the main-thread handler.
 */
package com.pelrotia.pott.core.details.pic.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.galravan.photon.push.PhotonPushManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.entity.event.LabelMark;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCidEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateCommentCountEvent;
import com.pelrotia.pott.core.comment.refactor.entity.event.UpdateOutsideCommentEvent;
import com.pelrotia.pott.core.details.pic.presenter.DetailPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.local.entity.LocalListParamBean;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import lib.base.core.TrackerCategory;
import lib.base.core.util.Analytics;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import lib.base.recycler.item.AdapterItem;
import lib.pott.app.common.EnterType;
import lib.pott.app.common.LabelRouter;
import lib.pott.app.core.AnimHelper;
import lib.pott.app.core.comment.refactor.result.ResultRouter;
import lib.pott.app.core.comment.refactor.update.CommentUpdater;
import lib.pott.app.core.details.pic.DetailView;
import lib.pott.app.core.details.pic.HeaderClickEvent;
import lib.pott.app.core.details.pic.model.FeedDetailModel;
import lib.pott.app.core.details.pic.presenter.DetailMapPresenter;
import lib.pott.app.core.details.pic.presenter.LabelActionListener;
import lib.pott.app.core.useredit.UserEditEvent;
import lib.pott.app.framework.SpHelper;
import lib.pott.app.framework.map.AmapPresenter;
import lib.pott.app.framework.map.MapListener;
import lib.pott.app.framework.map.MapPresenter;
import app.map.MarkerInfoBean;
import app.common.album.ConfirmCallback;
import lib.pott.app.framework.util.PublishLauncher;
import lib.pott.app.framework.widget.recycler.adapter.DetailAdapter;
import lib.resource.helper.ResourceHelper;
import lib.view.util.DismissListener;
import lib.view.util.UiUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the detail screen: the presenter comes from the base class type parameter and is
 * reached through the presenter field, while the DetailView callbacks such as showError,
 * onLikeChanged, openDetail and showLabelInfo are implemented here.
 */
public class DetailsActivity extends BaseCommonActivity<DetailPresenterImpl> implements DetailView {

    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;

    @BindView(R.id.super_swipe_refresh_layout)
    public SuperSwipeRefreshLayout mSuperSwipeSwitchRefreshLayout;

    @BindView(butterknife.R.id.title)
    public TextView titleTv;

    @BindView(R.id.bv)
    public BoundsLayout mDragView;
    @BindView(R.id.header_view)
    public View viewHeader;
    @BindView(R.id.ab)
    public AppBarLayout mAppBar;
    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;
    @BindView(R.id.keyboardPanel)
    public KeyboardSimplePanelLayout keyboard;

    @BindView(R.id.floatBtn)
    public FloatingActionButton floatBtn;

    /**
     * Starts from the likeNum intent extra and changes by exactly one on each onLikeChanged call
     * before the progress is redrawn.
     */
    public int likeNum;//点赞数量
    /**
     * Read from the intent; when true, the task target drops from 10 to 5 and the mark variant of
     * the new-task load is used.
     */
    public boolean fromMark = false;//是否通过某标签发任务的

    @BindView(R.id.progress_circle)
    public CustomCircleProgressBar progressCircle;
    @BindView(R.id.task_title)
    public TextView taskTitle;
    @BindView(R.id.rl_new_task)
    public RelativeLayout rlNewTask;
    @BindView(R.id.text_like_num)
    public TextView textLikeNum;

    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.ll_similar)
    public TextView similarTv;

    /**
     * Zoom ladder for the location button: onLocIvClick moves to the first entry above
     * mapZoomLevel, and falls back to 3 once the current level is 15 or higher.
     */
    public static final int[] zoomLevels = new int[]{3, 5, 11, 15};//放大地图按级别放大
    @BindView(R.id.iv_location)
    public ImageView ivLocation;//地图放大按钮

    @BindView(R.id.iv_navigation)
    public ImageView ivNavigation;//导航按钮

    /**
     * Written by the map listener's onZoomChanged and read in onLocIvClick; 4 is the value used
     * until the map reports a zoom change.
     */
    public volatile int mapZoomLevel = 4;//当前地图的缩放级别

    public String bid;
    public String sid;
    public String province;

    public double latitude;//纬度
    public double longitude;//经度
    /**
     * Set only for "site" markers; decides whether the navigation button becomes visible when the
     * map panel opens.
     */
    public boolean showNavigation;//是否显示导航按钮
    public String country;
    public String city;
    public MapPresenter mapPresenter;
    public ImageView navLeftIv;
    public TextView navTitleTv;
    public TextView navDescTv;
    public View navInfoView;
    public String feedId;
    public String themeId;
    public String name;
    public String fromSource;
    public ConstraintLayout navInfoLayout;

    /**
     * Kept in a field so the bottom sheet's own click callback can dismiss it after it has been
     * shown.
     */
    public Dialog navDialog;

    /**
     * 0 means the app bar is fully expanded; the drag view may only be dragged, and the map panel
     * only opened, while this stays 0.
     */
    public volatile int appBarOffset;//AppBar 偏移量, 顶部为 0
    public boolean labelSubscribed;
    public MarkerInfoBean markInfoBean;
    /**
     * True while the full map panel is shown; it flips only when the showMapPanel or
     * showHeaderPanel animation ends, so a drag during a slide still sees the old state.
     */
    public boolean detailExpanded;//是否已展开地图
    /**
     * Kept from onCreate so the map presenter created inside initView can be given the saved
     * state.
     */
    public Bundle savedInstanceState;
    /**
     * Main-looper handler used for the delayed emoji reveal; clearing it in the scroll callbacks
     * and in onDestroy cancels a pending reveal.
     */
    public Handler mainHandler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        // Holds the shared-element enter transition until either the 500 ms post below or
        // showError starts it.
        supportPostponeEnterTransition();
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the @Subscribe methods below only receive events
        // between the two calls.
        EventBus.getDefault().register(this);
        mainHandler = new Handler(getMainLooper());
        // The scroll listener reaches the layout manager through the adapter's recyclerView field,
        // so this must be set before any scroll state change arrives.
        presenter.getAdapter().recyclerView = mRv;
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (presenter == null || presenter.getAdapter() == null) {
                    return;
                }
                // When the list comes to rest, a reveal of the first visible item's emoji row is
                // scheduled; a new drag or fling cancels it, so it fires only after the list has
                // been idle for 3 seconds.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no items, findFirstVisibleItemPosition returns
                    // RecyclerView.NO_POSITION, so the empty case returns before that position is
                    // used.
                    if (presenter.getAdapter().getItemCount() == 0) {
                        return;
                    }
                    LinearLayoutManager layoutManager = (LinearLayoutManager) presenter.getAdapter().recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Bottom edge of the first visible child in list coordinates, which measures
                    // how much of that item is still on screen.
                    int currentVisibleViewHeight = layoutManager.findViewByPosition(firstVisibleItemPosition).getBottom();

                    // This clears every pending message on mainHandler, not only the emoji
                    // runnable. The delayed enter-transition start is posted on the list view
                    // instead, so it is not dropped here.
                    mainHandler.removeCallbacksAndMessages(null);
                    // Example: on a 1080 px wide screen the threshold is 270 px, so an item whose
                    // bottom sits at 200 px, mostly scrolled away, gets no reveal, while one at
                    // 900 px does.
                    if (currentVisibleViewHeight > ScreenUtils.getScreenWidth() / 4) {
                        Runnable runnable = () -> {
                            if (presenter == null || presenter.getAdapter() == null) {
                                return;
                            }
                            // The position was captured when scrolling stopped; the model is
                            // looked up again at that position when the runnable runs 3 seconds
                            // later.
                            AdapterItem currentItem = presenter.getAdapter().getModel(firstVisibleItemPosition);
                            if (currentItem instanceof BaseDetailModel) {
                                ((BaseDetailModel) currentItem).emojiVisible = true;
                                // Passes the "emoji" payload with the change, so the adapter's
                                // bind for that item receives it instead of an empty payload list.
                                presenter.getAdapter().notifyItemChanged(firstVisibleItemPosition, "emoji");
                            }
                        };
                        mainHandler.postDelayed(runnable, 3000);
                    }
                }
                // Cancels a pending reveal as soon as the user touches the list or it starts
                // moving again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mainHandler.removeCallbacksAndMessages(null);
                }
            }
        });
        // Starts the postponed transition after 500 ms even if no data has arrived yet; showError
        // starts it sooner when loading fails.
        mRv.postDelayed(this::supportStartPostponedEnterTransition, 500);

        // 标识来源类型
        EnterType enterType = EnterType.get(getIntent().getIntExtra("enterType", 0));
        // Slots 1 and 2 of the launcher's transfer data hold the list the caller was showing and
        // the local-list query; either may be null, and the local-list bean is only passed on for
        // HOT_LOCAL.
        CommonDataEntity dataBean = (CommonDataEntity) PublishLauncher.getTransferData(1);
        LocalListParamBean localListParamBean = (LocalListParamBean) PublishLauncher.getTransferData(2);

        // position indexes the caller's transferred list; nextStart is passed on only for
        // PROFILE_HOT.
        int pos = getIntent().getIntExtra("position", 0);
        int nextStart = getIntent().getIntExtra("nextStart", 0);
        String tUid = getIntent().getStringExtra("t_uid");
        String uid = getIntent().getStringExtra("uid");

        country = getIntent().getStringExtra("country");
        city = getIntent().getStringExtra("city");

        String distinct = getIntent().getStringExtra("distinct");
        String type = getIntent().getStringExtra("type");
        String id = getIntent().getStringExtra("id");

        name = getIntent().getStringExtra("name");

        String startTime = getIntent().getStringExtra("time");
        fromSource = getIntent().getStringExtra("from");

        themeId = getIntent().getStringExtra("themeId");
        boolean hideDetailTime = getIntent().getBooleanExtra("hideDetailTime", false);

        feedId = getIntent().getStringExtra("feedId");
        String recommendType = getIntent().getStringExtra("recommendType");

        String labelParam = getIntent().getStringExtra("labelParam");
        // Unchecked cast; only the RE_GET_DATA path passes this list on to the presenter.
        List<String> feedIds = (List<String>) getIntent().getSerializableExtra("feedIds");
        likeNum = getIntent().getIntExtra("likeNum", 0);
        fromMark = getIntent().getBooleanExtra("fromMark", false);
        BannerEntity.ListBean entity = (BannerEntity.ListBean) getIntent().getSerializableExtra("BannerEntityListBean");

        bid = getIntent().getStringExtra("bid");
        sid = getIntent().getStringExtra("sid");
        province = getIntent().getStringExtra("province");

        // Sets up the refresh layout and list before any of the init calls below load data into
        // them.
        presenter.initRecycleView(mSuperSwipeSwitchRefreshLayout, mRv);
        rlNewTask.setVisibility(View.GONE);
        // The similar button scrolls the list back to its first item and slides itself down by its
        // height plus its bottom margin, off the bottom edge. Example: 48 px high with a 32 px
        // margin gives an 80 px translation.
        similarTv.setOnClickListener(v -> {
            presenter.scrollFirstItem();
            int similarTvMargin = ((CoordinatorLayout.LayoutParams) similarTv.getLayoutParams()).bottomMargin;
            int distance = similarTvMargin + similarTv.getHeight();
            similarTv.animate()
                    .translationY(distance)
                    .setInterpolator(new LinearInterpolator())
                    .start();
        });

        // A feedId that matches an item in the transferred list overrides the position extra.
        // Example: position extra 0, list feed ids a, b, c and feedId c gives position 2; with no
        // match or no list the extra is kept.
        int position = pos;
        List<CommonDataEntity.ListBean> dataList = dataBean == null ? null : dataBean.getList();
        if (!TextUtils.isEmpty(feedId) && dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                CommonDataEntity.ListBean bean = dataList.get(i);
                if (feedId.equals(bean.getFeedid())) {
                    position = i;
                    break;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("DetailActivity position=").append(position).append(" feedId=").append(feedId);
        String s = sb.toString();

        // Each entry type picks one presenter load path; MY_LIKE and any type not listed load
        // nothing here.
        switch (enterType) {

            case Near:
                presenter.initDataAndType(EnterType.Near, dataBean, position);
                break;
            case LOC_DETAIL:
                presenter.initDataByLocDetail(type, id, dataBean, position);
                break;
            case PROFILE_HOT:
                presenter.initProfileTimelineData(dataBean, tUid, position, nextStart);
                break;

            case SEARCH:
                //搜索
                String keyword = getIntent().getStringExtra("keyword");
                presenter.initDataBySearch(keyword, dataBean, position);
                break;

            case SEARCH_HEAD:
                //搜索
                SearchLocationEntity.ListBean.KeyBean key = (SearchLocationEntity.ListBean.KeyBean) getIntent().getSerializableExtra("key");
                String cursor = getIntent().getStringExtra("sort");
                presenter.initDataBySearchHeader(key, cursor, dataBean, position);
                break;

            case PROFILE_ME:
                presenter.initDataByUser(uid, tUid, dataBean, position, hideDetailTime);
                break;

            case Recommend:
                presenter.initDataAndType(EnterType.Recommend, dataBean, position);
                break;
            case HOT_LOCAL://热门 本地
                presenter.initDataByHotLocal(dataBean, position, localListParamBean);
                break;
            // Loads a single feed by id and, when opened from a notification, also shows the
            // liked-and-commented tip.
            case REFRESH:
                presenter.getDetailByFeedId(feedId);
                if (getIntent().getBooleanExtra("fromNotify", false)) {
                    AnimHelper.showTip(this, AnimHelper.TipType.LIKED_AND_COMMENTED);
                }
                break;
            // Similar-items mode shows the title text and the similar button, whose click handler
            // was set above.
            case RelatedRecommend://详情的相似推荐

                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(getString(R.string.similar));
                similarTv.setVisibility(View.VISIBLE);
                presenter.initDataByRecommend(EnterType.RelatedRecommend, feedId);
                break;
            case RecommendLabel:// 标签页  相关推荐

                presenter.initDataByRecommendLabel(EnterType.RecommendLabel, feedId, recommendType, labelParam);
                break;
            case PROFILE_MY_LIKE_PHOTO:
                int pageNum = getIntent().getIntExtra("page_num", 1);
                presenter.initMyLikePhotos(dataBean, position, pageNum);
                break;
            case RecommendLocal:// 本地  相关推荐

                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(getString(R.string.see_around));
                presenter.initDataByRecommendLocal(EnterType.RecommendLocal, feedId);
                break;
            case RE_GET_DATA://通过feedId获取饭粒列表
                presenter.getDetailByFeedIds(feedIds, position);
                break;
            case LABEL:// 标签页

                presenter.getDataByLabel(0, country, id, name, startTime, dataBean, position);
                break;
            case LABEL_LIKE_USER:

                presenter.getDataByLikeMark(0, id, startTime, null, 0);
                break;
            case MAP_NEXT:
                presenter.getDataByMapSite(0, type, id, dataBean, position);
                break;
            case MAP_LABEL_NEXT:
                presenter.getDataByFeedMark(country, city, distinct, id, bid, sid, province, dataBean, position);
                break;
            // Task mode shows the progress panel, filled from the likeNum extra, before loading;
            // fromMark picks the mark variant and its target of 5.
            case NEW_TASK:
                rlNewTask.setVisibility(View.VISIBLE);
                updateLikeProgress(likeNum);
                if (fromMark) {
                    presenter.initDataByNewTaskMask();
                } else {
                    presenter.initDataByNewTask();
                }
                break;
            // Banner mode takes the banner bean from the intent, or else builds one from the
            // themeId extra; with neither, a null bean is still passed to the presenter.
            case BANNER:
                floatBtn.setVisibility(View.VISIBLE);
                if (entity != null) {
                    presenter.initDataByThemeId(entity);
                } else if (!UiUtils.isEmpty(themeId)) {
                    entity = new BannerEntity.ListBean();
                    entity.setTheme_id(themeId);
                    presenter.initDataByThemeId(entity);
                } else {
                    presenter.initDataByThemeId(entity);
                }
                break;
            case MARK://标签feed列表
                presenter.initDataByMark(tUid, country, city, distinct);
                // City is preferred over country when both are present; with neither, q is not
                // called.
                if (!UiUtils.isEmpty(city)) {
                    q(city);
                } else if (!UiUtils.isEmpty(country)) {
                    q(country);
                }
                break;
            // Map entry: markInfoBean must be in the intent, and its lat and lng must be numeric
            // strings, since both are parsed directly with Double.parseDouble.
            case map_fragment://地图页
                floatBtn.setVisibility(View.VISIBLE);
                mRv.setBackground(getResources().getDrawable(R.drawable.background_detail));
                markInfoBean = (MarkerInfoBean) getIntent().getSerializableExtra("markInfoBean");
                bid = markInfoBean.getBean().getBid();
                sid = markInfoBean.getBean().getSid();

                latitude = Double.parseDouble(markInfoBean.getBean().getLat());
                longitude = Double.parseDouble(markInfoBean.getBean().getLng());
                int mapLevel = markInfoBean.getMapLevel();
                String markType = markInfoBean.getBean().getType();
                // An empty city falls back to the province, so province-level markers still pass a
                // place name to the presenter.
                if (UiUtils.isEmpty(markInfoBean.getBean().getCity())) {
                    city = markInfoBean.getBean().getProvince();
                } else {
                    city = markInfoBean.getBean().getCity();
                }
                country = markInfoBean.getBean().getCountry();

                viewHeader.setVisibility(View.VISIBLE);

                // create receives the state kept in onCreate, the map view is attached full size
                // to rlMap, and only then does init run.
                mapPresenter = new DetailMapPresenter(this, this);

                mapPresenter.create(savedInstanceState);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rlMap.addView(((AmapPresenter) mapPresenter).mapView, params2);

                mapPresenter.init();

                mapPresenter.mapListener = new MapListener() {
                    @Override
                    public void onCameraChangeFinish(int from, double northEastLatitude, double northEastLongitude) {
                    }

                    @Override
                    public void onZoomChanged(int level, double northEastLatitude, double northEastLongitude) {
                        mapZoomLevel = level;
                    }

                    @Override
                    public void onMarkerClick(MarkerInfoBean markInfo) {
                    }

                    @Override
                    public void onCameraChange(float mapScale, float metres, double minLatInScreen, double maxLatInScreen, float rotateAngle) {
                    }

                    @Override
                    public void onMapLoaded() {
                    }

                    @Override
                    public void onMapClick(double latitude, double longitude) {
                    }
                };

                //地图头部详情
                navInfoView = View.inflate(this, R.layout.include_header_detail_nav, null);
                navTitleTv = navInfoView.findViewById(R.id.tv_title);
                navDescTv = navInfoView.findViewById(R.id.tv_desc);
                ImageView rightIcon = navInfoView.findViewById(R.id.iv_right_icon);
                rightIcon.setImageResource(R.mipmap.ic_map_arrow_horizontal);
                navInfoLayout = navInfoView.findViewById(R.id.cl_nav_info);
                navLeftIv = navInfoView.findViewById(R.id.iv_nav);
                // Replaces the listener set just above on the presenter. It keeps mapZoomLevel in
                // step with the map and, on a marker tap, shows a toast and logs an event when the
                // marker has a first navigation description.
                mapPresenter.mapListener = new MapListener() {
                    @Override
                    public void onCameraChangeFinish(int from, double northEastLatitude, double northEastLongitude) {
                    }

                    @Override
                    public void onMarkerClick(MarkerInfoBean markInfo) {
                        if (!UiUtils.isEmpty(markInfoBean.getBean().getNavigationDesc1())) {
                            ToastUtils.show(ResourceHelper.getString(R.string.want_go));
                            Analytics.logEvent(TrackerCategory.DEFAULT, "want_go", markInfoBean.getBean().getNavigationDesc1());
                        }
                    }

                    @Override
                    public void onZoomChanged(int level, double northEastLatitude, double northEastLongitude) {
                        mapZoomLevel = level;
                    }

                    @Override
                    public void onCameraChange(float mapScale, float metres, double minLatInScreen, double maxLatInScreen, float rotateAngle) {
                    }

                    @Override
                    public void onMapLoaded() {
                    }

                    @Override
                    public void onMapClick(double latitude, double longitude) {
                    }
                };

                // mapNum is appended to the marker label: num 12 gives " 12", so a label like
                // "Harbor 12"; num 0 leaves a single trailing space.
                final int num = markInfoBean.getBean().getNum();
                String mapNum = " ";
                if (num != 0) {
                    mapNum = mapNum + markInfoBean.getBean().getNum();
                }

                // Only "site" markers enable the navigation button and fill the nav title and
                // description; the other types just pass their area name plus count to q, and an
                // unlisted type changes nothing.
                switch (markType) {
                    case "site":
                        //场所
                        showNavigation = true;
                        navTitleTv.setText(markInfoBean.getBean().getNavigationDesc1());
                        navDescTv.setText(markInfoBean.getBean().getNavigationDesc2());
                        q(markInfoBean.getBean().getNavigationDesc1() + mapNum);
                        break;
                    case "business":
                        //商圈
                        q(markInfoBean.getBean().getGone() + mapNum);
                        break;
                    case "city":
                        //城市
                        q(markInfoBean.getBean().getCity() + mapNum);

                        break;
                    case "province":
                        //省份
                        q(markInfoBean.getBean().getProvince() + mapNum);
                        break;
                    case "country":
                        //国家
                        q(markInfoBean.getBean().getCountry() + mapNum);

                        break;
                    default:
                        break;
                }


                // Dragging starts enabled and is then gated by the app bar: once the app bar
                // scrolls away from the top, dragging is off until its offset is back at 0.
                mDragView.setCanScroll(true);
                mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
                    appBarOffset = verticalOffset;
                    mDragView.setCanScroll(verticalOffset == 0);
                });

                mDragView.setDistanceChangeListener(new BoundsLayout.DistanceChangeListener() {
                    @Override
                    public void onDistanceChanged(float friction, float delta) {
                        // The 250 dp threshold separates a snap-back from an open or close.
                        // Example at density 3 (750 px): while collapsed at the top, a 400 px pull
                        // rebounds to the top and an 800 px pull opens the map; while expanded,
                        // -400 px rebounds to the bottom and -800 px returns to the header.
                        if (delta > 0 && delta < ScreenUtils.dp2px(250) && appBarOffset == 0 && !detailExpanded) {
                            mDragView.reboundToTop();
                        } else if (delta >= ScreenUtils.dp2px(250) && appBarOffset == 0 && !detailExpanded) {
                            showMapPanel();
                        } else if (delta <= -ScreenUtils.dp2px(250) && detailExpanded) {
                            showHeaderPanel();
                        } else if (delta < 0 && delta > -ScreenUtils.dp2px(250) && detailExpanded) {
                            mDragView.reboundToBottom();
                        }
                    }

                    @Override
                    public boolean canDrag(float deltaY) {
                        // Upward drags are allowed only while the map is expanded; downward drags
                        // are always allowed.
                        return !(deltaY < 0) || detailExpanded;
                    }
                });

                // Starts in the small preview at the marker's own zoom level, centred on its
                // coordinates with the info window attached, then asks the presenter for that
                // area's feeds.
                mapPresenter.zoomTo(mapLevel);
                ((AmapPresenter) mapPresenter).showPreviewMap();
                ((AmapPresenter) mapPresenter).aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                mapPresenter.showInfoWindow(navInfoView, markInfoBean);
                presenter.initDataByMap(country, city, markType, bid, sid);
                break;
            case MY_LIKE:
            default:
                break;
        }
    }

    public final void showMapPanel() {
        // Slides the drag view from its current offset down to the screen height minus the status
        // bar and 86 dp, over 350 ms. Example: a 2000 px screen, a 60 px status bar and density 3
        // give 2000 - 60 - 258 = 1682 px.
        AnimHelper.animate((int) mDragView.getTranslationY(), ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(86), 350, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDragView.setTranslationY((Integer) animation.getAnimatedValue());
            }
        }, new AnimHelper.Listener() {
            @Override
            public void start() {
            }

            @Override
            public void end() {
                // Every map-mode change waits until the slide has ended, so detailExpanded stays
                // false while the panel is still moving.
                viewHeader.setVisibility(View.GONE);
                ((AmapPresenter) mapPresenter).showFullMap();
                mapPresenter.moveTo(latitude, longitude);
                // Only "site" markers set the nav title, so for other types the nav info row and
                // its icon stay hidden.
                boolean isNullNav = UiUtils.isEmpty(navTitleTv.getText().toString());
                navInfoLayout.setVisibility(isNullNav ? View.GONE : View.VISIBLE);
                navLeftIv.setVisibility(isNullNav ? View.GONE : View.VISIBLE);
                mapPresenter.showInfoWindow(navInfoView, markInfoBean);
                ivLocation.setVisibility(View.VISIBLE);
                detailExpanded = true;
                mDragView.setState(true);
                ivNavigation.setVisibility(showNavigation ? View.VISIBLE : View.INVISIBLE);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    public final void showHeaderPanel() {
        // Reverses showMapPanel by sliding the drag view back to an offset of 0 over 350 ms.
        AnimHelper.animate((int) mDragView.getTranslationY(), 0, 350, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDragView.setTranslationY((Integer) animation.getAnimatedValue());
            }
        }, new AnimHelper.Listener() {
            @Override
            public void start() {
                // The location and navigation buttons go invisible as soon as the slide starts, so
                // they take no taps while the map shrinks.
                ivLocation.setVisibility(View.INVISIBLE);
                ivNavigation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void end() {
                // Restores the preview header, hides the nav info row and shows the publish button
                // again, the inverse of the end of showMapPanel.
                viewHeader.setVisibility(View.VISIBLE);
                ((AmapPresenter) mapPresenter).showPreviewMap();
                mapPresenter.moveTo(latitude, longitude);
                navInfoLayout.setVisibility(View.GONE);
                navLeftIv.setVisibility(View.GONE);
                mapPresenter.showInfoWindow(navInfoView, markInfoBean);
                floatBtn.setVisibility(View.VISIBLE);
                detailExpanded = false;
                mDragView.setState(false);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The presenter sees every touch first; when it returns true the event counts as consumed
        // and the activity's views never receive it.
        return presenter.dispatchTouchEvent(ev, false) || super.dispatchTouchEvent(ev);
    }

    /**
     * The target is 10 likes, or 5 when fromMark. Example: likeNum 3 with fromMark gives the text
     * "3/5" and progress 60; 7 without it gives "7/10" and 70. The float division keeps fractions,
     * such as 33.33 for 1 of 3.
     */
    public final void updateLikeProgress(int likeNum) {
        int max = 10;
        if (fromMark) {
            taskTitle.setText(ScreenUtils.getString(R.string.mark_task));
            max = 5;
        }
        textLikeNum.setText(MessageFormat.format("{0}/" + max, likeNum));
        progressCircle.setProgressInLimit(likeNum * 100 / (float) max);
    }

    @Override
    public void onLikeChanged(boolean isLike) {
        // Changes only the local count by one and redraws the task progress; nothing else is
        // consulted for the new value.
        if (isLike) {
            likeNum++;
        } else {
            likeNum--;
        }
        updateLikeProgress(likeNum);
    }

    @Override
    public void openDetail(String feedId) {
        PublishLauncher.startDetail(getActivity(), feedId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headerClick(HeaderClickEvent event) {
        // A header tap toggles between the map panel and the header panel, using the same
        // detailExpanded flag the drag gestures use.
        if (detailExpanded) {
            showHeaderPanel();
        } else {
            showMapPanel();
        }
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
        // On failure the postponed enter transition starts at once instead of waiting for the
        // delayed post in initView.
        supportStartPostponedEnterTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyPullEventBus(UserEditEvent event) {
        // Acts only when the event carries edited user data and the list already has its
        // DetailAdapter; the cast requires the item at event.position to be a feed detail model.
        if (event.userEditEntity != null && mRv.getAdapter() != null && mRv.getAdapter() instanceof DetailAdapter
        ) {
            UserEditEntity entity = event.userEditEntity;
            BaseDetailModel model = (FeedDetailModel) ((DetailAdapter) mRv.getAdapter()).getModel(event.position);
            model.feedBean.updateEdit(entity);
            model.refreshData();
            // videoStarted is cleared before the item is fully rebound by notifyItemChanged.
            model.videoStarted = false;
            mRv.getAdapter().notifyItemChanged(event.position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped before either handler sees them; request code 101 also
        // goes to the presenter, and every result with data goes to the shared ResultRouter.
        if (data == null) {
            return;
        }
        if (101 == requestCode) {
            presenter.handleCommentAtFriendResult(data);
        }
        ResultRouter.Holder.INSTANCE.onActivityResult(requestCode, data);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        EnterType enterType = EnterType.get(getIntent().getIntExtra("enterType", 0));
        // Screens opened from a task or from the "badge" source launch the main screen before
        // finishing.
        if (enterType == EnterType.NEW_TASK || "badge".equals(fromSource)) {
            PublishLauncher.startMain(getActivity(), 1, 0);
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.floatBtn)
    public void onClick() {
        // The confirm dialog is shown once: confirming stores the flag in the "Pott" preferences,
        // and later taps go straight to publishing, with this screen's name and themeId as the
        // label.
        if (SpHelper.getInstance("Pott").preferences.getBoolean("KEY_THEME_UPLOAD_CONFIRM", false)) {
            PublishLauncher.startPublish(DetailsActivity.this, new LabelBean(name, themeId), false);
        } else {

            ConfirmCallback callback = new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    SpHelper.getInstance("Pott").preferences.edit().putBoolean("KEY_THEME_UPLOAD_CONFIRM", true).apply();
                    PublishLauncher.startPublish(DetailsActivity.this, new LabelBean(name, themeId), false);
                }

                @Override
                public void cancel() {
                }
            };

            View view = View.inflate(this, R.layout.dialog_theme_upload, null);
            TextView confirmTv = view.findViewById(R.id.text_confirm);
            Dialog dialog = UiUtils.showCenterDialog(this, view, Gravity.CENTER);
            // Tapping the dialog's background view dismisses it; the confirm text has its own
            // listener that runs the callback through onConfirmClick.
            view.setOnClickListener(new DismissListener(dialog));
            confirmTv.setOnClickListener((v) -> {
                UiUtils.onConfirmClick(callback, dialog, v);
            });
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate, so the field is already set when initView passes it to the
        // map presenter.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        PhotonPushManager.getInstance().logPushClick(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A map view exists only on the map entry path, so its lifecycle forwarding here, in
        // onPause and in onResume is guarded by a mapPresenter check.
        if (mapPresenter != null) {
            ((AmapPresenter) mapPresenter).mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        if (mainHandler != null) {
            // Removes a pending emoji reveal so it cannot run after the activity is destroyed.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.iv_location)
    public void onLocIvClick() {
        //判断 当前缩放级别 进行级别放大
        if (!mapPresenter.moveTo(AnimHelper.getLatitude(), AnimHelper.getLongitude())) {
            return;
        }

        // Example from level 4: 3 is not above 4, so zoomTo(3) is called; then 5 is above 4, so
        // zoomTo(5) is called and the loop stops, ending at 5. At level 15 or above, every entry
        // calls zoomTo(3).
        for (int zoomLevel : zoomLevels) {
            if (mapZoomLevel < zoomLevel) {
                mapPresenter.zoomTo(zoomLevel);
                break;
            } else {
                mapPresenter.zoomTo(zoomLevels[0]);
            }
        }
    }

    @OnClick(R.id.iv_navigation)
    public void onNavigationIconClick(View v) {
        View view = View.inflate(this, R.layout.dialog_map_navigation, null);
        View baiduMapItem = view.findViewById(R.id.tv_baidu_map);
        // Each navigation option is listed only when that package is installed.
        baiduMapItem.setVisibility(isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        View amapItem = view.findViewById(R.id.tv_amap);
        amapItem.setVisibility(isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        // The click ids cover cancel and all four options; ids other than the two handled options
        // only dismiss the sheet. Both handled options navigate to this screen's latitude and
        // longitude, labelled with the nav description text.
        navDialog = UiUtils.showBottomDialog(this, view, new int[]{R.id.tv_cancel, R.id.tv_amap, R.id.tv_baidu_map, R.id.tv_tencent_map}, (viewCallback) -> {
            int id = viewCallback.getId();
            if (id == R.id.tv_baidu_map) {
                navDialog.dismiss();
                UiUtils.navigateByBaidu(latitude, longitude, navDescTv.getText().toString());
            } else if (id == R.id.tv_amap) {
                UiUtils.navigateByAmap(latitude, longitude, navDescTv.getText().toString());
                navDialog.dismiss();
            } else {
                navDialog.dismiss();
            }
        });
    }

    // 通过包管理器判断应用是否已安装
    public final boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that case maps to false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapPresenter != null) {
            ((AmapPresenter) mapPresenter).mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapPresenter != null) {
            ((AmapPresenter) mapPresenter).mapView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCidEvent(UpdateCommentCidEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        // Comment events that arrive before the list has its DetailAdapter are ignored; the other
        // two comment handlers use the same guard.
        if (!(adapter instanceof DetailAdapter)) {
            return;
        }
        CommentUpdater.updateCid(event, (DetailAdapter) adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCommentCountUI(UpdateCommentCountEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (!(adapter instanceof DetailAdapter)) {
            return;
        }
        CommentUpdater.updateCount(event, (DetailAdapter) adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMark(LabelMark labelMark) {
        // Stores the subscription flag read by the label scroll listener and hides the follow
        // button at once.
        labelSubscribed = labelMark.labelMark;
        textRight.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateOutsideCommentUI(UpdateOutsideCommentEvent event) {
        RecyclerView.Adapter adapter = mRv.getAdapter();
        if (!(adapter instanceof DetailAdapter)) {
            return;
        }
        CommentUpdater.updateOutsideComment(event, (DetailAdapter) adapter);
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardLayout() {
        return keyboard;
    }

    @Override
    public boolean useImmersiveMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void showLabelInfo(final CommonDataEntity.LabelInfo data) {
        // The subscription flag decides, together with the scroll offset below, whether the follow
        // button is offered.
        labelSubscribed = data.labelIsSub;
        titleTv.setText(data.labelName);
        textRight.setText("关注");
        // A one-element array lets the anonymous listener keep a running offset; each call of this
        // method adds one more listener with its own offset.
        final int[] mOffSet = {0};
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mOffSet[0] += dy;
                // Example at density 3: 30 dp is 90 px, so after a net 100 px of downward scroll
                // the title shows, and the follow button too unless labelSubscribed is set.
                if (mOffSet[0] > ScreenUtils.dp2px(30)) {
                    // 顶部已经不可见
                    if (!labelSubscribed) {
                        textRight.setVisibility(View.VISIBLE);
                    } else {
                        textRight.setVisibility(View.GONE);
                    }
                    titleTv.setVisibility(View.VISIBLE);
                } else {
                    // 顶部已经可见
                    textRight.setVisibility(View.GONE);
                    titleTv.setVisibility(View.GONE);
                }
            }
        });
        textRight.setOnClickListener(view -> {
            // Subscribes to this label by id and name, with the result delivered to a
            // LabelActionListener bound to this activity.
            LabelRouter.execute(LabelRouter.api.subscribeLabel(data.labelId, data.labelName), new LabelActionListener(DetailsActivity.this, this));
        });
    }

}
