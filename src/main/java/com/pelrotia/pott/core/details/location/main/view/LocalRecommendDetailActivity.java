/*
 * Shows the detail screen for one store and lets the user mark it, upload photos, share it, phone
 * it and start map navigation to it. initData asks the presenter for the store detail and builds a
 * three-tab pager: two feed loaders ("hot" and "new") plus a nearby-stores fragment.
 * showStoreDetail later fills the header and passes the store's coordinates to that fragment. The
 * hot loader's result decides whether the mark button starts marked, and its count feeds markNum.
 * commonData, hotData/newData and latitude/longitude are shared fields. showStoreDetail reads
 * pagerAdapter, so it must run after initData has built the adapter.
 */
package com.pelrotia.pott.core.details.location.main.view;

import app.ui.widget.DialogHelper;
import app.extra.view.click.util.ClickUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;
import com.pelrotia.pott.core.details.base.DetailFragment;
import com.pelrotia.pott.core.details.base.LocalRecommendFragment;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.main.http.LocDetailApi;
import com.pelrotia.pott.core.details.location.main.presenter.LocDetailPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.http.common.DetailActivityType;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.location.detail.LocDetailView;
import app.location.detail.api.LocDetailFeedRequest;
import app.label.pager.LabelPagerAdapter;
import app.share.label.ShareData;
import app.share.label.handler.ShareType;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.flow.presenter.BasePresenter;
import app.flow.presenter.BaseSubscriber;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * Acts as the LocDetailView for LocDetailPresenterImpl, and most of its callbacks are left empty.
 * The screen is driven by the presenter's store detail, the pager loaders' feed results and the
 * refreshList callback that switches to the marked layout.
 */
public class LocalRecommendDetailActivity extends BaseCommonActivity<LocDetailPresenterImpl> implements LocDetailView {

