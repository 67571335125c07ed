/*
 * Shows a map of places the user wants to go above a draggable bottom panel of paged lists, with a
 * WantGoPresenterImpl presenter doing the loading. initViews builds the map controller, reads the
 * intent extras, wires two ViewPagers to their TabLayouts and asks the presenter for head info and
 * several list types; results come back through the MapGoView methods such as setHeadInfo,
 * showMarkers, showGoneData and showLocation. The panel's state lives in isBottomExpanded and
 * appBarOffset, which the drag listener reads to rebound, expand or collapse. selectLatLng holds
 * the last chosen coordinate, and toggleMarkerInfoWindow finds markers by comparing against it.
 */
package com.pelrotia.pott.core.details.gott;

import app.ui.widget.DialogHelper;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.momocv.R;
import com.pelrotia.pott.common.model.CommonTitleModel;
import com.pelrotia.pott.core.details.gott.entity.HeadInfo;
import com.pelrotia.pott.core.details.gott.entity.LoadTypeInstance;
import com.pelrotia.pott.core.details.gott.entity.MarkDetailEntity;
import com.pelrotia.pott.core.details.gott.entity.SelectLatLng;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.StrokeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.details.gott.DragViewAnimListener;
import app.details.gott.MapGoView;
import app.details.gott.WantToGoMapCallback;
import app.details.gott.WantToGoMapModel;
import app.details.gott.WantToGoMarkerListener;
import app.common.SpUtils;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.map.CameraFinishListener;
import app.map.MarkerInfoBean;
import app.common.album.Router;
import app.ui.list.LoadMoreAdapter;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 想去
 */
public class WantToGoActivity extends BaseCommonActivity<WantGoPresenterImpl> implements MapGoView {

    @BindView(R.id.ivBack)
    public ImageView backIcon;

