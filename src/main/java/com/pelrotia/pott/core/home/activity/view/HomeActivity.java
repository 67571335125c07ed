/*
 * Hosts the app's main screen: a bottom tab bar over four tab fragments, plus the splash
 * animation, protocol overlay, guide tips and tab badges. onCreate wires the screen up, registers
 * both event buses and a network receiver, and either shows the home at once or runs a Workflow of
 * splash nodes that ends in onHomeReady. Tab clicks, onNewIntent and location helpers all move
 * through currentTab, updateTabIcons and the inherited updateTabSelection. Badges come from Notify
 * counts, read through getBadgeCount and shown by setBadge. The tips go through areViewsHidden, so
 * only one shows at a time and only while the tab bar is visible. Everything registered in
 * onCreate is released in onDestroy.
 */
package com.pelrotia.pott.core.home.activity.view;

import app.ui.widget.DialogHelper;
import app.extra.view.click.util.ClickUtils;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.PhotonPushManager;
import com.talvetra.pott.base.BaseTabAndStepGroupActivity;
import com.talvetra.pott.base.LiveDataBus;
import com.mm.rifle.Rifle;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.common.entity.BadgeTaskEntity;
import com.pelrotia.pott.common.entity.PostPicEvent;
import com.pelrotia.pott.common.receiver.NetWorkChangeReceiver;
import com.pelrotia.pott.core.comment.refactor.entity.event.NotifyHomeTabVisibleEvent;
import com.pelrotia.pott.core.home.activity.presenter.HomePresenterImpl;
import com.pelrotia.pott.core.home.fragment.contents.main.Tab4Fragment;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.event.HideGuideTipEvent;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.UpdateMaskAlphaEvent;
import com.pelrotia.pott.core.home.fragment.hot.view.HotFragment;
import com.pelrotia.pott.core.home.fragment.map.view.MapFragment;
import com.pelrotia.pott.core.im.entity.event.DBChatMessageChangeEvent;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.recUser.view.RecommendUserListActivity;
import com.pelrotia.pott.core.user.profile.view.UserProfileFragment;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.AnimTextView;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.frame.FrameSurfaceView;

import app.util.StatusBarBuilder;
import app.startup.helper.AppContext;
import app.model.response.DataResponse;
import app.model.response.ResultCode;
import app.flow.fragment.FragmentHolder;
import app.flow.presenter.BaseSubscriber;
import app.util.AppUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import lib.bus.core.EventBusHelper;
import app.task.TaskExecutor;
import app.logging.LogContext;
import app.filter.ui.ImageLoader;
import app.http.common.MediaDataParser;
import app.http.common.ObservableUtil;
import com.pelrotia.pott.common.event.AddFeedEvent;
import com.pelrotia.pott.common.event.BlockEvent;
import com.pelrotia.pott.common.event.VideoEvent;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.LocationHelper;
import app.common.album.Router;
import app.photo.upload.TagManager;
import app.log.upload.LogReporter;
import lib.pott.app.common.observer.ObserverHolder;
import lib.pott.app.common.observer.impl.ActivityObserver;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import app.jalnovan.main.feature.AppGlobals;
import app.download.DownloadManager;
import app.home.tips.HomeTipState;
import app.home.tips.NewUserTips;
import app.home.tips.NotifyView;
import app.home.listeners.AnimationEndListener;
import app.home.listeners.AvatarUploadProgressListener;
import app.home.listeners.PrivacyProtocolSpan;
import app.home.listeners.ProgressDismissListener;
import app.home.listeners.ProtocolDialogListener;
import app.home.listeners.UserProtocolSpan;
import app.jalnovan.main.feature.home.hot.tab.entity.TabEntity;
import app.notify.pager.NotifyPagerAdapter;
import app.im.chat.IMReceiveHelper;
import app.feed.publish.desc.DescParams;
import app.recuser.ui.RecUserHelper;
import app.share.ShareVideoHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import route.launch.GotoRouter;

public class HomeActivity extends BaseTabAndStepGroupActivity<HomePresenterImpl> implements NotifyView {

    @BindView(R.id.layout_hot_tab)
    public RelativeLayout layoutHotTab;

    @BindView(R.id.image_anim_avatar)
    public CircleImageView imageAnimAvatar;

    @BindView(R.id.tv_anim_pic_info)
    public AnimTextView tvAnimPicInfo;

    @BindView(R.id.tv_anim_city_num)
    public TextView tvAnimCityNum;

    @BindView(R.id.tv_anim_country_num)
    public TextView tvAnimCountryNum;

    @BindView(R.id.ll_anim_city)
    public LinearLayout llAnimCity;

    @BindView(R.id.ll_anim_country)
    public LinearLayout llAnimCountry;

    @BindView(R.id.ll_anim)
    public LinearLayout llAnim;

    @BindView(R.id.rl_anim)
    public RelativeLayout rlAnim;

    @BindView(R.id.layout_unlock_tip)
    public LinearLayout layoutUnlockTip;

    @BindView(R.id.layout_tip_post_photo)
    public LinearLayout layoutTipPostPhoto;

    @BindView(R.id.layout_tip_recommend)
    public LinearLayout layoutTipRecommend;

    @BindView(R.id.tv_info)
    public TextView textInfo;

    @BindView(R.id.rl_protocol)
    public RelativeLayout rlProtocol;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollViewLimit;

    @BindView(R.id.layout_alpha_mask)
    public FrameLayout layoutAlphaMaskBg;

    @BindView(R.id.stepcontent)
    public FrameLayout stepcontent;

    @BindView(R.id.layout_tab)
    public LinearLayout mLayoutTab;

    @BindView(R.id.nb_tab1)
    public NotificationImage nbTab1;
    @BindView(R.id.nb_tab2)
    public NotificationImage nbTab2;
    @BindView(R.id.nb_tab3)
    public ImageView nbTab3;
    @BindView(R.id.nb_tab4)
    public NotificationImage nbTab4;
    @BindView(R.id.nb_tab5)
    public NotificationImage nbTab5;

