/*
 * Shows a detail screen in one of two modes, chosen by whether the launching intent carries a
 * "markInfoBean" extra. With it, a map sits behind a draggable content panel. Dragging or a header
 * event expands the panel to reveal an interactive map, or collapses it back, and the feed is
 * requested by marker type. Without it, label info and its feed are requested by label id, and
 * bindLabelEntity builds the header from the returned LabelEntity. The presenter type set in
 * initMarkInfo (1 to 4) later picks the route in onFeedItemClick, and the flags expanded,
 * scrollOffset, zoomLevel and isSubscribed are shared between listeners, animation callbacks and
 * click handlers.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.galravan.photon.push.PhotonPushManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.IndicatorView;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import internal.client.app.net.ApiService;
import internal.client.app.core.MapUtils;
import internal.client.app.core.details.location.label.LabelView;
import internal.client.app.core.details.location.label.view.LabelCollectCallback;
import internal.client.app.core.details.location.label.view.LabelMapPresenter;
import internal.client.app.core.details.location.label.view.LabelUncollectCallback;
import internal.client.app.core.details.location.label.view.PrizeAdapter;
import internal.client.app.core.details.header.HeaderEvent;
import internal.client.app.util.UiUtils;
import internal.client.app.util.map.MapListener;
import internal.client.app.util.map.MapPresenter;
import internal.client.app.util.map.AmapPresenter;
import app.map.MarkerInfoBean;
import internal.client.app.util.router.LabelRouter;
import internal.client.app.util.router.ShareInfo;
import internal.client.app.util.router.ShareSource;
import app.jalnovan.main.feature.AppGlobals;
import internal.framework.base.http.callback.ResultCallback;
import internal.framework.base.model.CollectResult;
import internal.framework.base.utils.CollectionUtils;
import internal.framework.base.utils.EventTracker;
import app.util.ToastUtils;
import app.util.ScreenUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LabelView for its presenter: the presenter fetches the data, and this class turns it
 * into views, map state and navigation routes.
 */
public class LabelDetailActivity extends BaseCommonActivity<LabelDetailPresenterImpl> implements LabelView {

    /**
     * Ascending zoom steps that onLocIvClick cycles through; the loop there relies on this
     * ascending order to find the next larger step.
     */
    public static final int[] PANEL_COUNTS = new int[]{3, 5, 11, 15};

    @BindView(R.id.cl)
    public ConstraintLayout cl;
    @BindView(R.id.imgage)
    public CircleImageView imageLocation;
    @BindView(R.id.indicatorView)
    public IndicatorView indicatorView;
    @BindView(R.id.iv_location)
    public ImageView ivLocation;
    @BindView(R.id.iv_navigation)
    public ImageView ivNavigation;

    public ImageView ivNavIcon;
    @BindView(R.id.ll)
    public LinearLayout ll;

    @BindView(R.id.appbar_layout)
    public AppBarLayout mAppBar;
    @BindView(R.id.bg_iv)
    public ImageView mBgIv;
    @BindView(R.id.tv_desc)
    public TextView mDesc;
    @BindView(R.id.viewDivide)
    public View mDivider;

    @BindView(R.id.dragging)
    public BoundsLayout mDragView;

    @BindView(R.id.tv_header_name)
    public TextView mHeaderName;
    @BindView(R.id.text_mark)
    public TextView mImageViewMark;

    @BindView(R.id.iv_right_title)
    public ImageView mIvRightTitle;