    @BindView(R.id.ivRight)
    public ImageView imageView;

    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.tabLayoutBottom)
    public TabLayout tabLayoutBottom;

    @BindView(R.id.ivLocation)
    public View ivLocation;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.viewPagerBottom)
    public ViewPager mViewPagerBottom;

    @BindView(R.id.drag_view)
    public BoundsLayout mDragView;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBar;

    @BindView(R.id.llLayoutBottom)
    public LinearLayout llLayoutBottom;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.transParentView)
    public View transParentView;

    /**
     * Destination coordinates from the intent, read only when isMark is set; they default to 0
     * when the extras are absent and become the origin of the type 5 bottom-list request.
     */
    public double destLat, destLng;
    /**
     * Decides the first tab selected in setHeadInfo: tab 1 when true, tab 0 otherwise.
     */
    public boolean hasBubble;
    /**
     * Set from the intent; when true, initViews reads the destination extras, dismissDialog
     * expands the panel, and the bottom tab listener skips its first qualifying selection and
     * clears this flag, so that skip happens once.
     */
    public boolean isMark;
    public String feedId;
    public String country;
    public String address;

    /**
     * onZoomClicked steps through these in order, so they must stay in ascending order for each
     * click to move to the next larger level.
     */
    public static final int[] ZOOM_LEVELS = {3, 5, 11, 15};

    /**
     * Starts at 4, which is not in ZOOM_LEVELS, so the first click lands on 5 rather than 3.
     */
    public volatile int zoomLevel = 4;
    public BaseMapController mapController;

    /**
     * Device position captured as float when the activity is constructed; it is the origin for the
     * initial list requests and for the first navigation option.
     */
    public float currentLat = (float) AppGlobals.getLatitude();
    public float currentLng = (float) AppGlobals.getLongitude();
    /**
     * Kept from onCreate so initViews can hand it to the map controller; it is null on a fresh
     * start.
     */
    public Bundle savedState;

    public boolean isInitialLocate = true;

    /**
     * Starts at the device position; showLocation and the camera callback in showMarkers overwrite
     * it, and bindMarker and toggleMarkerInfoWindow read it.
     */
    public SelectLatLng selectLatLng = new SelectLatLng(currentLat, currentLng);
    /**
     * Holds whichever dialog was created last, the filter dialog or the navigation dialog; the
     * click handlers close the dialog through this field, so opening one replaces the reference to
     * the other.
     */
    public Dialog dialog;

    @BindView(R.id.clTipsLess)
    public ConstraintLayout clTipsLess;

    @BindView(R.id.clTipsBottomEmpty)
    public ConstraintLayout clTipsBottomEmpty;

    @BindView(R.id.tvBubbleEmpty)
    public TextView tvBubbleEmpty;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvSubTitle)
    public TextView tvSubTitle;

    @BindView(R.id.tvBubble)
    public TextView tvBubble;


    @Override
    public void initViews() {
        // Binding must come first, because every @BindView field is null until it runs and the
        // lines below use them.
        ButterKnife.bind(this);
        hasBubble = getIntent().getBooleanExtra("hasBubble", false);
        isMark = getIntent().getBooleanExtra("isMark", false);
        imageView.setImageResource(R.drawable.nav_top_third);
        imageView.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.app_want_to_go_title));


        // The model is used both as a BaseMapController and as an AbstractMapView; every cast
        // below relies on it being both.
        mapController = new WantToGoMapModel(this, this);
        mapController.restoreState(savedState);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The map view fills rlMap; resume, the camera listener, the info window and the click
        // listener are set up on the same view right after.
        rlMap.addView(((AbstractMapView) mapController).mapView, params);
        ((AbstractMapView) (mapController)).resume();
        ((AbstractMapView) (mapController)).map.setOnCameraChangeListener(new CameraFinishListener(((AbstractMapView) (mapController))));
        ((AbstractMapView) mapController).initInfoWindow();
        ((AbstractMapView) mapController).clickListener = markerClickListener;
        // markerClickListener is assigned above as the map's click listener, while this marker
        // listener is a separate controller-level callback.
        mapController.listener = new WantToGoMarkerListener(this);

        ((AbstractMapView) mapController).moveCenterPoint();

        // Only a launch from a mark carries the destination, its id, country and address; the
        // presenter is told through mFromMarkTips.
        if(isMark){
            country = getIntent().getStringExtra("country");
            feedId = getIntent().getStringExtra("feedid");
            destLat = getIntent().getDoubleExtra("lat", 0);
            destLng = getIntent().getDoubleExtra("lng", 0);
            StringBuilder sb = new StringBuilder();
            sb.append("desLat:").append(destLat).append("desLng: ").append(destLng);
            address = getIntent().getStringExtra("address");
            presenter.mFromMarkTips = true;
        }


        // The entered-screen flag is written before the badge is asked to refresh.
        SpUtils.getDefault().preferences.edit().putBoolean("has_enter_want_to", true).apply();
        AppGlobals.notifyManager.updateBadge();

        // Both pagers get their adapters from the presenter before each TabLayout is attached to
        // its pager.
        presenter.initViewPager(viewPager);
        presenter.initViewPagerBottom(mViewPagerBottom);
        tabLayout.setupWithViewPager(viewPager);
        tabLayoutBottom.setupWithViewPager(mViewPagerBottom);

        presenter.getHeadInfo();

        // The new-item flag is consumed once: when set, it is cleared and the first detail and
        // bottom requests use load-more type 1 instead of 2.
        if (SpUtils.getDefault().preferences.getBoolean("has_new_want_to", false)) {
            SpUtils.getDefault().preferences.edit().putBoolean("has_new_want_to", false).apply();
            presenter.getMarkDetail(0, 1, currentLat, currentLng, 0);
            presenter.getMarkListBottom(0, 1, currentLat, currentLng, 0);
        } else {
            presenter.getMarkDetail(0, 2, currentLat, currentLng, 0);
            presenter.getMarkListBottom(0, 2, currentLat, currentLng, 0);
        }

        // Beyond the first pair, requests go out for detail type 4, country-city, the country list
        // and bottom type 4, all from the current position.
        presenter.getMarkDetail(4, 2, currentLat, currentLng, 0);

        presenter.getMarkCountryCity("", 2, currentLat, currentLng);

        presenter.getMarkCountryList("", 2, currentLat, currentLng);

        presenter.getMarkListBottom(4, 2, currentLat, currentLng, 0);
        // The type 5 bottom list is centred on the destination for a mark launch, and on the
        // device position otherwise.
        if(isMark){
            presenter.getMarkListBottom(5, 2, (float) destLat, (float) destLng, 0);

        }else {
            presenter.getMarkListBottom(5, 2, currentLat, currentLng, 0);
        }
        // The panel may be dragged only while the app bar is fully open; the listener below
        // re-enables it whenever the offset is back to 0.
        mDragView.setCanScroll(true);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
                mDragView.setCanScroll(i == 0);
            }
        });

        mDragView.setDistanceChangeListener(new BoundsLayout.DistanceChangeListener() {

            @Override
            public void onDistanceChanged(float distance, float currentY) {
                // Thresholds are 250dp. Collapsed with the app bar open, a 100dp downward drag
                // rebounds to the top and a 300dp one expands; expanded, a -300dp drag collapses
                // and a -100dp one rebounds to the bottom.
                if (currentY > 0 && currentY < ScreenUtils.dpToPx(250 )&&appBarOffset==0 && !isBottomExpanded) {
                    mDragView.reboundToTop();
                    return;
                }
                if (currentY >= ScreenUtils.dpToPx(250 ) && appBarOffset==0 && !isBottomExpanded) {
                    expandDragView(WantToGoActivity.this);
                    return;
                }
                if (currentY <= -ScreenUtils.dpToPx(250) && isBottomExpanded) {
                    collapseDragView();
                    return;
                }
                if (currentY < 0 && currentY > -ScreenUtils.dpToPx(250) && isBottomExpanded) {
                    mDragView.reboundToBottom();
                }
            }

            @Override
            public boolean shouldIntercept(float currentDistance) {
                // Zero or downward distances are always intercepted, and any distance is
                // intercepted while expanded; only upward drags on a collapsed panel pass through.
                if (currentDistance >= 0 || isBottomExpanded) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Written by the app bar offset listener and read by the drag distance listener; 0 means the
     * bar is fully open.
     */
    public volatile int appBarOffset;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle is stored before super.onCreate so it is already in place if initViews runs
        // during that call.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared load-type state so the choice made in the filter dialog does not
        // outlive this screen.
        LoadTypeInstance.getLoadTypeInstance().clearState();

    }

    @OnClick({R.id.ivRight})
    public void onRightIconClick(View view) {
        // On pages 2 and 3 the filter dialog hides the viewFore and viewNearly options.
        View v = View.inflate(this, R.layout.rightsecond_dialog, null);

        if(viewPager.getCurrentItem()>1) {
            View foreShow = v.findViewById(R.id.viewFore);
            foreShow.setVisibility(View.GONE);
            View nearlyShow = v.findViewById(R.id.viewNearly);
            nearlyShow.setVisibility(View.GONE);
        }
        dialog = DialogHelper.createDialog(this, v, new int[]{R.id.cancel_textview, R.id.viewNear, R.id.viewSameCity, R.id.viewFore, R.id.viewNearly, R.id.llCancel}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // viewFore gives type 3, viewSameCity 2 and viewNearly 4; the cancel ids only
                // close the dialog, and every other id, including viewNear, gives 1.
                int loadMoreType = 1;
                int loadType = 0;
                switch (v.getId()) {
                    case R.id.viewFore:
                        loadMoreType = 3;

                        break;
                    case R.id.viewSameCity:
                        loadMoreType = 2;

                        break;
                    case R.id.viewNearly:
                        loadMoreType = 4;
                        break;
                    case R.id.cancel_textview:
                    case R.id.llCancel:
                        dialog.cancel();
                        return;
                    default:
                        loadMoreType = 1;
                        break;
                }
                // Page picks the load type: 0 gives 0, 1 gives 4, 2 gives 5, 3 gives 6. Pages 0
                // and 1 request with the chosen load-more type from a fresh device position; pages
                // 2 and 3 always request with 2. Example: viewSameCity on page 1 calls
                // getMarkDetail(4, 2, ...) and stores (4, 0, 2).
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        loadType = 0;
                        presenter.getMarkDetail(0, loadMoreType, (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(),0);
                        break;
                    case 1:
                        loadType = 4;
                        presenter.getMarkDetail(4, loadMoreType, (float) AppGlobals.getLatitude(), (float) AppGlobals.getLongitude(),0);
                        break;
                    case 3:
                        loadType = 6;
                        presenter.getMarkCountryList("", 2, currentLat, currentLng);
                        break;
                    case 2:
                        loadType = 5;
                        presenter.getMarkCountryCity("", 2, currentLat, currentLng);
                        break;
                }
                // The choice is recorded even for pages 2 and 3, whose requests above did not use
                // it.
                LoadTypeInstance.getLoadTypeInstance().setLoadType(loadType, 0, loadMoreType);
                dialog.cancel();
            }
        });
    }


    @OnClick(R.id.ivBack)
    public void onClick() {
        // Going through onBackPressed makes the back icon collapse an expanded panel first.
        onBackPressed();
    }

    @OnClick(R.id.ivLocation)
    public void onZoomClicked() {
        // Nothing changes when the device position lies outside the controller's bounds.
        if (!mapController.isInBounds(AppGlobals.getLatitude(), AppGlobals.getLongitude())) return;

        // The loop stops at the first entry above zoomLevel; with the starting value 4 the first
        // level set is 5.
        for (int level : ZOOM_LEVELS) {
            if (zoomLevel < level) {
                zoomLevel = level;
                mapController.setMapType(level);
                return;
            }
        }
        // Past the largest level the cycle wraps, so clicks go 5, 11, 15, 3, 5 and so on.
        zoomLevel = ZOOM_LEVELS[0];
        mapController.setMapType(ZOOM_LEVELS[0]);
    }


    public View createTabView(String tabName) {
        // Unselected tab style; the text colour is switched later by selectTab and the tab
        // listeners.
        View tab = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        ((TextView) tab.findViewById(R.id.tvTabName)).setText(tabName);
        return tab;
    }

    public View createSelectedTabView(String tabName) {
        // Same layout with the selected-tab background, used for every bottom tab.
        View tabSelected = LayoutInflater.from(this).inflate(R.layout.layout_tab, null);
        tabSelected.setBackground(getResources().getDrawable(R.drawable.third_tab_selected_icon));
        ((TextView) tabSelected.findViewById(R.id.tvTabName)).setText(tabName);
        return tabSelected;
    }

    public void selectTab(int position) {
        // Only the top row is counted; the bottom row must have a tab at the same position, which
        // holds because setHeadInfo adds tabs in pairs. position must be below the tab count,
        // since a missing tab is null.
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();
            View tabView = tab.getCustomView();
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tvTabName);
                // The colour is set by hand because setHeadInfo calls this before it adds the tab
                // listeners, so no listener is there to recolour the text.
                textView.setTextColor(getResources().getColor(R.color.black));
            }
            //bottom

            TabLayout.Tab bottomTab = tabLayoutBottom.getTabAt(position);
            bottomTab.select();
            View tabViewBottom = bottomTab.getCustomView();
            if (tabViewBottom != null) {
                TextView textViewBottom = tabViewBottom.findViewById(R.id.tvTabName);
                textViewBottom.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // getState mirrors isBottomExpanded, so back collapses an expanded panel instead of
        // leaving the screen.
        if (mDragView.getState()) {
            collapseDragView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_want_to_go;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {

    }

    public final void collapseDragView() {
        // Animates the panel's translationY back to 0 over 350 ms; info windows and the location
        // button are hidden at the start, and the right icon, the overlay and the map centre
        // return at the end.
        AppGlobals.animateIntWithCallback((int) mDragView.getTranslationY(), 0, 350, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                mDragView.setTranslationY(value);
            }
        }, new AppGlobals.AnimationEndCallback() {
            @Override
            public void start() {
                toggleMarkerInfoWindow(WantToGoActivity.this, false);
                ivLocation.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEnd() {
                imageView.setVisibility(View.VISIBLE);
                transParentView.setVisibility(View.VISIBLE);
                ((AbstractMapView) mapController).moveCenterPoint();
                // The flag clears only when the animation ends, so the drag listener treats the
                // panel as expanded while it is moving.
                isBottomExpanded = false;
                mDragView.setState(isBottomExpanded);
            }
        });
    }

    public boolean isBottomExpanded;
    public AbstractMapView.MapListener markerClickListener = new AbstractMapView.MapListener() {
        @Override
        public void onTargetSelected(MarkerInfoBean markerInfo) {
            // Markers without a bean get no dialog; otherwise each of the two navigation options
            // is shown only when its app's package is installed.
            if (markerInfo != null && markerInfo.getBean() != null) {
                View navigationView = View.inflate(WantToGoActivity.this, R.layout.feed_definite_address_map_dialog, null);
                View baiduMap = navigationView.findViewById(R.id.view1);
                baiduMap.setVisibility(isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
                View aliMap = navigationView.findViewById(R.id.view2);
                aliMap.setVisibility(isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
                dialog = DialogHelper.createDialog(WantToGoActivity.this, navigationView, new int[]{R.id.cancel_textview, R.id.view2, R.id.view1, R.id.llCancel}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.view1://百度

                                dialog.dismiss();
                                // This option gets the device position saved in currentLat and
                                // currentLng, while the other option below gets the marker's own
                                // parsed coordinates.
                                ImageLoader.openBaiduMap(currentLat, currentLng, markerInfo.getBean().getNavigationDesc1());
                                break;
                            case R.id.view2://高德

                                ImageLoader.openGaodeMap(ParseUtils.parseDouble(markerInfo.getBean().getLat()), ParseUtils.parseDouble(markerInfo.getBean().getLng()), markerInfo.getBean().getNavigationDesc1());
                                dialog.dismiss();
                                break;
                            default:
                                dialog.dismiss();
                        }
                    }
                });
            }
        }
    };

    // An installed app is detected by asking the package manager for it.
    public final boolean isAppInstalled(String uri) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is the only
            // path to false.
            getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void setHeadInfo(HeadInfo headInfo) {
        // Both rows are rebuilt from headInfo.list, one pair of tabs per name, so calling this
        // again replaces the earlier tabs.
        tabLayout.removeAllTabs();
        tabLayoutBottom.removeAllTabs();
        for (String tabName : headInfo.list) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(tabName));
            tabLayout.addTab(tab);
            TabLayout.Tab tabBottom = tabLayoutBottom.newTab();
            tabBottom.setCustomView(createSelectedTabView(tabName));
            tabLayoutBottom.addTab(tabBottom);
            tabLayoutBottom.setSelectedTabIndicatorHeight(0);
        }
        // With at least one name, tab 1 is chosen when hasBubble is set and tab 0 otherwise.
        if (!CommonUtils.isEmptyList(headInfo.list)) {
            if (hasBubble) {
                selectTab(1);
            } else {
                selectTab(0);
            }
        }
        // With no items but a local tip, the bottom list is swapped for the empty-state tip; its
        // badge shows redCount and hides at 0, e.g. redCount 3 shows "3".
        if (headInfo.totalNum==0&&headInfo.local!=null){

            llLayoutBottom.setVisibility(View.GONE);
            clTipsBottomEmpty.setVisibility(View.VISIBLE);
            if (headInfo.local.redCount!=0){
                tvBubbleEmpty.setText(""+headInfo.local.redCount);
                tvBubbleEmpty.setVisibility(View.VISIBLE);
            }else {
                tvBubbleEmpty.setVisibility(View.GONE);
            }
            clTipsBottomEmpty.setOnClickListener(v -> Router.openHomeTab(WantToGoActivity.this,1, AppGlobals.getFindTabPosition(null)));
        }

        // The smaller tip follows the same badge rule and hides entirely when there is no local
        // tip.
        if (headInfo.local==null){
            clTipsLess.setVisibility(View.GONE);
        }else {
            clTipsLess.setVisibility(View.VISIBLE);
            tvTitle.setText(headInfo.local.title);
            tvSubTitle.setText(headInfo.local.content);
            if (headInfo.local.redCount==0){
                tvBubble.setVisibility(View.GONE);
            }else {
                tvBubble.setVisibility(View.VISIBLE);
                tvBubble.setText(""+headInfo.local.redCount);
            }
        }
        // This click handler is set whether or not the tip is visible.
        clTipsLess.setOnClickListener(v -> Router.openHomeTab(WantToGoActivity.this,1, AppGlobals.getFindTabPosition(null)));

        // The top-row listener only swaps the text colour between black and the unselected colour.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tvTabName);
                    textView.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tvTabName);
                    textView.setTextColor(getResources().getColor(R.color.className_third));
                }
            }
        });

        tabLayoutBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                // Without a custom view or a presenter the selection does nothing, not even a
                // colour change.
                if (tabView == null || presenter == null) {
                    return;
                }
                TextView textView = tabView.findViewById(R.id.tvTabName);
                textView.setTextColor(getResources().getColor(R.color.black));
                LoadMoreAdapter adapter = null;
                // Bottom positions map to adapters: 0 nearby, 1 same city, 2 local, 3 overseas;
                // any other position leaves adapter null and returns below.
                switch (tab.getPosition()) {
                    case 0:
                        adapter = presenter.adapterNearlyB;
                        break;
                    case 1:
                        adapter = presenter.adapterSameCityB;
                        break;
                    case 2:
                        adapter = presenter.adapterLocalB;
                        break;
                    case 3:
                        adapter = presenter.adapterOverseasB;
                        break;
                }
                // An empty list or one whose first model is a CommonTitleModel moves nothing on
                // the map.
                if (adapter == null || adapter.getItemCount() == 0 || adapter.getModel(0) instanceof CommonTitleModel) {
                    return;
                }
                if (isMark){
                    isMark=false;
                    return;
                }
                LoadMoreAdapter finalAdapter = adapter;
                LinearLayoutManager layoutManager = (LinearLayoutManager) finalAdapter.recyclerView.getLayoutManager();
                // The map moves to the first visible row, so switching back to a tab resumes where
                // its list was scrolled.
                int curPos = layoutManager.findFirstVisibleItemPosition();
                finalAdapter.recyclerView.scrollToPosition(curPos);
                WantGoModel model = (WantGoModel) finalAdapter.getModel(curPos);
                StringBuilder builder = new StringBuilder();
                builder.append("onTabSelectedtag postion:").append(tab.getPosition()).append("lat:").append(currentLat).append("lng:").append(currentLng);

                showMarkers(finalAdapter, tab.getPosition(), curPos, model.markDetail.lat, model.markDetail.lng);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(R.id.tvTabName);
                    textView.setTextColor(getResources().getColor(R.color.className_third));
                }
            }
        });
    }

    @Override
    public void showNoData() {
        // Only the map's markers are cleared; lists and tabs are left as they are.
        mapController.clearMarkers();
    }

    @Override
    public void showLocation(String lat, String lng) {
        StringBuilder builder = new StringBuilder();
        builder.append("moveMapMarkerToLat:").append(lat).append("lng: ").append(lng);
        // The strings are parsed to doubles, the camera moves at zoom 16, and selectLatLng takes
        // the same point so later info-window matching uses it.
        mapController.moveCamera(ParseUtils.parseDouble(lat), ParseUtils.parseDouble(lng), 16);
        selectLatLng.setLat(ParseUtils.parseDouble(lat));
        selectLatLng.setLng(ParseUtils.parseDouble(lng));
        // An expanded panel recentres with moveCenterPointToTop, a collapsed one with
        // moveCenterPoint.
        if (isBottomExpanded) {
            ((AbstractMapView) mapController).moveCenterPointToTop();

        } else {
            ((AbstractMapView) mapController).moveCenterPoint();
        }
    }

    @Override
    public void showGoneData(MapGoneDataEntity entity, int loadMoreType, boolean fromSearchPage) {

        List<MapGoneDataEntity.GoneDataBean> gone_data = entity.getGone_data();
        // A null or empty list leaves the existing markers untouched.
        if (gone_data == null || gone_data.size() == 0) {
            return;
        }

        for (MapGoneDataEntity.GoneDataBean goneDataBean : gone_data) {
            // Sign type 1 gets the used icon plus its text, type 3 keeps the layout's default
            // image with its text, and every other type adds no marker; both kinds are bound with
            // the value 10.
            switch (goneDataBean.getSignType()) {
                case 1:
                    View view = View.inflate(this, R.layout.map_custom_map_poke_view, null);
                    ((ImageView) view.findViewById(R.id.img_sign)).setImageResource(R.drawable.icon_map_used);
                    StrokeTextView textView = view.findViewById(R.id.tv_sign);
                    textView.setText(goneDataBean.getGone());
                    mapController.bindMarker(view, new MarkerInfoBean(loadMoreType, goneDataBean, 10), selectLatLng, isBottomExpanded);
                    break;
                case 3:
                    View viewNewUse = View.inflate(this, R.layout.map_custom_map_poke_view, null);
                    StrokeTextView textView1 = viewNewUse.findViewById(R.id.tv_sign);
                    textView1.setText(goneDataBean.getGone());
                    mapController.bindMarker(viewNewUse, new MarkerInfoBean(loadMoreType, goneDataBean, 10), selectLatLng, isBottomExpanded);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void showMarkers(LoadMoreAdapter finalAdapter, int tag, int curPos, String lat, String lng) {

        // Selecting a different bottom tab fires the bottom tab listener, which may itself call
        // this method for that tab's first visible row before this call goes on.
        if (tabLayoutBottom.getSelectedTabPosition() != tag) {
            tabLayoutBottom.getTabAt(tag).select();
        }
        presenter.changeSelectItem(finalAdapter, curPos);
        int zoomLev;
        // Tab 1 zooms to 13, tabs 0, 2 and 3 to 16, and any other tag to 11.
        switch (tag) {
            case 0:
                zoomLev = 16;
                break;
            case 1:
                zoomLev = 13;
                break;
            case 2:
                zoomLev = 16;
                break;
            case 3:
                zoomLev = 16;
                break;
            default:
                zoomLev = 11;
                break;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("selectChanged ").append(lat).append("  ").append(lng);
        ((AbstractMapView) mapController).map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ParseUtils.parseDouble(lat), ParseUtils.parseDouble(lng)), zoomLev), 100L, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                selectLatLng.setLat(ParseUtils.parseDouble(lat));
                selectLatLng.setLng(ParseUtils.parseDouble(lng));
                toggleMarkerInfoWindow(WantToGoActivity.this, true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static void toggleMarkerInfoWindow(WantToGoActivity activity, boolean show) {
        // Every marker whose coordinates match is toggled, so several markers on the same point
        // all change together.
        for (Map.Entry<Marker, MarkerInfoBean> marker : ((AbstractMapView) activity.mapController).markerInfos.entrySet()) {
            MarkerInfoBean markerInfoBean = marker.getValue();
            // Matching is by string: a bean latitude "39.9" equals 39.9 + "", but "39.90" would
            // not match, and no marker changes then.
            if (markerInfoBean.getBean().getLat().equals(activity.selectLatLng.getLat() + "") && markerInfoBean.getBean().getLng().equals(activity.selectLatLng.getLng() + "")) {
                if (show) {
                    marker.getKey().showInfoWindow();
                } else {
                    marker.getKey().hideInfoWindow();
                }
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Only a mark launch expands the panel, posted 100 ms later on the main looper.
        if(isMark) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    expandDragView(WantToGoActivity.this);
                }
            }, 100);
        }
    }

    public static void expandDragView(WantToGoActivity activity) {
        float start = activity.mDragView.getTranslationY();
        // The target translation is the navigation bar height minus the status bar height; the
        // animation runs 350 ms, with DragViewAnimListener handling updates and
        // WantToGoMapCallback the start and end.
        float end = ScreenUtils.getNavigationBarHeight() - ScreenUtils.getStatusBarHeight();
        DragViewAnimListener animListener = new DragViewAnimListener(activity);
        WantToGoMapCallback callback = new WantToGoMapCallback(activity);
        AppGlobals.animateIntWithCallback((int) start, (int) end, 350, animListener, callback);
    }


    @Override
    public void setSelectedTab(int i) {
        // 5 leads to bottom tab 2 (local); any other value leads to tab 3 (overseas).
        if (i == 5) {
            // When that tab is already selected, selecting it again would not fire onTabSelected,
            // so the list is scrolled to the top and its first row is shown here.
            if (tabLayoutBottom.getSelectedTabPosition() == 2) {
                LoadMoreAdapter adapterLocal = presenter.adapterLocalB;
                // An empty list or a title placeholder returns before the tab is selected at all.
                if (adapterLocal.getItemCount() == 0 || adapterLocal.getModel(0) instanceof CommonTitleModel) {
                    return;
                }
                adapterLocal.recyclerView.scrollToPosition(0);
                MarkDetailEntity.MarkDetail markDetail = ((WantGoModel) adapterLocal.getModel(0)).markDetail;
                showMarkers(adapterLocal, 2, 0, markDetail.lat, markDetail.lng);
            }
            // When a different tab was selected, this selection fires the bottom listener, which
            // moves the map to that tab's first visible row.
            tabLayoutBottom.getTabAt(2).select();
        } else {
            if (tabLayoutBottom.getSelectedTabPosition() == 3) {
                LoadMoreAdapter adapterOverSea = presenter.adapterOverseasB;
                if (adapterOverSea.getItemCount() == 0 || adapterOverSea.getModel(0) instanceof CommonTitleModel) {
                    return;
                }
                adapterOverSea.recyclerView.scrollToPosition(0);
                MarkDetailEntity.MarkDetail markDetail = ((WantGoModel) adapterOverSea.getModel(0)).markDetail;
                showMarkers(adapterOverSea, 3, 0, markDetail.lat, markDetail.lng);

            }

            // Example: i = 3 while tab 0 is selected skips the block above and only selects tab 3,
            // leaving the map work to the listener.
            tabLayoutBottom.getTabAt(3).select();
        }


    }
}