    public long lastBackPressTime;// 上次点击退出按钮的系统时间
    public NetWorkChangeReceiver netWorkReceiver;
    public PermissionHelper permissionChecker;
    /**
     * Raw resource ids of the splash frames, in order, filled in onCreate and handed to the
     * FrameSurfaceView.
     */
    public List<Integer> splashFrameIds = new ArrayList<>();
    /**
     * Main-looper handler that the splash workflow nodes use for their delayed steps; it is
     * created in onCreate before the workflow is posted.
     */
    public Handler uiHandler;
    // 发图提示被事件隐藏后, 可再次显示
    public boolean postPhotoTipShown = false;

    /**
     * Dialog opened in onCreate when an unsaved description draft was found; it is kept here for
     * the dialog listener.
     */
    public Dialog draftDialog;
    /**
     * Tab the user is on: 0 map, 1 hot, 2 post-photo button, 3 messages, 4 profile.
     * updateTabSelection gets a different number for the last two tabs, namely their place in
     * getTabFragments.
     */
    public int currentTab;

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public FragmentHolder[] getTabFragments() {
        // Four fragment holders, so 0 = map, 1 = hot, 2 = messages, 3 = profile. The post-photo
        // button has no fragment here.
        return new FragmentHolder[]{
                new FragmentHolder(MapFragment.class),
                new FragmentHolder(HotFragment.class, false),
                new FragmentHolder(Tab4Fragment.class),
                new FragmentHolder(UserProfileFragment.class),
        };
    }

    /**
     * True only when the hot tab is active, the shown fragment really is a HotFragment, and that
     * fragment reports its find page as selected.
     */
    public boolean isHotFragmentTop() {
        if (getCurrentTab() != 1) {
            return false;
        }
        final Fragment currentFragment = this.currentFragment;
        if (!(currentFragment instanceof HotFragment)) {
            return false;
        }
        return ((HotFragment) currentFragment).isFindFragmentSelected();
    }

    public int getCurrentTab() {
        return this.currentTab;
    }