    @BindView(R.id.linearLayoutUserImages)
    public LinearLayout mLinearLayoutUserImages;

    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.tag_iv)
    public ImageView mTagIv;
    @BindView(R.id.TextView01LastNum)
    public TextView mTextViewLastNum;
    @BindView(R.id.tv_location)
    public TextView mTextViewLocation;
    @BindView(R.id.TextViewName)
    public TextView mTextViewName;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;


    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.text_right)
    public TextView textRight;
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.transParentView)
    public View transParentView;
    public Activity activity;
    public ConstraintLayout clNavigation;
    public String city;
    public MapPresenter mapPresenter;
    public String country;
    public String province;
    public MarkerInfoBean markInfo;
    public String businessId;
    public String siteId;

    /**
     * Kept from onCreate so that initMarkInfo can hand the same bundle to the map presenter's
     * onCreate.
     */
    public Bundle savedState;
    public Dialog dialog;
    @BindView(R.id.floatBtn)
    public FloatingActionButton floatBtn;

    public String labelId, labelName;
    /**
     * Becomes true only when expandDragView's animation ends, and false when collapseDragView's
     * ends; the drag listener and headerClick read it to decide which way to move.
     */
    public boolean expanded;
    public double latitude, longitude;

    /**
     * Last app bar offset reported by the listener added in initMarkInfo; 0 means the app bar is
     * fully expanded, which the drag thresholds require before expanding or rebounding to top.
     */
    public volatile int scrollOffset;

    /**
     * Set only for "site" markers; decides whether ivNavigation is shown once the panel is
     * expanded.
     */
    public boolean hasNavigation;
    public TextView tvNavDesc1;
    public JsonObject shareJson;
    public LabelEntity labelEntity;
    public TextView tvNavDesc2;
    public int labelType;

    /**
     * Current map zoom, starting at 4 and updated by onZoomChange; onLocIvClick uses it to pick
     * the next step in PANEL_COUNTS.
     */
    public volatile int zoomLevel = 4;
    /**
     * Subscription state of the label; it picks which bottom dialog onRightIconClick shows and
     * whether the collapsed app bar shows textRight or the right icon.
     */
    public boolean isSubscribed;
    public ShareInfo shareInfo;
    public String type;
    public View popupView;
    public String mapName, mapAddress, photoCount;
    public List<View> pageViews;

    /**
     * Sets up the screen from the intent. The map branch parses the marker, builds the map, the
     * info window and the drag behaviour, then requests the feed by marker type. The label branch
     * requests label info and feed, and prepares share data.
     */
    @Override
    public void initMarkInfo() {
        //有markinfo的是从地图进来的,没有的话就是直接点标签进来的

        if (getIntent().getSerializableExtra("markInfoBean") != null) {
            mRv.setBackground(getResources().getDrawable(R.drawable.bg_ffffff_10radius));
            mDragView.setCanScroll(true);
            // Panel dragging is enabled only while the app bar offset is 0; scrolling the app bar
            // up gives a negative offset and turns dragging off until it is back at 0.
            mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
                scrollOffset = verticalOffset;
                mDragView.setCanScroll(verticalOffset == 0);
            });
            mDragView.setDistanceChangeListener(new BoundsLayout.DistanceChangeListener() {
                @Override
                public boolean shouldIntercept(float touchMoveDistance) {
                    // True for zero or downward moves, and for any move once expanded; an upward
                    // move on the collapsed panel is not intercepted.
                    return !(touchMoveDistance < 0) || expanded;
                }

                @Override
                public void onDistanceChanged(float translationX, float translationY) {
                    // Thresholds are 250dp in pixels. For example, with 250dp = 750px and the
                    // panel collapsed, a drag to 300px rebounds to top and a drag to 800px
                    // expands. When expanded, -800px collapses and -300px rebounds to bottom.
                    // Other cases, such as a nonzero scrollOffset while collapsed, leave the panel
                    // as it is.
                    if (translationY > 0 && translationY < ScreenUtils.dp2px(250) && scrollOffset == 0) { //下拉距离不足,回弹
                        if (!expanded) {
                            mDragView.reboundToTop();
                            return;
                        }
                    }
                    if (translationY >= ScreenUtils.dp2px(250) && scrollOffset == 0) {//下拉展开
                        if (!expanded) {
                            expandDragView();
                            return;
                        }
                    }
                    if (translationY <= -ScreenUtils.dp2px(250)) {//上拉收起
                        if (expanded) {
                            collapseDragView();
                            return;
                        }
                    }
                    if (translationY < 0 && translationY > -ScreenUtils.dp2px(250)) {//上拉距离不足,回弹
                        if (expanded) {
                            mDragView.reboundToBottom();
                        }
                    }
                }
            });
            // The label header blocks are hidden in map mode; bindLabelEntity shows cl only for
            // type 2 labels.
            ll.setVisibility(View.GONE);
            cl.setVisibility(View.GONE);
            // The presenter gets onCreate with the saved bundle before init, and before its
            // mapView is added to rlMap.
            mapPresenter = new LabelMapPresenter(this, this);//地图
            mapPresenter.onCreate(savedState);
            RelativeLayout.LayoutParams mapParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );

            // The casts to AmapPresenter here and in later methods depend on LabelMapPresenter
            // being an AmapPresenter; the map view fills rlMap.
            rlMap.addView(((AmapPresenter) mapPresenter).mapView, mapParams);
            // Shown while collapsed; expandDragView hides it when its animation ends and
            // collapseDragView shows it again.
            transParentView.setVisibility(View.VISIBLE);

            markInfo = (MarkerInfoBean) getIntent().getSerializableExtra("markInfoBean");
            //解析数据
            businessId = markInfo.getBean().getBid();
            siteId = markInfo.getBean().getSid();
            // Double.valueOf throws NumberFormatException for a non-numeric string and
            // NullPointerException for null, so the marker must carry parseable coordinates.
            latitude = Double.valueOf(markInfo.getBean().getLat());
            longitude = Double.valueOf(markInfo.getBean().getLng());
            int mapLevel = markInfo.getMapLevel();
            country = markInfo.getBean().getCountry();
            province = markInfo.getBean().getProvince();
            city = markInfo.getBean().getCity();
            type = markInfo.getBean().getType();
            mapPresenter.init();
            // This first listener only records zoom changes; it is replaced below once the info
            // window is shown.
            mapPresenter.mapListener = new MapListener() {
                @Override
                public void onWebClick(MarkerInfoBean clickedInfo) {

                }

                @Override
                public void onMapLoaded() {
                }

                @Override
                public void onMapClicked(double lat, double lon) {
                }

                @Override
                public void onScroll(int level, double lat, double lon) {

                }

                @Override
                public void onLongPress(float x, float y, double lat, double lon, float level) {
                }

                @Override
                public void onZoomChange(int level, double lat, double lon) {
                    zoomLevel = level;
                }
            };

            //气泡
            popupView = View.inflate(this, R.layout.popwindow_label, null);
            tvNavDesc1 = popupView.findViewById(R.id.tv_nav_desc1);
            tvNavDesc2 = popupView.findViewById(R.id.tv_nav_desc2);
            ImageView ivGo = popupView.findViewById(R.id.iv_go);
            ivGo.setImageResource(R.mipmap.ic_nav2);
            clNavigation = popupView.findViewById(R.id.cl_navigation);
            ivNavIcon = popupView.findViewById(R.id.iv_nav_icon);
            String markName;
            if (markInfo.getBean().getNum() != 0) {
                markName = " " + markInfo.getBean().getNum();
            }
            // type must be non-null here, because a switch on a null String throws
            // NullPointerException. An unlisted type leaves the page title unchanged and
            // hasNavigation false.
            switch (type) {
                case "site":
                    hasNavigation = true;
                    tvNavDesc1.setText(markInfo.getBean().getNavigationDesc1());
                    tvNavDesc2.setText(markInfo.getBean().getNavigationDesc2());
                    String desc1 = markInfo.getBean().getNavigationDesc1();
                    setPageTitle(desc1);
                    break;
                case "business":
                    String businessdesc = markInfo.getBean().getGone();
                    setPageTitle(businessdesc);
                    break;
                case "country":
                    String countrydesc = markInfo.getBean().getCountry();
                    setPageTitle(countrydesc);
                    break;
                case "province":
                    String provincedesc = markInfo.getBean().getProvince();
                    setPageTitle(provincedesc);
                    break;
                case "city":
                    String citydesc = markInfo.getBean().getCity();
                    setPageTitle(citydesc);
                    break;
            }

            // The map starts at the marker's level, centred on it, with gestures off until the
            // panel expands; the info window is anchored using markInfo.
            mapPresenter.setZoomLevel(mapLevel);

            ((AmapPresenter) mapPresenter).disableGestures();
            ((AmapPresenter) mapPresenter).aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
            mapPresenter.showInfoWindow(popupView, markInfo);
            // Replaces the listener set above; it records zoom changes, and a tap on the info
            // window shows a toast and tracks "want_go" with the first navigation text.
            mapPresenter.mapListener = new MapListener() {
                @Override
                public void onMapLoaded() {

                }

                @Override
                public void onMapClicked(double lat, double lon) {

                }

                @Override
                public void onScroll(int level, double lat, double lon) {

                }

                @Override
                public void onLongPress(float x, float y, double lat, double lon, float level) {

                }

                @Override
                public void onZoomChange(int level, double lat, double lon) {
                    zoomLevel = level;
                }

                @Override
                public void onWebClick(MarkerInfoBean clickedInfo) {
                    ToastUtils.show(CollectionUtils.getString(R.string.has_navigation));
                    EventTracker.track(AppGlobals.context,
                            "want_go", markInfo.getBean().getNavigationDesc1());
                }
            };
            // Presenter type 1 means site, 2 means business, and 3 covers any other marker (area
            // types such as country, province or city). onFeedItemClick routes by this same
            // number.
            if (type.equals("site")) {
                mPresenter.setType(1);
                mPresenter.getFeed("sid", siteId, 0);
            } else if (type.equals("business")) {
                mPresenter.setType(2);
                mPresenter.getFeed("bid", businessId, 0);
            } else {
                mPresenter.setType(3);
                mPresenter.getFeedByMark(0, country, type, city, businessId, siteId, province);
            }

            floatBtn.setVisibility(View.VISIBLE);
        } else {
            // Type 4 marks the label path. Label info is requested with the device's current
            // coordinates, converted to strings, and the feed with the intent's feedId, label id,
            // name and the sort key "new", both from page 0.
            mPresenter.setType(4);
            country = getIntent().getStringExtra("country");
            labelId = getIntent().getStringExtra("id");
            labelName = getIntent().getStringExtra("name");
            mPresenter.getFeedInfo(country, labelId, MapUtils.getLatitude() + "", MapUtils.getLongitude() + "", labelName, 0);
            mPresenter.getFeed(
                    country,
                    getIntent().getStringExtra("feedId"),
                    getIntent().getStringExtra("id"),
                    labelName,
                    "new",
                    0
            );
            // The share payload carries type, id, country and name; ShareInfo keeps both the
            // fields and this JSON text for onRightIconClick's share action.
            shareJson = new JsonObject();
            shareJson.addProperty("type", "label");
            shareJson.addProperty("id", labelId);
            shareJson.addProperty("country", country);
            shareJson.addProperty("name", labelName);
            shareInfo = new ShareInfo(labelId, labelName, country, shareJson.toString());
        }
    }

    /**
     * Animates the panel down to reveal the map. All state changes wait for onEnd, so expanded
     * stays false for drag events received during the animation.
     */
    public final void expandDragView() {
        // Target is screen height minus status bar minus 86dp. For example, 2000px - 60px - 258px
        // (86dp at density 3) = 1682px.
        MapUtils.animate((int) mDragView.getTranslationY(), ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight() - ScreenUtils.dp2px(86), 350, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDragView.setTranslationY((int) animation.getAnimatedValue());
            }
        }, new MapUtils.AnimationEndListener() {
            @Override
            public void start() {

            }

            @Override
            public void onEnd() {
                // Once the panel is down, the map becomes interactive and recentres on the marker.
                transParentView.setVisibility(View.GONE);
                ((AmapPresenter) mapPresenter).enableGestures();
                mapPresenter.moveToLocation(latitude, longitude);
                // The navigation block in the popup is shown only when the first navigation text
                // is non-empty; the info window is then re-shown so it reflects the changed popup.
                boolean empty = UiUtils.isEmpty(tvNavDesc1.getText().toString());
                int visibility = empty ? View.GONE : View.VISIBLE;
                clNavigation.setVisibility(visibility);
                ivNavIcon.setVisibility(visibility);
                mapPresenter.showInfoWindow(popupView, markInfo);

                ivLocation.setVisibility(View.VISIBLE);
                expanded = true;
                mDragView.setState(true);
                // INVISIBLE rather than GONE keeps the button's layout space when there is no
                // navigation.
                ivNavigation.setVisibility(hasNavigation ? View.VISIBLE : View.INVISIBLE);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Animates the panel back to translation 0. The buttons are hidden in start, and the rest of
     * the state is restored only in onEnd.
     */
    public final void collapseDragView() {
        MapUtils.animate((int) mDragView.getTranslationY(), 0, 350, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mDragView.setTranslationY((int) animation.getAnimatedValue());
            }
        }, new MapUtils.AnimationEndListener() {
            @Override
            public void start() {
                // Location and navigation buttons are hidden as soon as the animation starts, so
                // they cannot be tapped while the map is closing.
                ivLocation.setVisibility(View.INVISIBLE);
                ivNavigation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEnd() {
                // Restores the collapsed state: gestures off, navigation block removed from the
                // popup and the info window re-shown, float button back, expanded cleared.
                transParentView.setVisibility(View.VISIBLE);
                ((AmapPresenter) mapPresenter).disableGestures();
                clNavigation.setVisibility(View.GONE);
                ivNavIcon.setVisibility(View.GONE);
                mapPresenter.showInfoWindow(popupView, markInfo);
                floatBtn.setVisibility(View.VISIBLE);
                expanded = false;
                mDragView.setState(false);
            }
        });
    }

    /**
     * Delivered on the main thread through EventBus, which initViews registers; toggles the panel
     * according to the current expanded flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void headerClick(HeaderEvent headerEvent) {
        if (expanded) {
            collapseDragView();
        } else {
            expandDragView();
        }
    }


    @OnClick({R.id.back_btn})
    public void onBackClick() {
        finish();
    }

    /**
     * Opens publishing with a LabelBean built from labelName, labelId and photoCount as text.
     */
    @OnClick(R.id.floatBtn)
    public void onClick() {
        LabelRouter.goPublishWithLabel(
                this, new LabelBean(
                        labelName,
                        labelId,
                        photoCount + ""
                ), false
        );
    }

    /**
     * savedState is assigned before super.onCreate runs, so anything reached from that call that
     * reads it, such as mapPresenter.onCreate in initMarkInfo, sees this bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        PhotonPushManager.getInstance().logPushClick(getIntent());
    }

    /**
     * Unregisters from EventBus to match the register call in initViews. The map view is destroyed
     * only when the map branch created a presenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mapPresenter != null) {
            ((AmapPresenter) mapPresenter).mapView.onDestroy();
        }
    }

    /**
     * Both the collapsed-bar subscribe text and the header mark send the same subscribe request.
     * On success, both are hidden and isSubscribed is set, so the app bar listener then shows the
     * right icon instead of textRight.
     */
    @OnClick({R.id.text_right, R.id.text_mark})
    public void onImageMarkClicked(View view) {

        ApiService.request(ApiService.LabelRequest.subscribe(labelId, labelName), new ResultCallback<CollectResult>(null) {
            @Override
            public void onSuccess(CollectResult collectResult) {
                ToastUtils.show("标签订阅成功");
                mImageViewMark.setVisibility(View.GONE);
                textRight.setVisibility(View.GONE);
                isSubscribed = true;
            }
        });

    }

    /**
     * Recentres on the device location, then moves to the next larger zoom step. With zoomLevel 4,
     * the step 3 fails the test and sets 3, then 5 passes and the zoom ends at 5. With zoomLevel
     * 15 or more, no step is larger, so every pass sets 3 and the zoom wraps to 3.
     */
    @OnClick(R.id.iv_location)
    public void onLocIvClick() {
        // Nothing more happens when moveToLocation returns false.
        if (!mapPresenter.moveToLocation(MapUtils.getLatitude(),
                MapUtils.getLongitude())) return;
        for (int i : PANEL_COUNTS) {
            if (zoomLevel < i) {
                mapPresenter.setZoomLevel(i);
                break;
            }
            mapPresenter.setZoomLevel(PANEL_COUNTS[0]);
        }
    }

    /**
     * mapName and mapAddress are filled only for "city" labels in bindLabelEntity.
     */
    @OnClick(R.id.imgage)
    public void onMapClick() {
        LabelRouter.goMapDetail(latitude, longitude, mapName, mapAddress);
    }

    /**
     * Builds a bottom dialog with external navigation apps. A selected app opens with the marker
     * coordinates and the second navigation text; cancel and close only dismiss.
     */
    @OnClick(R.id.iv_navigation)
    public void onNavigationIconClick(View v) {
        View navDialog = View.inflate(this, R.layout.dialog_navigation, null);
        View tvBaiDu = navDialog.findViewById(R.id.tv_baidu);
        // Each map option is shown only when that package is installed.
        tvBaiDu.setVisibility(isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        View tvGaoDe = navDialog.findViewById(R.id.tv_gaode);
        tvGaoDe.setVisibility(isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        // The lambda reads the dialog field when a button is clicked, which is after
        // showBottomDialog has returned and the field has been assigned.
        dialog = UiUtils.showBottomDialog(this, navDialog, new int[]{R.id.tv_cancel, R.id.tv_gaode, R.id.tv_baidu, R.id.close_tv}, v1 -> {
            switch (v1.getId()) {
                case R.id.tv_baidu:
                    UiUtils.openBaiduMap(latitude, longitude, tvNavDesc2.getText().toString());
                    dialog.dismiss();
                    break;
                case R.id.tv_gaode:
                    UiUtils.openGaodeMap(latitude, longitude, tvNavDesc2.getText().toString());
                    dialog.dismiss();
                    break;
                default:
                    dialog.dismiss();
            }
        });
    }

    /**
     * Map view lifecycle is forwarded only in map mode, the only place mapPresenter is assigned.
     */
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

    /**
     * Shows the share and subscription dialog. The two branches differ only in whether the
     * subscription button subscribes or unsubscribes, and in the subscribed case its text is
     * switched to the cancel string. Each button press cancels the dialog after its action.
     */
    @OnClick(R.id.iv_right_title)
    public void onRightIconClick(View v) {
        if (!isSubscribed) {
            dialog = UiUtils.showBottomDialog(this, R.layout.widget_dialog_label_rv, new int[]{R.id.tv_cancel, R.id.iv_cancel_sub, R.id.iv_cancel_open, R.id.close_tv}, v1 -> {
                switch (v1.getId()) {
                    case R.id.iv_cancel_open:
                        UiUtils.share(labelEntity, null, mPresenter.getData(), shareInfo, ShareSource.LABEL);
                        break;
                    case R.id.iv_cancel_sub:
                        ApiService.request(ApiService.LabelRequest.subscribe(labelId, labelName), new LabelCollectCallback(this, null));
                        break;
                }
                dialog.cancel();
            });
        } else {

            dialog = UiUtils.showBottomDialog(this, R.layout.widget_dialog_label_rv, new int[]{R.id.tv_cancel, R.id.iv_cancel_sub, R.id.iv_cancel_open, R.id.close_tv}, v1 -> {
                switch (v1.getId()) {
                    case R.id.iv_cancel_open:
                        UiUtils.share(labelEntity, null, mPresenter.getData(), shareInfo, ShareSource.LABEL);
                        break;
                    case R.id.iv_cancel_sub:
                        ApiService.request(ApiService.LabelRequest.unsubscribe(labelId, labelName), new LabelUncollectCallback(this, null));
                        break;
                }
                dialog.cancel();
            });
            // The button is looked up on the dialog that showBottomDialog returned, so the text
            // change applies to the dialog now on screen.
            TextView bottomSubBtn = dialog.findViewById(R.id.iv_cancel_sub);
            bottomSubBtn.setText(R.string.dialog_label_bottom_sub_cancel);
        }
    }


    /**
     * True only when a package named uri is installed.
     */
    public final boolean isAppInstalled(String uri) {
        try {
            getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Adds one 20dp avatar with an 8dp left margin; a tap opens that uploader's profile. finalI
     * must be a valid index into upload_user.
     */
    public final void addUserAvatar(LabelEntity labelEntity, int finalI) {
        CircleImageView iv = new CircleImageView(this);
        UiUtils.loadAvatar(this, true,
                labelEntity.getBase_info().getUpload_user().get(finalI).getAvatar(), iv);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dimen_20_dp),
                (int) getResources().getDimension(R.dimen.dimen_20_dp));
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.dimen_8_dp), 0, 0, 0);
        iv.setLayoutParams(layoutParams);
        iv.setOnClickListener(v -> LabelRouter.goUserProfile(LabelDetailActivity.this,
                labelEntity.getBase_info().getUpload_user().get(finalI).getUid()));
        mLinearLayoutUserImages.addView(iv);
    }

    /**
     * Routes by the presenter type set in initMarkInfo. Types 1 and 2 pass the site or business
     * id, type 3 passes the full marker context, and anything else is treated as a label feed.
     */
    @Override
    public void onFeedItemClick(View view, CommonDataEntity data, int position, String eventPageId) {
        if (mPresenter.getType() == 1) {
            LabelRouter.goFeedDetail("sid", siteId, data, position, eventPageId);
        } else if (mPresenter.getType() == 2) {
            LabelRouter.goFeedDetail("bid", businessId, data, position, eventPageId);
        } else if (mPresenter.getType() == 3) { //在该位置来源于mark上的详情
            // The size of the data list is passed as the first argument.
            LabelRouter.goMarkFeedDetail(data.getList().size(), country, type, city, businessId, siteId, province,
                    position, data, eventPageId);
        } else {
            LabelRouter.goLabelFeedDetail(this, country, labelId, labelName, "", data, position, eventPageId);
        }
    }

    @Override
    public void initEvents() {

    }

    /**
     * Fills the header from a label. Type 2 uses the collection layout with background, icon, rich
     * description and an optional prize pager. Every other type uses the label layout with
     * subscription state, location or creator line, and an uploader avatar row.
     */
    @Override
    public void bindLabelEntity(LabelEntity item) {
        labelType = item.getType();
        photoCount = item.getBase_info().getUpload_photo_count();
        item.getBase_info().getUpload_user_count();
        // In the collection layout, isSubscribed comes from the entity, but the label subscribe
        // views (textRight, title, ll) stay hidden.
        if (item.getType() == 2) {
            ll.setVisibility(View.GONE);
            textRight.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            isSubscribed = item.getBase_info().isLabel_is_sub();
            cl.setVisibility(View.VISIBLE);
            mIvRightTitle.setVisibility(View.VISIBLE);
            labelEntity = item;
            UiUtils.loadImage(this, item.getBase_info().getCollection_bg(), mBgIv);
            UiUtils.loadImage(this, item.getBase_info().getCollection_icon(), mTagIv);
            UiUtils.setRichText(item.getBase_info().getCollection_desc(), mDesc, this);
            mHeaderName.setText(item.getBase_info().getCollection_name());

            // Without prizes, the pager, divider and indicator are all hidden.
            List<LabelEntity.BaseInfoBean.PrizeBean> prizeBeanList = item.getBase_info().getPrize();
            if (CollectionUtils.isEmpty(prizeBeanList)) {
                mViewPager.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
                indicatorView.setVisibility(View.GONE);
            } else {
                LayoutInflater inflater = LayoutInflater.from(this);
                // pageViews receives one inflated vp_prize_item per prize, not attached to the
                // pager.
                pageViews = new ArrayList<>();
                for (LabelEntity.BaseInfoBean.PrizeBean prizeBean : prizeBeanList) {
                    View viewPagerIv = inflater.inflate(R.layout.vp_prize_item, mViewPager, false);
                    pageViews.add(viewPagerIv);
                }
                int margin = ScreenUtils.dp2px(30);

                // Each indicator segment takes an equal share of the screen width minus 30dp; for
                // example, (1080px - 90px) / 3 prizes = 330px.
                indicatorView.setLineWidth((ScreenUtils.getScreenWidth() - margin) / prizeBeanList.size());

                // Pages are scaled to 0.8 only when there is more than one prize, and only then is
                // the indicator bound to the pager; a single prize shows the divider instead.
                float scale = prizeBeanList.size() > 1 ? 0.8f : 1f;
                mViewPager.setAdapter(new PrizeAdapter(this, prizeBeanList, scale));
                if (prizeBeanList.size() > 1) {
                    mDivider.setVisibility(View.GONE);
                    indicatorView.setVisibility(View.VISIBLE);
                    indicatorView.setViewPager(mViewPager);
                } else {
                    indicatorView.setVisibility(View.GONE);
                    mDivider.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // In the label layout the right icon starts visible; the listener below swaps it for
            // textRight only when the app bar is fully collapsed and the label is not subscribed.
            mIvRightTitle.setVisibility(View.VISIBLE);
            cl.setVisibility(View.GONE);
            // Fully collapsed means the offset has reached minus the total scroll range; with a
            // range of 400px, an offset of -400 shows the title, and -399 hides it again.
            mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
                if (verticalOffset <= -appBarLayout.getTotalScrollRange()) {
                    if (!isSubscribed) {
                        mIvRightTitle.setVisibility(View.GONE);
                        textRight.setVisibility(View.VISIBLE);
                    } else {
                        mIvRightTitle.setVisibility(View.VISIBLE);
                    }
                    title.setVisibility(View.VISIBLE);
                } else {
                    textRight.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    mIvRightTitle.setVisibility(View.VISIBLE);
                }
            });
            title.setText(item.getBase_info().getLabel_name());
            // Subscription state comes from the entity, and the mark is shown only when the label
            // is not subscribed.
            if (!item.getBase_info().isLabel_is_sub()) {
                mImageViewMark.setText("订阅");
                mImageViewMark.setVisibility(View.VISIBLE);
                isSubscribed = false;
            } else {
                mImageViewMark.setVisibility(View.GONE);
                isSubscribed = true;

            }
            // City labels show a map image and a city description and keep the map name and
            // address for onMapClick; the float button is hidden for them.
            if ("city".equals(item.getBase_info().getLabel_type())) {
                UiUtils.loadImage(this, item.getBase_info().getLabel_city_base().getMap_image(), imageLocation);
                mTextViewLocation.setText(item.getBase_info().getLabel_city_base().getCity_desc());
                mTextViewName.setText(item.getBase_info().getLabel_name());
                mapName = item.getBase_info().getLabel_name();
                mapAddress = item.getBase_info().getLabel_city_base().getMap_address();
                floatBtn.setVisibility(View.GONE);
            } else {
                photoCount = item.getBase_info().getUpload_photo_count();
                // Other labels get "#" before the name and a line with the creator's nickname and
                // photo count; tapping that line opens the creator's home.
                mTextViewName.setText(MessageFormat.format("#{0}", item.getBase_info().getLabel_name()));
                mTextViewLocation.setText(MessageFormat.format("@{0}创建·{1}张", item.getBase_info().getLabel_create_user().getNickName(), item.getBase_info().getUpload_photo_count()));
                mTextViewLocation.setOnClickListener(v -> LabelRouter.goUserHome("" + item.getBase_info().getLabel_create_user().getUid()));
            }

            // An empty uploader list returns here, before the fromPush check at the end.
            int size = item.getBase_info().getUpload_user().size();

            if (size == 0)
                return;
            // With five or more uploaders, four avatars are shown followed by a count chip; for
            // example, seven uploaders give four avatars plus a chip with upload_user_count. Fewer
            // than five are all shown.
            if (size >= 5) {
                for (int i = 0; i < 4; i++) {
                    int finalI = i;
                    addUserAvatar(item, finalI);

                }
                {
                    TextView userCountTv = new TextView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins((int) getResources().getDimension(R.dimen.dimen_8_dp), 0, 0, 0);
                    userCountTv.setTextColor(getResources().getColor(R.color.black));
                    userCountTv.setGravity(Gravity.CENTER);
                    userCountTv.setSingleLine(true);
                    userCountTv.setText(MessageFormat.format("{0}", item.getBase_info().getUpload_user_count()));
                    userCountTv.setBackgroundResource(R.drawable.shape_label_feed_subscribe);
                    int padding = (int) getResources().getDimension(R.dimen.dimen_8_dp);
                    userCountTv.setPadding(padding, ScreenUtils.getDimenPixelSize(R.dimen.dp2), padding, ScreenUtils.getDimenPixelSize(R.dimen.dp2));
                    userCountTv.setLayoutParams(layoutParams);
                    userCountTv.setOnClickListener(v -> {
                        // The chip opens the uploader list with country, label id, name, photo
                        // count and user count.
                        LabelRouter.goUploadUserList(new UserRequestBean(country, labelId, labelName, item.getBase_info().getUpload_photo_count() + "", item.getBase_info().getUpload_user_count()));
                    });
                    mLinearLayoutUserImages.addView(userCountTv);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    int finalI = i;
                    addUserAvatar(item, finalI);
                }
            }
            // A push launch shows the float button again, even after the city branch has hidden
            // it.
            if ((getIntent().getBooleanExtra("fromPush", false))) {
                floatBtn.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_detail;
    }

    @Override
    public KeyboardSimplePanelLayout getKeyboardPanel() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        activity = this;
        setPageTitle(getString(com.mm.rifle.R.string.app_name));
        textRight.setText("订阅");
        floatBtn.setVisibility(View.VISIBLE);
        // The presenter sets up the feed list on mRv.
        mPresenter.initRecycleView(mRv);


    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Uses the same intent test that initMarkInfo uses to choose between map mode and label mode.
     */
    @Override
    public boolean hasMarkInfo() {
        return getIntent().getSerializableExtra("markInfoBean") != null;
    }

}