    @BindView(R.id.image_type)
    public ImageView imageType;
    @BindView(R.id.iv_personal_hot_picture)
    public ImageView imageBg;
    @BindView(R.id.backIcon)
    public ImageView backIcon;
    @BindView(R.id.rl_mark)
    public RelativeLayout rlMark;
    @BindView(R.id.rl_upload)
    public RelativeLayout rlUpload;
    @BindView(R.id.tv_chinese_name)
    public TextView tvChinaName;
    @BindView(R.id.tv_english_name)
    public TextView tvEgName;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.tv_photo_num)
    public TextView tvPhotoNum;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tv_new)
    public MediumSizeTextView tvNew;
    @BindView(R.id.tv_hot)
    public MediumSizeTextView tvHot;
    @BindView(R.id.tv_near)
    public MediumSizeTextView tvNearly;
    @BindView(R.id.tv_right)
    public MediumSizeTextView textRight;
    @BindView(R.id.iv_local_share)
    public ImageView ivLocalShare;


    @BindView(R.id.ll_tag)
    public FlowLayout llTag;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_store_address)
    public TextView tvStoreAddress;

    @BindView(R.id.tv_store_address_pre)
    public TextView tvStoreAddressPre;
    @BindView(R.id.iv_address)
    public ImageView ivAddress;
    @BindView(R.id.iv_phone_call)
    public ImageView ivPhoneCall;
    @BindView(R.id.vertical_line1)
    public View verticalLine1;
    @BindView(R.id.vertical_line2)
    public View verticalLine2;
    @BindView(R.id.divider1)
    public View divider1;
    @BindView(R.id.divider2)
    public View divider2;
    @BindView(R.id.tv_upload)
    public TextView tvUpload;
    @BindView(R.id.tv_mark)
    public TextView tvMark;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.tv_recommend_reason)
    public TextView tvRecommendReason;
    @BindView(R.id.ll_detail1)
    public LinearLayout llDetail1;
    @BindView(R.id.ll_finder)
    public LinearLayout llFinder;

    @BindView(R.id.cl_label_header)
    public ConstraintLayout clLabelHeader;
    @BindView(R.id.cv_user)
    public CircleImageView cvUser;
    @BindView(R.id.tv_created_user)
    public TextView tvCreatedUser;
    
    /**
     * The first recommender listed in the store detail. It is null until showStoreDetail finds
     * one, and onActivityResult writes the returned relation into it.
     */
    public StoreDetailEntity.StoreRecommendUser recommendUser;
    public String sidKey;
    public String sid;
    /**
     * Both storeId and sid hold the intent's "sid" extra, and storeId is the id used for mark,
     * unmark, share and the nearby feed.
     */
    public String storeId, deviceId;
    /**
     * Holds whichever dialog was opened last (call, share or navigation), so each click handler
     * dismisses the dialog it belongs to.
     */
    public Dialog dialog;
    public Activity contextActivity;
    /**
     * The mark count to show when the store is unmarked, as text. Only the hot loader sets it, and
     * it stays null until that loader has delivered a result.
     */
    public String markNum;

    public LabelPagerAdapter pagerAdapter;

    /**
     * Set by both feed loaders, and the share click handler does nothing while it is still null.
     */
    public CommonDataEntity commonData;
    /**
     * Per-tab last responses that requestFeedList hands to applyNextStart as the paging cursor for
     * that tab.
     */
    private CommonDataEntity hotData, newData;
    /**
     * Store coordinates copied from the store detail. They go to mark requests, to map navigation
     * and to the nearby tab, and they stay 0 until showStoreDetail runs.
     */
    public float latitude, longitude;
    /**
     * Default country sent with a mark request, replaced by the store detail's country only when
     * that value is non-empty.
     */
    public String country = "中国";

    /**
     * Decides whether a tap on the mark button marks or unmarks. showMarkedState, applyMarkState
     * and setMarkIcon keep it in step with the button layout.
     */
    public boolean isMarked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loc_recommend_detail_layout;
    }

    /**
     * Index 0 is the colour for an unselected tab and index 1 for the selected one.
     */
    public static final int[] tabTextColors = { R.color.white, R.color.black };

    /**
     * Static entry point used by the pager's page listener, and it only recolours the tab labels.
     */
    public static void selectTab(LocalRecommendDetailActivity activity, int position) {
        activity.updateTabColors(position);
    }

    /**
     * Each label picks index 1 (selected) only when its position matches. For example, with
     * selectedTabIndex 2, aIdx and bIdx are 0 and cIdx is 1, so only tvNearly gets the selected
     * colour.
     */
    public final void updateTabColors(int selectedTabIndex) {
        int aIdx = selectedTabIndex == 0 ? 1 : 0;
        int bIdx = selectedTabIndex == 1 ? 1 : 0;
        int cIdx = selectedTabIndex == 2 ? 1 : 0;
        tvNew.setTextColor(ScreenUtils.getColor(tabTextColors[aIdx]));
        tvHot.setTextColor(ScreenUtils.getColor(tabTextColors[bIdx]));
        tvNearly.setTextColor(ScreenUtils.getColor(tabTextColors[cIdx]));
    }

    @Override
    public void initData() {
        // With sidKey non-empty, requestFeedList always takes its FeedParam branch rather than the
        // plain getFeed call.
        sidKey = "sid";
        sid = getIntent().getStringExtra("sid");
        storeId = sid;
        deviceId = AppGlobals.getDeviceId();
        getIntent().getStringExtra("data_type");
        getIntent().getBooleanExtra("isSid", true);
        SearchLocationEntity.ListBean.KeyBean keyBean = (SearchLocationEntity.ListBean.KeyBean) getIntent().getSerializableExtra("key");
        // Starts the store detail request from the device's current location. Its answer arrives
        // in showStoreDetail, which uses pagerAdapter built just below.
        presenter.getStoreDetail(AppGlobals.getLatitude(), AppGlobals.getLongitude(), storeId);

        // Both loaders write commonData in handleData. It therefore holds whichever tab's result
        // arrived last, and the share button reads that value. Each loader also keeps its own
        // last result for its paging cursor.
        pagerAdapter = new LabelPagerAdapter(getSupportFragmentManager(), new DetailFragment.DataLoader() {
            @Override
            public Flowable<DataResponse<CommonDataEntity>> fetchData(int page, String lastId, String feedId) {
                // The first loader fetches the "hot" tab and is the only one that also derives the
                // mark state.
                return requestFeedList(page, "hot");
            }

            @Override
            public void handleData(CommonDataEntity result) {
                // hotData must be updated before the next page request, because requestFeedList
                // reads it as the cursor for page 1 and later pages.
                commonData = result;
                hotData = result;
                // sid_is_mark == 1 means the store is already marked: the count without the user's
                // own mark is kept for an unmark. Otherwise the mark count is shown, and a count of
                // 0 becomes an empty label: 0 gives "", 12 gives "12".
                if (result.getBasic_info().getAddress_info().getSid_is_mark() == 1) {
                    // Traced: a count of 5 gives "4", and a count of 1 gives "" because only the
                    // user's own mark remains.
                    markNum = result.getBasic_info().getAddress_info().getSidMarkNum() > 1 ? result.getBasic_info().getAddress_info().getSidMarkNum() - 1 + "" : "";
                    showMarkedState();
                } else {
                    markNum = result.getBasic_info().getAddress_info().getSidMarkNum() != 0 ? result.getBasic_info().getAddress_info().getSidMarkNum()+"" : "";
                    applyMarkState(LocalRecommendDetailActivity.this, markNum);
                }
            }

            @Override
            public void handleDataAt(CommonDataEntity result, int index, String content_phot) {
                // index is the tapped position in result's list, and its goto type and id go with
                // the tab name to the location detail route.
                Router.openLocDetail(contextActivity, "hot", result, index,
                        result.getList().get(index).getAddress_goto_type(), result.getList().get(index).getAddress_goto_id(), content_phot);
            }
        }, new DetailFragment.DataLoader() {
            @Override
            public Flowable<DataResponse<CommonDataEntity>> fetchData(int page, String lastId,String feedId) {
                return requestFeedList(page, "new");
            }

            @Override
            public void handleData(CommonDataEntity result) {
                // The new tab only records its result, and it never touches the mark state.
                commonData = result;
                newData = result;
            }

            @Override
            public void handleDataAt(CommonDataEntity result, int index,String content_photo) {
                Router.openLocDetail(contextActivity, "new", result, index,
                        result.getList().get(index).getAddress_goto_type(), result.getList().get(index).getAddress_goto_id(), content_photo);
            }
        }, (ActivityBridge) () -> LocalRecommendDetailActivity.this, 2, FeedExposureEntity.Source.LOCATION);
        vp.setAdapter(pagerAdapter);
        // Pages within three positions of the current one are kept instead of being destroyed when
        // swiped away, so each tab keeps its loaded list.
        vp.setOffscreenPageLimit(3);
    }


    /**
     * Builds the feed request for one tab and page. Both pager loaders call it, and tab is "hot"
     * or "new".
     */
    public final Flowable<DataResponse<CommonDataEntity>> requestFeedList(int page, String tab) {
        // This branch runs only when sidKey and sid are both empty. Once initData has set sidKey,
        // requests go through FeedParam with sid and the paging cursor instead.
        if( TextUtils.isEmpty(sidKey) && TextUtils.isEmpty(sid)) {
            return CommonUtils.createCachedService(LocDetailApi.class).getFeed(storeId, AppGlobals.getLatitude(), AppGlobals.getLongitude(), page, deviceId, tab);
        } else {
            LocDetailApi.FeedParam feedRequest = new LocDetailApi.FeedParam(null, AppGlobals.getLatitude(), AppGlobals.getLongitude(), sid, tab, page);
            // Page 0 starts with no cursor. Later pages take their next start from the last
            // response received for the same tab.
            feedRequest.applyNextStart(page == 0 ? null : "hot".equals(tab) ? hotData : newData);
            // The returned Flowable is not subscribed here. The pager's fragment subscribes to it
            // and passes the result back to the loader's handleData.
            return LocDetailFeedRequest.fetchFeed(feedRequest);
        }
    }

    /**
     * How the nearby page reaches this screen: the pager hands it to LocalRecommendFragment as its
     * host.
     */
    public interface ActivityBridge extends LocalRecommendFragment.Host {
        LocalRecommendDetailActivity getActivity();
    }

    /**
     * Static wrapper that lets the nearby tab request its feed through this activity. locationId
     * is forwarded unchanged as the last argument.
     */
    public static Flowable<DataResponse<RecommendLocationEntity>> fetchNearFeedList(LocalRecommendDetailActivity activity, float lat, float lng, int page, String locationId) {
        return activity.requestNearFeedList(lat, lng, page, locationId);
    }

    /**
     * Sends both the device's location and the store's coordinates (lat, lng) with the page number
     * to the nearby-stores endpoint.
     */
    public final Flowable<DataResponse<RecommendLocationEntity>> requestNearFeedList(float lat, float lng, int page, String tab) {
        return CommonUtils.createCachedService(LocDetailApi.class).getFeedNearList(AppGlobals.getLatitude(), AppGlobals.getLongitude(), lat, lng, page, tab);
    }


    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    public void initViews() {
        // Views must be bound here before any handler or updateTabColors touches the @BindView
        // fields, which are null until then.
        ButterKnife.bind(this);
        contextActivity = this;
        // Starts with position 0, the tvNew label, shown as selected to match the pager's first
        // page.
        updateTabColors(0);
        ivRight.setVisibility(View.VISIBLE);
        ivLocalShare.setVisibility(View.VISIBLE);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label colours in step when the page changes by swiping rather than by
                // tapping a label.
                selectTab(LocalRecommendDetailActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches to the marked layout. The mark button shrinks to a 50dp square with an empty label,
     * and the upload button widens to take the rest of the row. applyMarkState does the reverse.
     */
    public final void showMarkedState() {
        isMarked = true;
        rlUpload.setBackground(getDrawable(R.drawable.bg_loc_recommend_detail_upload));
        tvUpload.setText(getResources().getString(R.string.yet_go));
        rlMark.setBackground(getDrawable(R.drawable.bg_loc_recommend_light_blue));
        // The LayoutParams are changed in place and then set again, because setLayoutParams is
        // what requests a new layout pass.
        ViewGroup.LayoutParams params = rlMark.getLayoutParams();
        params.width = ScreenUtils.dpToPx(50);
        params.height = ScreenUtils.dpToPx(50);
        rlMark.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = rlUpload.getLayoutParams();
        // The wide button gets the screen width minus 95dp. For example, a 1080px screen at
        // density 3 gives 1080 - 285 = 795px.
        params2.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(95);
        params2.height = ScreenUtils.dpToPx(50);
        rlUpload.setLayoutParams(params2);

        tvUpload.setPadding(0, 0, 0, 0);
        tvMark.setPadding(ScreenUtils.dpToPx(5), 0, 0, 0);
        tvMark.setText("");

        // Also sets isMarked again, which keeps the field and the icon together when setMarkIcon
        // is called on its own.
        setMarkIcon(true);
    }

    @OnClick(R.id.iv_personal_hot_picture)
    public void imageClick() {
        // Tapping the header picture collapses the app bar so that the tab content takes the
        // screen.
        appbar.setExpanded(false);
    }

    public void setMarkIcon(boolean isMarked) {
        this.isMarked = isMarked;
        if (isMarked) {
            // The drawable comes from the application context's resources, not from this
            // activity's resources.
            Drawable drawable = AppContext.context.getResources().getDrawable(R.mipmap.icon_mark_mark);
            // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set
            // first to its minimum size or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMark.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = AppContext.context.getResources().getDrawable(R.mipmap.icon_mark_unmark);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMark.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1002 is the request code used by onFinderClick, so this handles only the recommender
        // screen's result. A relation of -1 means the extra was absent and the stored relation is
        // kept.
        if (requestCode == 0x1002 && data != null) {
            int relation = data.getIntExtra("relation",-1);
            if (relation != -1) {
                recommendUser.setRelation(relation);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.backIcon)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.rl_mark)
    public void onClickMark() {
        // Both name labels are still empty until showStoreDetail fills at least one of them, so
        // taps before the store detail arrives are ignored.
        if (StringUtils.isEmpty(tvEgName.getText().toString()) && StringUtils.isEmpty(tvChinaName.getText().toString())) {
            return;
        }
        // isMarked picks the action: mark through the presenter, or unmark through a direct
        // request.
        if (!isMarked) {

            // The presenter receives the store's coordinates and country before the mark request.
            // The marked layout is applied later through refreshList, not here.
            presenter.setLatAndLngFromLocalRecommend(latitude, longitude, country);
            presenter.requestMark("", storeId,this,tvEgName.getText().toString());

        }else {
            // The unmark goes through ObservableUtil rather than the presenter, and the layout
            // flips back only in onSuccess.
            ObservableUtil.subscribe(ObservableUtil.instance.doUnMark(storeId), new BaseSubscriber<DataResponse<Object>>(LocalRecommendDetailActivity.this) {
                @Override
                public void onSuccess(DataResponse<Object> baseModel) {
                    // Restores the unmarked layout with the count, without the user's mark, taken
                    // from the last feed response. If no response has arrived, markNum is still null.
                    applyMarkState(LocalRecommendDetailActivity.this, markNum);
                }
            });
        }
    }

    public void showCallDialog(String telLan, String tel) {
        // With only one number present, the dialer opens directly with that number and no dialog
        // is shown.
        if (StringUtils.isEmpty(telLan) || StringUtils.isEmpty(tel)) {
            dialPhone(StringUtils.isEmpty(telLan) ? tel : telLan);
            return;
        }

        View callView = View.inflate(this, R.layout.dialog_loc_call_phone, null);

        final TextView tvTelLan = callView.findViewById(R.id.tv_telLan);
        final TextView tv_tel = callView.findViewById(R.id.tv_tel);
        tvTelLan.setText(telLan);
        tv_tel.setText(tel);

        // Each id in the array is a clickable view inside the dialog. The two number rows dial
        // their own number, and any other listed id only closes the dialog.
        dialog = DialogHelper.createDialog(this, callView, new int[]{R.id.btn_cancel, R.id.tv_telLan, R.id.tv_tel, R.id.tv_recom_list},
                view -> {
                    int id = view.getId();

                    switch (id) {
                        case R.id.tv_telLan:
                            dialPhone(telLan);
                            dialog.dismiss();
                            break;
                        case R.id.tv_tel:
                            dialPhone(tel);
                            dialog.dismiss();
                            break;

                        default:
                            dialog.dismiss();
                            break;
                    }
                });

    }

    @OnClick(R.id.iv_right)
    public void onClickRight() {
        // Only the share row has an action, a login check. Every listed click then falls through
        // to cancel the dialog.
        dialog = DialogHelper.createDialog(this, R.layout.dialog_loc_detail_share, new int[]{R.id.btn_cancel, R.id.tv_sleb_mark, R.id.tv_sleb_share, R.id.tv_recom_list},
                view -> {
                    int id = view.getId();
                    switch (id) {
                        case R.id.tv_sleb_share:
                            ImageLoader.checkLogin(LocalRecommendDetailActivity.this);
                            break;
                    }
                    dialog.cancel();
                });
    }

    @OnClick(R.id.rl_upload)
    public void onClickUpload() {
        Router.openAlbumWithDefaults(this);
    }

    @OnClick(R.id.iv_address)
    public void onNavigationIconClick(View view) {
        // Checks the two navigation packages first. The dialog lists only the installed ones, and
        // a toast is shown instead when neither is installed.
        boolean isBaidu = isAppInstalled("com.baidu.BaiduMap");
        boolean isAMap = isAppInstalled("com.autonavi.minimap");

        if (!isBaidu && !isAMap) {
            ToastUtils.showToast("您还未安装地图导航软件～");
            return;
        }

        View route = View.inflate(this, R.layout.dialog_route, null);

        route.findViewById(R.id.tv_baiduNavi).setVisibility(isBaidu ? View.VISIBLE : View.GONE);
        route.findViewById(R.id.tv_gaodeNavi).setVisibility(isAMap ? View.VISIBLE : View.GONE);
        // The separator between the two rows is kept only when both rows are visible.
        if (!isBaidu || !isAMap) {
            route.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // The destination label passed to the map app is the English name when shown, otherwise
        // the Chinese name.
        String title = tvEgName.getVisibility() == View.VISIBLE ? tvEgName.getText().toString() : tvChinaName.getText().toString();

        // Both navigation actions use the store coordinates set in showStoreDetail, so before that
        // they would send 0,0.
        dialog = DialogHelper.createDialog(this, route, new int[]{R.id.btn_cancel, R.id.tv_gaodeNavi, R.id.tv_baiduNavi, R.id.tv_recom_list},
                v -> {

                    switch (v.getId()) {
                        case R.id.tv_baiduNavi:
                            dialog.dismiss();
                            ImageLoader.openBaiduMap(latitude, longitude, title);
                            break;
                        case R.id.tv_gaodeNavi:
                            ImageLoader.openGaodeMap(latitude, longitude, title);
                            dialog.dismiss();
                            break;
                        default:
                            dialog.dismiss();
                            break;
                    }
                });

    }

    // Asks the package manager whether a package is installed.
    public final boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is absent, which maps to
        // false, and flags 0 asks for no extra package fields.
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick(R.id.ll_finder)
    public void onFinderClick() {
        // Passes the current recommender to the finder screen. The result comes back to
        // onActivityResult under the same request code 0x1002.
        Intent intent = new Intent(this, ShopFinderActivity.class);
        intent.putExtra("userInfo", recommendUser);
        startActivityForResult(intent, 0x1002);
    }

    @OnClick({R.id.tv_photo_num})
    public void PhotoNumClick() {
        appbar.setExpanded(false);
    }

    @OnClick(R.id.tv_hot)
    public void tvHotClick() {
        // Recolours the labels at once, and setCurrentItem then triggers onPageSelected, which
        // applies the same colours when the page actually changes.
        updateTabColors(1);
        vp.setCurrentItem(1);
    }

    @OnClick(R.id.tv_near)
    public void tvNearClick() {
        updateTabColors(2);
        vp.setCurrentItem(2);
    }

    @OnClick(R.id.tv_new)
    public void tvNewClick() {
        updateTabColors(0);
        vp.setCurrentItem(0);
    }

    @Override
    public void showTip(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showMessage(String msg) {
    }

    public final void dialPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and it does not place the
        // call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void showUserList(UserListEntity result) {
    }

    @Override
    public void showFeedDetail(CommonDataEntity result) {
    }

    @Override
    public void onItemClick(View view, CommonDataEntity result, int position, String source) {
    }

    @Override
    public boolean hasTitleBar() {
        // Not full screen: the layout's title bar shows.
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void refreshList() {
        // The view interface's refresh callback is used here to show the marked layout after a
        // mark.
        showMarkedState();
    }

    /**
     * Static counterpart of showMarkedState for the unmarked layout. The mark button widens and
     * shows markNum, and the upload button shrinks to a 50dp square with no label.
     */
    public static void applyMarkState(LocalRecommendDetailActivity activity, String markNum) {
        activity.isMarked = false;
        activity.rlUpload.setBackground(activity.getDrawable(R.drawable.bg_loc_recommend_light_blue));
        activity.rlMark.setBackground(activity.getDrawable(R.drawable.bg_loc_recommend_detail_upload));

        activity.tvMark.setText(markNum);

        ViewGroup.LayoutParams params = activity.rlMark.getLayoutParams();
        // Same width rule as the wide button in showMarkedState (screen width minus 95dp), now
        // applied to the mark button.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(95);
        params.height = ScreenUtils.dpToPx(50);
        activity.rlMark.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = activity.rlUpload.getLayoutParams();
        params2.width = ScreenUtils.dpToPx(50);
        params2.height = ScreenUtils.dpToPx(50);
        activity.rlUpload.setLayoutParams(params2);

        activity.tvUpload.setPadding(ScreenUtils.dpToPx(5), 0, 0, 0);
        activity.tvMark.setPadding(0, 0, 0, 0);
        activity.tvUpload.setText("");
        // setMarkIcon(false) also clears isMarked, repeating the assignment at the top of this
        // method.
        activity.setMarkIcon(false);
    }

    @Override
    public void showStoreDetail(StoreDetailEntity result) {
        StoreDetailEntity.StoreInfo storeInfo = result.getStoreInfo();
        // Only the first recommender in the list is shown, and the finder row is hidden when the
        // list is null or empty.
        if (storeInfo.getStoreRecommendUser() == null || CommonUtils.isEmptyList(storeInfo.getStoreRecommendUser())) {
            llFinder.setVisibility(View.GONE);
        } else {
            llFinder.setVisibility(View.VISIBLE);
            recommendUser = storeInfo
                    .getStoreRecommendUser().get(0);
            ImageLoader.load(this, true, recommendUser.getAvatar(), cvUser);
            tvCreatedUser.setText(recommendUser.getDesc());
        }

        // An empty country in the detail keeps the previous value, so mark requests always send
        // some country.
        if (!StringUtils.isEmpty(storeInfo.getCountry())) {
            country = storeInfo.getCountry();
        }
        List<StoreDetailEntity.StoreIntroductionItem> introductions = result.getStoreIntroduction();
        ImageLoader.load(this, storeInfo.getBgImage(), imageBg);
        ImageLoader.load(this, storeInfo.getTypeIcon(), imageType);

        if (StringUtils.isEmpty(storeInfo.getRecommendReason())) {
            tvRecommendReason.setVisibility(View.GONE);
        } else {
            tvRecommendReason.setVisibility(View.VISIBLE);
            tvRecommendReason.setText(storeInfo.getRecommendReason());
        }

        tvPhotoNum.setText(storeInfo.getPhotoNum() + "");
        if (StringUtils.isEmpty(storeInfo.getEnglishName())) {
            tvEgName.setVisibility(View.GONE);
        } else {
            tvEgName.setVisibility(View.VISIBLE);
            tvEgName.setText(storeInfo.getEnglishName());
        }
        if (StringUtils.isEmpty(storeInfo.getChinaName())) {
            tvChinaName.setVisibility(View.GONE);
        } else {
            tvChinaName.setText(storeInfo.getChinaName());
            tvChinaName.setVisibility(View.VISIBLE);
        }

        // Each tag gets its own inflated item view appended to the flow layout, which wraps the
        // items onto as many lines as they need.
        if (CommonUtils.isEmptyList(storeInfo.getTags())) {
            llTag.setVisibility(View.GONE);
        } else {
            for (String tag : storeInfo.getTags()) {
                View item = View.inflate(this, R.layout.item_local_recommend_tag, null);
                TextView hlView = item.findViewById(R.id.tv_content);
                hlView.setText(tag);
                llTag.addView(item);
            }
        }

        // Sharing is possible only after a feed response has set commonData. It shares the store
        // detail together with whichever tab's feed arrived last.
        ClickUtils.setOnClick(ivLocalShare, (Utils.Callback<Void>) mv -> {
            if (commonData != null) {
                List<CommonDataEntity.ListBean> list = commonData.getList();
                // The circle image comes from the second feed item when there are two or more,
                // otherwise the first. For example, three items use index 1, and an empty list
                // gives "" and so an empty URL.
                String guid = CommonUtils.isEmptyList(list) ? "" : list.size() > 1 ? list.get(1).getGuid() : list.get(0).getGuid();
                result.getStoreInfo().setCircleUrl(TextUtils.isEmpty(guid) ? "" : AppGlobals.getImageUrl(false,guid) );
                String shareTitle = storeId;
                JsonObject params2 = new JsonObject();
                params2.addProperty("type", "sid");
                params2.addProperty("id", storeId);
                ShareData.ShareParams shareParams = new ShareData.ShareParams(shareTitle, params2.toString());
                shareParams.setSid(storeId);
                ShareData shareData = new ShareData(ShareType.RECOMMEND_LOCATION, result, commonData, shareParams);
                // An intent extra can override the IM share description, and without it the share
                // type builds its own description from shareData.
                String shareDesc = getIntent().getStringExtra("share_im_desc");
                shareData.params.setShareIMDesc(TextUtils.isEmpty(shareDesc) ? ShareType.RECOMMEND_LOCATION.getSubDescText(shareData) : shareDesc);
                shareData.type.doShare(shareData);
            }
        });

        // Hides the hours and price pieces that are missing. Both missing also hides the phone
        // icon, both separators and divider1. Only hours missing hides the hours text and the
        // first separator, and only price missing hides the price and that same separator.
        if (StringUtils.isEmpty(storeInfo.getStoreOpenDaily()) && StringUtils.isEmpty(storeInfo.getStorePerConsumption())) {
            tvDesc.setVisibility(View.GONE);
            verticalLine1.setVisibility(View.GONE);
            verticalLine2.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            ivPhoneCall.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(storeInfo.getStoreOpenDaily())) {
            tvDesc.setVisibility(View.GONE);
            verticalLine1.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(storeInfo.getStorePerConsumption())) {
            verticalLine1.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        }

        // With no formatted address, the whole address row and its divider are hidden, including
        // the navigation icon.
        if (StringUtils.isEmpty(storeInfo.getStoreFormattedAddress())) {
            tvStoreAddress.setVisibility(View.GONE);
            tvStoreAddressPre.setVisibility(View.GONE);
            ivAddress.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        } else {
            tvStoreAddress.setText(storeInfo.getStoreFormattedAddress());
        }
        // Coordinates of exactly 0,0 are treated as unknown, and the navigation icon is hidden
        // even when an address is shown.
        if (storeInfo.getStoreLat() == 0 && storeInfo.getStoreLng() == 0) {
            ivAddress.setVisibility(View.GONE);
        }

        // The hours text is formatted even when the row was hidden above, so a missing value only
        // affects a view that is not shown.
        tvDesc.setText(CommonUtils.getFormattedString(R.string.open_today, storeInfo.getStoreOpenDaily()));
        if (!StringUtils.isEmpty(storeInfo.getStorePerConsumption())) {
            tvPrice.setText(CommonUtils.getFormattedString(R.string.money_format, storeInfo.getStorePerConsumption()));
        }

        // linearLayout gets the possibly shortened list, and linearLayout2Ellipsize gets a full
        // copy that replaces it when expanded. Each item is built twice because a view can have
        // only one parent.
        int size = CommonUtils.isEmptyList(introductions) ? 0 : introductions.size();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout2Ellipsize = new LinearLayout(this);
        linearLayout2Ellipsize.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout2Ellipsize.setOrientation(LinearLayout.VERTICAL);

        if (size == 0) {
            llDetail1.setVisibility(View.GONE);
        }
        // Text items are shown collapsed once they need four or more lines; the full list is swapped in on expand.
        boolean flag = true;
        int row = 0;
        // row adds up the estimated lines of the type 1 text items in order. From the item where
        // the total reaches 4, that item is folded and no later items are added to the short list.
        for (int i = 0; i < size; i++) {
            StoreDetailEntity.StoreIntroductionItem introduction = introductions.get(i);
            View view = createIntroView(this, introduction.getType(), introduction);
            View viewEllipsize = createIntroView(this, introduction.getType(), introduction);
            if (flag) {
                linearLayout.addView(view);
            }
            linearLayout2Ellipsize.addView(viewEllipsize);
            if (introduction.getType() == 1) {
                TextView content = view.findViewById(R.id.tv_content);
                Paint p = content.getPaint();
                float length = p.measureText(content.getText().toString());
                // Estimated lines for one item are the measured text width divided by the screen
                // width minus 30dp, rounded up. For example, 2000px of text over 1000px of room
                // gives 2 rows.
                int rowTmp = (int) Math.ceil(length / (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30)));
                row += rowTmp;
                if (row >= 4) {
                    if (flag) {
                        // Folds this one item to four lines. Tapping the fold text swaps
                        // llDetail1's contents for the full copy built in linearLayout2Ellipsize.
                        ImageLoader.setFoldText(introduction.getContent(), content, 4,
                                item -> {
                                    llDetail1.removeAllViews();
                                    llDetail1.addView(linearLayout2Ellipsize);
                                },ScreenUtils.getString(R.string.ellipsize), false);
                    }
                    // Once flag is false, later introductions go only into the full copy, so the
                    // short list ends at the folded item.
                    flag = false;
                }

            }
        }
        if (flag) {
            llDetail1.addView(linearLayout);
        } else {
            llDetail1.addView(linearLayout);
        }
        // The phone icon and its separator are hidden when neither number exists, even if the
        // hours block above left them visible.
        if (StringUtils.isEmpty(storeInfo.getStorePhoneNumber()) && StringUtils.isEmpty(storeInfo.getStoreTelephoneNumber())) {
            ivPhoneCall.setVisibility(View.GONE);
            verticalLine2.setVisibility(View.GONE);
        }

        ivPhoneCall.setOnClickListener(v -> {
            showCallDialog(storeInfo.getStorePhoneNumber(), storeInfo.getStoreTelephoneNumber());
        });
        // These coordinates become the shared ones used by marking, navigation and the nearby tab
        // below.
        latitude = storeInfo.getStoreLat();
        longitude = storeInfo.getStoreLng();
        // Position 2 is cast to LocalRecommendFragment, the nearby tab, which receives the store's
        // coordinates and id. Its list is set up with nearby data only if its presenter already
        // exists, and otherwise just the fields are set.
        LocalRecommendFragment fragment = (LocalRecommendFragment) pagerAdapter.getItem(2);
        fragment.latitude = latitude;
        fragment.longitude = longitude;
        fragment.locationId = storeId;
        BasePresenter fragmentPresenter = fragment.presenter;
        if (fragmentPresenter != null) {
            ((BaseLabelPresenter) fragmentPresenter).initRecycleViewWithNear(fragment.rv, latitude, longitude, storeId);
        }
    }

    /**
     * Builds one introduction row by type. Type 2 is a text row with its own layout, type 3 is a
     * photo with its author, and any other type, including 1, uses the plain text layout that the
     * fold logic measures.
     */
    public View createIntroView(Context context, int type, StoreDetailEntity.StoreIntroductionItem item) {
        View itemView = null;
        switch (type) {
            case 2:
                // Inflating with a null parent means the layout's own root layout_ attributes are
                // not applied, and the caller's container decides the size.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_loc_detail_intro2, null);
                TextView tvContent2 = itemView.findViewById(R.id.tv_content);
                tvContent2.setText(item.getContent());
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_loc_detail_intro3, null);
                ImageView ivContent = itemView.findViewById(R.id.image);
                CircleImageView ivPortrait = itemView.findViewById(R.id.cv_user);
                TextView tvNickname = itemView.findViewById(R.id.tv_content);
                // Tapping the photo opens the feed detail screen for that image's feed id, with
                // the Feed type's ordinal as the entry type.
                ivContent.setOnClickListener(view -> {
                    Intent feedDetailIntent2 = new Intent(AppGlobals.context,DetailActivityType.Feed.activityClass);
                    feedDetailIntent2.putExtra("feedId", item.getImages().getFeedid());
                    feedDetailIntent2.putExtra("enterType",  DetailActivityType.Feed.ordinal());
                    startActivity(feedDetailIntent2);
                });
                ImageLoader.load(context, false, item.getImages().getImage(), ivContent);
                ImageLoader.load(context, true, item.getImages().getAvatar(), ivPortrait);
                tvNickname.setText(item.getImages().getNickName());
                break;
            default:
                // Type 1 lands here, and its tv_content TextView is the one showStoreDetail
                // measures and may fold.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_loc_detail_intro1, null);
                TextView tvContent1 = itemView.findViewById(R.id.tv_content);

                tvContent1.setText(item.getContent());
                break;
        }
        return itemView;
    }

}