    /**
     * Shows a page of the given class over the tabs, in the container containerId, with args;
     * back removes it again.
     */
    public void showFragment(Class<? extends Fragment> clazz, int containerId, Bundle args) {
        Fragment fragment = Fragment.instantiate(this, clazz.getName(), args);
        this.getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment)
                .addToBackStack(clazz.getName())
                .commitAllowingStateLoss();
    }

    public void selectTab(final int index) {
        // Tells the base class whether this is a tap on the tab that is already selected. That
        // flag is read against selectedTabIndex, not currentTab.
        this.setTabReselected(index == this.selectedTabIndex);
        if (index == 0) {
            // Opening the map tab clears pending notifications and then redraws its badge from the
            // updated counts.
            AppGlobals.notifyManager.clear();
            this.updateNotifyBadge(0);
        }
    }

    /**
     * Only tab indexes 0 and 1 have a badge here; any other index does nothing.
     */
    public void updateNotifyBadge(final int tabIdx) {
        if (tabIdx == 0) {
            final int badgeCount = this.getBadgeCount(null, 0);
            // While the user is on the map tab, a non-zero count is not drawn. With count 3 and
            // currentTab 1, nbTab1 shows 3; with currentTab 0 it is left as it was.
            if (this.getCurrentTab() == 0 && badgeCount > 0) {
                return;
            }
            this.setBadge(this.nbTab1, badgeCount != 0, badgeCount);
        } else if (tabIdx == 1) {
            // Follow count for the hot tab. The count is read twice, once for visibility and once
            // for the number.
            this.setBadge(this.nbTab2, this.getBadgeCount(null, 1) != 0, this.getBadgeCount(null, 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is initialised before the layout is set, so the presenter calls further
        // down can use it.
        this.presenter.init(this, this.getLifecycle());
        setContentView(R.layout.activity_home);
        LogContext.userId = AppGlobals.getDeviceIdentifier();
        final StatusBarBuilder statusBar = StatusBarBuilder.with(this);
        final int color = ContextCompat.getColor(statusBar.activity, R.color.color_1f2037);
        statusBar.barParams.statusBarColor = color;
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarAlpha(0.0f);
        statusBar.init();
        // Views are bound only after setContentView; every @BindView field used below depends on
        // this order.
        ButterKnife.bind(this);
        SpUtils.getDefault().preferences.edit().putBoolean("is_mute", true).apply();
        final String log = "onCreate: " + ScreenUtils.getStatusBarHeight();
        PhotonPushManager.getInstance().logPushClick(this.getIntent());
        // Moves the step container down by the status-bar height, because the status bar is made
        // fully transparent above.
        this.stepcontent.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        // Collects the ids of the raw resources "la_1" to "la_174" in order. getIdentifier returns
        // 0 for a name that does not exist, and that 0 is still added to the list.
        for (int i = 1; i < 175; ++i) {
            final String key = "la_" + i;
            @SuppressLint("DiscouragedApi") final int identifier = this.getResources().getIdentifier(key, "raw", AppContext.getPackageName());
            this.splashFrameIds.add(identifier);
        }
        this.presenter.checkFromSystemGalleryShare(this.getIntent());

        final SpannableString spannableString = new SpannableString(ScreenUtils.getString(R.string.first_tip_policy));
        // The span offsets are fixed character positions in the first_tip_policy string. If the
        // text is changed, these ranges must be changed with it, or setSpan throws
        // IndexOutOfBoundsException once an end passes the text length.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UserProtocolSpan(this), 53, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 53, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 53, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 62, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyProtocolSpan(this), 63, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 63, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 63, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textInfo.setText(spannableString);
        // A link movement method is needed so that taps on the text reach the protocol spans.
        this.textInfo.setMovementMethod(LinkMovementMethod.getInstance());
        // 注册网络状态监听
        final IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.netWorkReceiver = new NetWorkChangeReceiver();
        // Unregistered in onDestroy; the null check there guards the case where this line never
        // ran.
        this.registerReceiver(this.netWorkReceiver, filter);
        // Registered on two separate buses. @Subscribe handlers in this class may be delivered
        // from either one, and onDestroy unregisters from both.
        EventBusHelper.instance.getBus().register(this);
        EventBus.getDefault().register(this);
        this.permissionChecker = new PermissionHelper(this);
        this.presenter.notifyStartToServer();
        this.uiHandler = new Handler(this.getMainLooper());

        Rifle.setUserId(AppGlobals.daoManager.getUser().getUid());
        // Clears the counters of the four notification tabs; nbTab3 is a plain image and has no
        // counter.
        this.nbTab1.setNotificationNumber(0);
        this.nbTab2.setNotificationNumber(0);
        this.nbTab4.setNotificationNumber(0);
        this.nbTab5.setNotificationNumber(0);
        AppGlobals.notifyManager.refresh();
        AppGlobals.getPottPreferences().preferences.edit().putBoolean("MapCardModelDataFIRST_START", true).apply();

        AppGlobals.loadAppInit(AppGlobals::saveAppInit);
        AppGlobals.loadLatestPhoto(null);
        AppGlobals.loadFindTabList(null);
        final String myUid = AppGlobals.daoManager.getUser().getUid();
        AppGlobals.shareManager.bindAlias(myUid);

        ObservableUtil.subscribe(ObservableUtil.instance.getBadgeTask("0", "2"), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                // 没有新人任务
                if (!((BadgeTaskEntity) ((DataResponse) response).data).isHasTask()) {
                    // No newcomer task means the red point counts as received. From then on
                    // getBadgeCount and showNotify no longer raise the profile badge for collected
                    // notes.
                    AppGlobals.setRedPointReceived(true);
                }
            }
        });

        // The tab bar stays hidden until onHomeReady. Hiding it also hides the recommend tip
        // through setTabBarVisible.
        setTabBarVisible(false);

        final FrameSurfaceView frameView = this.findViewById(R.id.frame_view);
        final RelativeLayout splashLayout = this.findViewById(R.id.content_first_start);
        final CustomCircleProgressBar bar = this.findViewById(R.id.circle_progress);
        final boolean locationGranted = this.permissionChecker.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        final boolean storageGranted = this.permissionChecker.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (locationGranted) {  // 只有定位有权限才能获取定位信息
            // A location fix is requested only with the coarse-location permission; each fix
            // triggers an avatar upload.
            LocationHelper.getInstance(this.getApplicationContext()).requestLocation(location ->
                    this.presenter.uploadAvatar());
            this.presenter.loadAppConfigData();
        }

        // Fast path: the media task is already ready, or the album cannot be read. Either way
        // there is nothing for the splash to wait on, so the home is shown at once on the
        // configured cold-start tab.
        if (AppGlobals.mediaTaskHelper.isReady() || !storageGranted) {    // 如果任务已经通行 或者 没有读取本地图库 的权限
            this.currentTab = AppGlobals.getAppConfigEntity().getRealColdStartFrame();
            this.updateTabIcons(this.currentTab);
            this.updateTabSelection(this.currentTab);

            // Without a permission or with a 0,0 position, the stored avatar selection and source
            // are reset to empty strings.
            if (!locationGranted || (AppGlobals.getLatitude() == 0d && AppGlobals.getLongitude() == 0d)) {
                MDLog.d("TAG_photoTag", "首次上传，无定位权限或者 没拿到当前定位信息 lat =" + AppGlobals.getLatitude());
                SpUtils.getInstance("Pott").preferences.edit().putString("selectAvatar", "").apply();
                SpUtils.getInstance("Pott").preferences.edit().putString("src", "").apply();
            }

            if (storageGranted) {  // 有本地图库读取权限 就启动任务进度监听
                // The upload progress listener is attached only when the album is readable,
                // because only then can the media task report progress.
                AppGlobals.mediaTaskHelper.addListener(new AvatarUploadProgressListener(this));
            }

            frameView.setVisibility(View.GONE);
            splashLayout.setVisibility(View.GONE);
            this.llAnim.setVisibility(View.GONE);
            this.rlAnim.setVisibility(View.GONE);
            // Splash views are gone by this point, so onHomeReady can reveal the tab bar directly.
            this.onHomeReady();
        } else {
            // The album task the splash waits for starts here, with the album readable.
            AppGlobals.mediaTaskHelper.loadPhotos(null);
            // Upload node: sets the ring to 80 and hands the node to a ProgressDismissListener, so
            // the chain goes on only when that listener runs it.
            final WorkNode uploadNode = new WorkNode(1, node -> {
                bar.setProgressWithoutAnim(80);
                TaskExecutor.execute(2, () -> AppGlobals.mediaTaskHelper.addListener(new ProgressDismissListener(this, bar, node)));
            });

            // 1750 ms of frames, played once (repeat count 0), from the ids collected above.
            frameView.setBitmapIds(this.splashFrameIds);
            frameView.setDuration(1750);
            frameView.setRepeatTimes(0);
            // Splash node: fades the splash layout as frames advance and continues the chain only
            // after the frame view reports it has finished.
            final WorkNode splashNode = new WorkNode(2, node -> {
                frameView.setCallback(progress -> {
                    // Alpha is the inverse share of progress; at progress 40 the layout is at
                    // alpha 0.6, and at 100 it is fully transparent.
                    splashLayout.setAlpha(1.0f - progress * 1.0f / 100.0f);
                    if (frameView.isFinished()) {
                        frameView.setVisibility(View.GONE);
                        splashLayout.setVisibility(View.GONE);
                        this.onHomeReady();
                        ((WorkNode) node).run();
                    }
                });
                frameView.start();
            });

            final String msg = ScreenUtils.getString(R.string.anim_pic_info);
            // After a 2000 ms delay, types the photo info text. When that ends, it fills the city
            // and country counts from the media task's collected sets and runs the node.
            final WorkNode cityAnimNode = new WorkNode(4, node ->
                this.uiHandler.postDelayed(() ->
                        this.tvAnimPicInfo.setTextWithListener(msg, () -> {
                            this.llAnimCity.setVisibility(View.VISIBLE);
                            this.llAnimCountry.setVisibility(View.VISIBLE);
                            this.tvAnimCountryNum.setText(MessageFormat.format("{0}", AppGlobals.mediaTaskHelper.getCountries().size()));
                            this.tvAnimCityNum.setText(MessageFormat.format("{0}", AppGlobals.mediaTaskHelper.getCities().size()));

                            ((WorkNode) node).run();
                        }), 2000L));

            // Keeps the counts on screen for 3000 ms, then hides the animation block and runs the
            // node.
            final WorkNode hideNode = new WorkNode(5, node ->
                this.uiHandler.postDelayed(() -> {
                    this.llAnim.setVisibility(View.GONE);
                    ((WorkNode) node).run();
                }, 3000L));

            // The workflow is built and started 1000 ms after onCreate. Nodes are keyed by their
            // ids 1, 2, 4 and 5 in a SparseArray, which keeps its keys sorted.
            this.uiHandler.postDelayed(() -> {
                final SparseArray<WorkNode> nodes = new SparseArray<>();
                nodes.append(uploadNode.nodeId, uploadNode);
                nodes.append(splashNode.nodeId, splashNode);
                nodes.append(cityAnimNode.nodeId, cityAnimNode);
                nodes.append(hideNode.nodeId, hideNode);
                new Workflow(nodes).start();
            }, 1000L);
        }

        final ActivityObserver observer = new ActivityObserver(this, null);
        // Replaces the global observer holder with one bound to this activity each time the
        // activity is created.
        ObserverHolder.instance = new ObserverHolder(observer);

        final String uid = this.getIntent().getStringExtra("uid");
        if (!TextUtils.isEmpty(uid)) {
            Router.openUserProfileById(uid);
            // The uid extra is blanked after use, so later reads of this intent do not open the
            // same profile again.
            this.getIntent().putExtra("uid", "");
        }
        this.presenter.notifyStateUpload();
        this.presenter.getAccountInfo();
        AppGlobals.pageHelper.refresh();
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("intentKeyGoto"))) {
            GotoRouter.handleIntent(this.getIntent());
        }

        // 本地判断是否为新用户
        if (SpUtils.getDefault().preferences.getBoolean("isFirst", true)) {
            SpUtils.getDefault().preferences.edit().putBoolean("isFirst", false).apply();
        } else {
            SpUtils.getDefault().preferences.edit().putBoolean("IS_NEW_USER", false).apply();
        }

        final DescParams descParamsDraft = AppGlobals.getCurrentDescParams();
        if (descParamsDraft != null) {
            // Moves the in-memory draft into the database and clears it, so the dialog appears
            // once per saved draft.
            AppGlobals.daoManager.saveDescParam(descParamsDraft);
            AppGlobals.saveCurrentDescParams(null);
            this.draftDialog = DialogHelper.showConfirmDialog(this, "在草稿箱里有你新编辑过的图片", "忽略", "立即查看", new ProtocolDialogListener(this));
        }

        // Created only once per process, because the global holder is checked for null.
        if (AppGlobals.cacheHolder == null) {
            AppGlobals.cacheHolder = new ShareVideoHelper();
            AppGlobals.cacheHolder.register(this);
        }
        // Launch tab: 1 opens hot, 3 messages, 4 profile. The default 0, and 2, leave the tab
        // chosen above.
        final int index = this.getIntent().getIntExtra("tabIndex", 0);
        if (index == 1) {
            this.switchToHotTab(this.getIntent());
        }
        if (index == 3) {
            this.onTab4Clicked();
        }
        if (index == 4) {
            this.onTab5Clicked();
        }
        // 热门引导
        ClickUtils.setOnClick(this.layoutHotTab, (Utils.Callback<Void>) ignored -> switchToHotTab(this.getIntent()));
    }

    /**
     * Shows the tab bar and posts the photo notify flag. Exposure data is checked after 3000 ms,
     * and skipped if the presenter is gone by then.
     */
    public final void onHomeReady() {
        setTabBarVisible(true);
        LiveDataBus.get().with("KEY_HOME_NOTIFY_PHOTO").setValue(true);
        UiThreadPoster.postDelayed(() -> {
            if (this.presenter == null) {
                return;
            }
            this.presenter.checkExposureActivityData(this);
        }, 3000L);
    }

    @Subscribe
    public void onBadgeUpdate(AddFeedEvent event) {
        AppGlobals.pageHelper.refresh();
    }

    @Subscribe
    public void onNewBadge(BlockEvent event) {
        // Gives the profile badge a count of 1 without showing the number.
        this.setBadge(this.nbTab5, false, 1);
    }

    @Subscribe
    public void onProtocolUpdate(AppInitEntity entity) {
        // While an update is pending, the protocol overlay and its scroll view cover the screen.
        // Otherwise the overlay is hidden and the same flag the accept button stores is saved.
        if (entity.isProtocolUpdate()) {
            this.rlProtocol.setVisibility(View.VISIBLE);
            this.scrollViewLimit.setVisibility(View.VISIBLE);
        } else {
            this.rlProtocol.setVisibility(View.GONE);
            this.scrollViewLimit.setVisibility(View.GONE);
            SpUtils.getInstance("Pott").preferences.edit().putBoolean("sp_key_mimi", true).apply();
        }
    }

    @Subscribe
    public void onLocationChanged(AMapLocation location) {
        if (this.presenter == null) {
            return;
        }
        this.presenter.uploadAvatar();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routing extras are handled first, whatever else the intent carries.
        if (!TextUtils.isEmpty(intent.getStringExtra("intentKeyGoto"))) {
            GotoRouter.handleIntent(intent);
        }
        MDLog.i("TAG_MyRouter", "HomeActivity newIntent");
        this.presenter.checkFromSystemGalleryShare(intent);
        // A marked intent is recorded on the activity's own intent and only opens the profile tab;
        // the location extras are ignored.
        if (intent.getBooleanExtra("isMark", false)) {
            this.getIntent().putExtra("isMark", true);
            this.onTab5Clicked();
            return;
        }
        final double lat = intent.getDoubleExtra("lat", 0d);
        final double lng = intent.getDoubleExtra("lng", 0d);
        final int level = intent.getIntExtra("level", 0);
        final String lastPhoto = intent.getStringExtra("lastPhoto");
        final String gone = intent.getStringExtra("gone");
        // Lat and lng both default to 0, so 0,0 is read as "no location passed" and the intent is
        // routed by tabIndex instead.
        if (lat == 0d && lng == 0d) {
            final boolean startLocation = intent.getBooleanExtra("toHomeLocation", false);
            if (startLocation) {
                HomeLocationActivity.start();
            }
            // The default here is -1, so an intent without a tabIndex falls through to the uid
            // check below.
            final int index = intent.getIntExtra("tabIndex", -1);
            if (index == 0) {
                this.onTab1Clicked();
                return;
            } else if (index == 1) {
                // Keeps the upload item and the two page indexes in HomeTipState before switching
                // to the hot tab.
                HomeTipState.tipCallback = (TagManager.UploadItem) intent.getSerializableExtra("uploadParam");
                HomeTipState.lastIndex = intent.getIntExtra("fragIndex", 0);
                HomeTipState.currentIndex = intent.getIntExtra("subFragIndex", 0);

                this.setTabBarVisible(true);
                EventBus.getDefault().post(new VideoEvent());
                this.switchToHotTab(intent);
                return;
            } else if (index == 3) {
                this.onTab4Clicked();
                LiveDataBus.get().with("KEY_HOME_NOTIFY_ARRIVE").setValue(true);
                return;
            } else if (index == 4) {
                // Opens the map tab at zoom 5 around the global position, unless index 4 is
                // already current.
                if (this.currentTab != index) {
                    MDLog.i("TAG_MyRouter", "HomeActivity newIntent tab == 4");
                    this.openMapTab(AppGlobals.getLatitude(), AppGlobals.getLongitude(), 5);
                }
                return;
            }
            // This reads the activity's stored intent, not the new one, because onNewIntent does
            // not replace getIntent.
            final String uid = this.getIntent().getStringExtra("uid");
            if (!TextUtils.isEmpty(uid)) {
                Router.openUserProfileById(uid);
                this.getIntent().putExtra("uid", "");
            }
        } else {
            // A non-zero position opens the map with the mark flag set (see saveLocationExtras).
            this.openLocation(lat, lng, level, lastPhoto, gone);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.instance.getBus().unregister(this);
        EventBus.getDefault().unregister(this);
        AppGlobals.tagManager.release();
        if (this.netWorkReceiver != null) {
            this.unregisterReceiver(this.netWorkReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops any pushed step, then lets the profile or hot fragment handle it, and
        // only then counts toward exiting.
        if (this.popStep()) {
            return;
        }
        final boolean handled = (this.currentFragment instanceof UserProfileFragment
                && ((UserProfileFragment) this.currentFragment).handleBackPressed())
                ||
                (this.currentFragment instanceof HotFragment
                        && ((HotFragment) this.currentFragment).isLocationFilterVisible());
        if (handled) {
            return;
        }
        final long currentTimeMillis = SystemClock.elapsedRealtime();
        // Two presses less than 2000 ms apart exit. A press at 10000 ms shows the toast; one at
        // 11500 ms (1500 ms later) finishes the activity; one at 12500 ms would show the toast
        // again.
        if (currentTimeMillis - this.lastBackPressTime < 2000L) {
            SpUtils.getDefault().preferences.edit().putBoolean("is_mute", true).apply();
            this.finish();
            super.onBackPressed();
            return;
        }
        ToastUtils.showToastResource(R.string.exit_app_tip);
        this.lastBackPressTime = currentTimeMillis;
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPostPic(PostPicEvent event) {
        // Hide branch: runs when the event asks to hide, or when the tip was not hidden by an
        // event before. If the tip is visible, it is hidden and postPhotoTipShown records that.
        if (!event.isToShow() || !this.postPhotoTipShown) {
            if (this.layoutTipPostPhoto.getVisibility() == View.VISIBLE) {
                this.postPhotoTipShown = true;
                this.layoutTipPostPhoto.setVisibility(View.GONE);
            }
            return;
        }

        // Shows the tip again only while the recommend and unlock tips are hidden and the tab bar
        // is visible.
        if (this.areViewsHidden(this.layoutTipRecommend, this.layoutUnlockTip)) {
            this.layoutTipPostPhoto.setVisibility(View.VISIBLE);
            this.postPhotoTipShown = false;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(value = {R.id.tv_tip_understand, R.id.tv_tip_quit, R.id.rl_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tip_quit:
                // Quitting from the protocol overlay ends the whole process, not just this
                // activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
            case R.id.rl_protocol:
                break;
            case R.id.tv_tip_understand:
                // Accepting sends the device id to the server. The overlay is hidden and the flag
                // saved only on success; a failure is logged and the overlay stays.
                ObservableUtil.subscribe(ObservableUtil.instance.okProtocol(AppUtils.getDeviceId()),
                        new BaseSubscriber(null) {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                LogReporter.error("BaseSubscriber", "home 同意协议失败" + msg);
                            }

                            @Override
                            public void onSuccess(Object response) {
                                final DataResponse success = (DataResponse) response;
                                HomeActivity.this.rlProtocol.setVisibility(View.GONE);
                                HomeActivity.this.scrollViewLimit.setVisibility(View.GONE);
                                SpUtils.getInstance("Pott").preferences.edit().putBoolean("sp_key_mimi", true).apply();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layout_fresh_tab)
    public void onTab1Clicked() {
        // Each tab handler runs its body through Router.runIfLoggedIn. selectTab runs while
        // currentTab still holds the old tab, so the map badge is redrawn before currentTab
        // becomes 0.
        Router.runIfLoggedIn(ignored -> {
            this.selectTab(0);
            this.updateTabIcons(0);
            AppGlobals.notifyManager.refresh();
            this.currentTab = 0;
            this.updateTabSelection(0);
        });
    }

    public void switchToHotTab(final Intent intent) {
        Router.runIfLoggedIn(ignored -> {
            this.selectTab(1);
            this.updateTabIcons(1);
            AppGlobals.hotTabsManager.hideRecommendTip(this.layoutTipRecommend);

            // Tapping hot while already on it triggers a pull refresh instead of a plain switch.
            if (this.currentTab == 1 && this.currentFragment instanceof HotFragment) {
                ((HotFragment) this.currentFragment).onPullRefresh();
            }

            this.currentTab = 1;
            this.updateTabSelection(1);

            AppGlobals.notifyManager.refresh();
            // Opens the recommended-user list once and then zeroes the saved register timestamp.
            if (RecUserHelper.isRegisterDayPassed()) {
                RecommendUserListActivity.startFromTopic(this, true, "","");
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                AppGlobals.saveRegisterTimestamp(0L);
            }
            this.updatePostPhotoTip();
            if (this.currentFragment instanceof HotFragment) {
                // The hot fragment's inner page is chosen from the intent's tab key on every
                // switch.
                TabEntity.TabType type = TabEntity.TabType.get(intent.getStringExtra("intent_key_home_vp_tab"));
                ((HotFragment) this.currentFragment).setTabIndex(type);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void databaseChatMsgChange(DBChatMessageChangeEvent event) {
        AppGlobals.notifyManager.updateBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void maskAlpha(final UpdateMaskAlphaEvent event) {
        // The mask catches taps only while it is fading in or staying visible (target alpha above
        // 0).
        this.layoutAlphaMaskBg.setClickable(event.getTo() > 0);
        if (event.getDuration() > 0) {
            this.layoutAlphaMaskBg.setVisibility(View.VISIBLE);
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(this.layoutAlphaMaskBg, View.ALPHA.getName(), event.getFrom(), event.getTo());
            alpha.setDuration(event.getDuration());
            alpha.start();
            // After the animation time, a mask that faded to 0 is set GONE. A fade from 0.6 to 0
            // over 300 ms is removed at 300 ms.
            UiThreadPoster.postDelayed(() -> {
                if (event.getTo() > 0) {
                    return;
                }
                this.layoutAlphaMaskBg.setVisibility(View.GONE);
            }, event.getDuration());
        } else {
            final boolean show = event.getTo() > 0;
            // Zero duration means an instant jump: fully opaque and visible, or transparent and
            // gone.
            this.layoutAlphaMaskBg.setAlpha(show ? 1.0f : 0.0f);
            this.layoutAlphaMaskBg.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // The tap listener is set again on each event; a tap refreshes attention only when the hot
        // fragment is current.
        ClickUtils.setOnClick(this.layoutAlphaMaskBg, (Utils.Callback<Void>) ignored -> {
            if (!(this.currentFragment instanceof HotFragment)) {
                return;
            }
            ((HotFragment) this.currentFragment).refreshAttention();
        });
    }

    @OnClick(R.id.layout_post_photo_tab)
    public void onTab3Clicked() {
        Router.runIfLoggedIn(ignored -> {
            // The post button sets currentTab to 2 but does not change the selected fragment; it
            // opens the album instead.
            this.currentTab = 2;
            this.layoutTipPostPhoto.setVisibility(View.GONE);
            AppGlobals.tagManager.hideUnlockTip();
            Router.openAlbumWithDefaults(this);
            SpUtils.getDefault().preferences.edit().putBoolean("clickUploadButtonNoUpload", true).apply();
        });
    }

    @OnClick(R.id.layout_message_tab)
    public void onTab4Clicked() {
        Router.runIfLoggedIn(ignored -> {
            this.selectTab(3);
            this.updateTabIcons(3);
            // Tapping messages again while on it refreshes the current page.
            if (this.currentTab == 3 && this.currentFragment instanceof Tab4Fragment) {
                ((Tab4Fragment) this.currentFragment).refreshCurrentPage();
            }
            this.currentTab = 3;
            // Passes 2, the place of Tab4Fragment in getTabFragments, while currentTab is 3.
            this.updateTabSelection(2);
            AppGlobals.notifyManager.refresh();

            if (this.currentFragment instanceof Tab4Fragment) {
                final NotifyPagerAdapter adapter = ((Tab4Fragment) this.currentFragment).pagerAdapter;
                // The pager adapter may not exist yet, in which case the reload is skipped.
                if (adapter != null) {
                    adapter.notifyFragment.reloadData();
                }
            }
            this.updatePostPhotoTip();
        });
    }

    @OnClick(R.id.layout_profile_tab)
    public void onTab5Clicked() {
        Router.runIfLoggedIn(ignored -> {
            this.selectTab(4);
            this.updateTabIcons(4);
            // -1 is a clear request; setBadge ignores it while the profile badge shows the want-to
            // mark of 2.
            this.setBadge(this.nbTab5, false, -1);
            this.currentTab = 4;
            this.updateTabSelection(3);
            this.updatePostPhotoTip();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SpUtils.getDefault().preferences.getBoolean("is_night", false)) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.color_030303));
        }

        final NewUserTips tips = AppGlobals.hotTabsManager;
        // The recommend tip is checked only while the other two tips are hidden and the tab bar is
        // visible.
        if (this.areViewsHidden(this.layoutTipPostPhoto, this.layoutUnlockTip)) {
            tips.checkTipVisibility(this.currentFragment, this.layoutTipRecommend);
        }
        DownloadManager.Holder.INSTANCE.showTipDialog();
    }

    @Override
    public void setTabBarVisible(final boolean flag) {
        // INVISIBLE rather than GONE, so the bar keeps its layout space while hidden.
        this.mLayoutTab.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        if (!flag) {
            this.layoutTipRecommend.setVisibility(View.GONE);
        } else {
            this.updatePostPhotoTip();
        }
    }

    public final void updatePostPhotoTip() {
        if (!AppGlobals.shouldShowFindGuide()) {
            return;
        }
        if (this.presenter == null) {
            return;
        }
        // Runs on the presenter's answer about the user's photos; a null answer changes nothing.
        this.presenter.getUserAlreadyPostPhoto(userPhotoEntity -> {
            if (userPhotoEntity == null) {
                return;
            }
            // A user who has posted no longer needs the tip. The tip manager is released when not
            // on the hot tab and no tip is showing.
            if (userPhotoEntity.getPhoto_num() > 0) {
                if (this.getCurrentTab() != 1 && this.areViewsHidden(this.layoutTipPostPhoto, this.layoutUnlockTip)) {
                    AppGlobals.hotTabsManager.release();
                }
                return;
            }
            // A user with no photos gets the tip only on the profile page, and only when no other
            // tip is showing.
            if (this.currentFragment instanceof UserProfileFragment &&
                    this.areViewsHidden(this.layoutTipRecommend, this.layoutUnlockTip)) {
                AppGlobals.hotTabsManager.showPostPhotoTip(this.layoutTipPostPhoto);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVisibleBottomTagUI(final NotifyHomeTabVisibleEvent msg) {
        if (!msg.isVisible()) {
            this.setTabBarVisible(false);
            return;
        }
        // Hiding is immediate, but showing waits 80 ms.
        UiThreadPoster.postDelayed(() -> this.setTabBarVisible(true), 80L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hidePostPhotoGuideTip(HideGuideTipEvent event) {
        if (this.layoutTipPostPhoto.getVisibility() != View.VISIBLE) {
            return;
        }
        this.layoutTipPostPhoto.setVisibility(View.GONE);
    }

    @Subscribe
    public void onUnLogin(final ResultCode code) {
        // Only this result code logs the user out; other codes are ignored here.
        if (code.code == 12290) {
            LogReporter.error("TAG_LOGIN", " 推出登陆状态 reason：接口返回40101");
            AppGlobals.logoutUser(false);
        }
    }

    /**
     * Only tab indexes 0, 1, 3 and 4 have a selected icon; index 2 leaves every icon unselected.
     */
    public final void updateTabIcons(final int currentId) {
        this.nbTab1.setImageResource(currentId == 0 ? R.mipmap.ic_tab_left : R.mipmap.ic_tab_left_not_selected);
        this.nbTab2.setImageResource(currentId == 1 ? R.mipmap.ic_tab_mid : R.mipmap.ic_tab_middle_not_selected);
        this.nbTab4.setImageResource(currentId == 3 ? R.mipmap.ic_tab_notification : R.mipmap.ic_tab_notification_not_selected);
        this.nbTab5.setImageResource(currentId == 4 ? R.mipmap.ic_tab_right : R.mipmap.ic_tab_right_not_selected);
    }

    @Override
    public void showNotify(Notify msg) {
        this.updateNotifyBadge(0);
        this.updateNotifyBadge(1);
        // The profile badge gets the want-to mark 2 only if there are unread marks, new want-to
        // notes, and the user has not opened them; otherwise its counter is cleared.
        if (msg.getUnReadMark() > 0 && SpUtils.getDefault().preferences.getBoolean("has_new_want_to", false)
                && !SpUtils.getDefault().preferences.getBoolean("has_enter_want_to", false)) {  // 新的种草笔记但没有进入过
            this.setBadge(this.nbTab5, false, 2);
        } else {
            this.nbTab5.setNotificationNumber(0);
        }
        // This check runs after the one above and can replace that badge with a 1.
        if (MediaDataParser.bidCache.size() >= 5 && !AppGlobals.isRedPointReceived()) { // 大于5个种草,但没有领取种草任务
            this.setBadge(this.nbTab5, false, 1);
        }
        // The message badge uses the all count, or the dynamic count when all is 0 (see
        // getBadgeCount case 3).
        this.setBadge(this.nbTab4, msg.getAll() != 0, this.getBadgeCount(msg, 3));
    }

    @Override
    public void clearNotifies() {
        this.showActivityPopup();
    }

    /**
     * Static entry points that the splash progress listeners call with this activity, its progress
     * ring and the workflow node.
     */
    public static void hideAnimationFor(final HomeActivity activity, final CustomCircleProgressBar bar, final Node node) {
        activity.hideAnimation(bar, node);
    }

    public static void completeProgress(final HomeActivity activity, final CustomCircleProgressBar bar, final Node node) {
        if (activity.presenter != null) {
            activity.presenter.uploadAvatar();
        }
        AppGlobals.tagManager.showUnlockTip(activity.layoutUnlockTip, activity);
        bar.reset();
        // The ring is reset and then animated to 100; the AnimationEndListener receives the node
        // to continue the workflow.
        bar.animateProgress(100, new AnimationEndListener(activity, node, bar));
    }

    public final void hideAnimation(final CustomCircleProgressBar bar, final Node node) {
        // The ring is visible only during the splash, so this block, including node.run, runs
        // once; later calls only try the popup.
        if (bar.getVisibility() != View.GONE) {
            this.findViewById(R.id.rl_anim).setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            this.updateTabIcons(0);
            this.updateTabSelection(0);
            // For a stored new user, a not-following notice (argument 5) is posted at once. After
            // 180000 ms (3 minutes), another one (argument 1) is posted unless the user has
            // entered the attention page.
            if (SpUtils.getDefault().preferences.getBoolean("IS_NEW_USER", false)) {
                if (this.presenter != null) {
                    this.presenter.postNewUserNotAttention(5);
                }

                UiThreadPoster.postDelayed(() -> {
                    if (!SpUtils.getDefault().preferences.getBoolean("enter_attention", false)) {
                        if (this.presenter != null) {
                            this.presenter.postNewUserNotAttention(1);
                        }
                    }
                }, 180000L);
            }
            ((WorkNode) node).run();
        }
        this.showActivityPopup();
    }

    public final void showActivityPopup() {
        final int isActivity = AppGlobals.getAppConfigEntity().getIsActivity();
        final int loadingState = this.findViewById(R.id.rl_anim).getVisibility();
        // The popup needs an active flag from config, the loading animation not visible, a
        // presenter, and an activity that is not finishing.
        if (isActivity != 0 && loadingState != View.VISIBLE && this.presenter != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.presenter.handleCurrentActivityPopWindow(this.getActivity());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request is handled before the null-data check, so the location refresh also happens
        // when no data comes back.
        if (requestCode == 0x1024) {
            final Fragment currentFragment = this.currentFragment;
            if (currentFragment instanceof HotFragment) {
                ((HotFragment) currentFragment).refreshLocation();
            }
        }
        if (data == null) {
            return;
        }
        // The comment-mention result needs returned data; with null data the method has already
        // returned.
        if (requestCode == 101) {
            final Fragment currentFragment = this.currentFragment;
            if (currentFragment instanceof HotFragment) {
                ((HotFragment) currentFragment).handleCommentAtFriendResult(data);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        if (this.currentFragment instanceof HotFragment) {
            // When the hot fragment consumes the event, true is returned and no child view gets
            // it; otherwise normal dispatch runs.
            final boolean touchEvent = ((HotFragment) this.currentFragment).handleTouchEvent(ev);
            return !touchEvent ? super.dispatchTouchEvent(ev) : touchEvent;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void openLocation(final double lat, final double lng, final int zoom, String descText, String gone) {
        // Here the mark flag is true and isFirstUnlock false; openLocationWithMark does the
        // reverse with empty texts.
        this.saveLocationExtras(lat, lng, zoom, false, true, descText, gone);
    }

    public void openLocationWithMark(final double lat, final double lng, final int zoom, final boolean isFirstUnlock) {
        this.saveLocationExtras(lat, lng, zoom, isFirstUnlock, false, "", "");
    }

    /**
     * Writes the map parameters into the activity's own intent, where later getIntent readers find
     * them, and switches to the map tab.
     */
    public final void saveLocationExtras(final double lat, final double lng, final int zoom, final boolean isFirstUnlock, final boolean mark, String descText, String gone) {
        this.updateTabIcons(0);
        AppGlobals.notifyManager.refresh();
        final Intent intent = this.getIntent();
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("level", zoom);
        intent.putExtra("isMark", mark);
        intent.putExtra("isFirstUnlock", isFirstUnlock);
        intent.putExtra("lastPhoto", descText);
        intent.putExtra("gone", gone);
        this.setIntent(intent);
        this.currentTab = 0;
        this.updateTabSelection(0);
    }

    /**
     * Icons and currentTab use index 4 while the selected fragment is set to 3. The profile badge
     * gets a clear request.
     */
    public void openMapTab(final double lat, final double lng, final int zoom) {
        this.updateTabIcons(4);
        final Intent intent = this.getIntent();
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("level", zoom);
        this.setIntent(intent);
        this.setBadge(this.nbTab5, false, -1);
        this.currentTab = 4;
        this.updateTabSelection(3);
    }

    /**
     * With a null notify, the global one is used. Tab 3 gives all, or dynamic when all is 0: all 0
     * and dynamic 4 gives 4. Tab 4 gives 1 for five or more cached notes not yet rewarded. Any
     * other index gives 0.
     */
    public int getBadgeCount(Notify notify, final int tabIdx) {
        if (notify == null) {
            notify = AppGlobals.getNotify();
        }
        int flag = 0;
        switch (tabIdx) {
            case 0: {
                flag = notify.getHomepageTaskCount();
                break;
            }
            case 1: {
                flag = notify.getFollow();
                break;
            }
            case 3: {
                flag = ((notify.getAll() == 0) ? notify.getDynamic() : notify.getAll());
                break;
            }
            case 4: {
                if (MediaDataParser.bidCache.size() >= 5 && !AppGlobals.isRedPointReceived()) { // 大于5个种草,但没有领取种草任务
                    flag = 1;
                } else {
                    flag = 0;
                }
                break;
            }
        }
        return flag;
    }

    public final void setBadge(final NotificationImage image, final boolean shown, final int count) {
        // Keeps the want-to mark: a -1 clear request does nothing while the profile badge shows 2
        // and the want-to page has not been entered.
        if (image == this.nbTab5 && image.getNotificationNumber() == 2
                && !SpUtils.getDefault().preferences.getBoolean("has_enter_want_to", false) && count == -1) {
            return;
        }
        if (image != this.nbTab4) {
            image.setShowNum(shown);
            image.setNotificationNumber(count);
        }
        if (image == this.nbTab4) {
            // The message badge is set after the unread chat count arrives. With 3 unread, shown
            // true and count 2, it shows 5. With 0 unread, the given values are used as they are.
            IMReceiveHelper.HelperHolder.INSTANCE.getUnreadCount(integer -> {
                if (integer <= 0) {
                    image.setShowNum(shown);
                    image.setNotificationNumber(count);
                    return;
                }
                int c = integer;
                if (shown) {
                    c += count;
                }
                this.nbTab4.setShowNum(true);
                this.nbTab4.setNotificationNumber(c);
            });
        }
    }

    /**
     * False whenever the tab bar is not visible. Otherwise true only if none of the given views is
     * VISIBLE; with no views it is true.
     */
    public final boolean areViewsHidden(final View... views) {
        if (this.mLayoutTab.getVisibility() != View.VISIBLE) {
            return false;
        }
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

}
