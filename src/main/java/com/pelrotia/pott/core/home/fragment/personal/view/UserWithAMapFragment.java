/*
 * Shows the signed-in user's profile in a collapsing panel that sits over a map of the places they
 * have been, and lets the user switch between the panel and the full map. onCreateView creates the
 * map holder and forwards the map view's lifecycle, and initView wires the app-bar and drag
 * gestures. Each time the fragment is un-hidden, onHiddenChanged reloads the profile, images,
 * marks, badge tasks and visited-place statistics. The presenter answers through the UserView
 * callbacks such as showUserProfile, showGoneCityMarkers and showBadgeTasks. hideMapPanel and
 * showMapPanel swap between panel and map, and EventBus subscribers keep the view in step with
 * profile edits, deleted pictures and finished uploads.
 */
package com.pelrotia.pott.core.home.fragment.personal.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.view.BasePhotoFragment;
import com.pelrotia.pott.common.entity.BadgeTaskEntity;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.ModifyUserEntity;
import com.pelrotia.pott.core.details.pic.model.UserViewInfo;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserMarkEntity;
import com.pelrotia.pott.core.home.fragment.personal.entity.UserProfileEntity;
import com.pelrotia.pott.core.home.fragment.personal.presenter.UserPresenterImpl;
import com.pelrotia.pott.core.setting.data.SettingItemType;
import com.pelrotia.pott.core.setting.fragment.main.model.ItemSettingDialogModel;
import com.pelrotia.pott.core.setting.fragment.main.presenter.SettingPageDialogPresenter;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateTextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import app.startup.helper.AppContext;
import ext.common.base.model.ResponseData;
import common.framework.core.arch.mvp.ResultObserver;
import ext.common.base.util.NumberFormatUtils;
import app.util.ToastUtils;
import ext.common.base.util.ViewUtils;
import ext.dialog.setting.util.DialogUtil;
import ext.main.app.core.UserManager;
import ext.main.app.core.home.personal.contract.UserView;
import ext.main.app.core.home.personal.contract.listener.UserDataListener;
import ext.main.app.core.home.personal.contract.listener.UserMapListener;
import ext.main.app.data.GeoHelper;
import ext.main.app.data.event.DeletePicEvent;
import ext.main.app.data.event.UploadSuccessEvent;
import ext.main.app.helper.AppPreferences;
import ext.main.app.helper.log.LogUtils;
import ext.main.app.helper.map.MapHelper;
import ext.main.app.helper.map.MapMarkInfo;
import ext.main.app.helper.map.MapViewHolder;
import ext.main.app.helper.util.ImageUtils;
import ext.main.app.helper.util.LocationSettingUtils;
import ext.main.app.helper.widget.PopupWindowHelper;
import app.ui.list.LoadMoreAdapter;
import com.pelrotia.pott.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserWithAMapFragment extends BaseCommonFragment<UserPresenterImpl> implements UserView {
    /**
     * Created in onCreateView as a MapViewHolder whose location flag is forced off; the rest of
     * the class casts it back to MapViewHolder to reach mapView, map and mapType.
     */
    public MapHelper mapManager;
    /**
     * 当前地图视野缩放
     */
    public int zoomLevel = 4;
    /**
     * 地图定位缩放级别
     */
    public static final int[] ZOOM_LEVELS = new int[]{3, 5, 11, 15};
    /**
     * onPageChanged gives the photo label index 1 - position and the mark label index position, so
     * at page 0 the photo label gets index 1 and the mark label index 0, and page 1 swaps them;
     * only positions 0 and 1 keep both indexes in range.
     */
    public static final int[] TAB_COLORS = new int[]{R.color.color_f1, cn.com.chinatelecom.account.sdk.R.color.black};
    /**
     * Written by the app-bar offset listener and read by the drag-distance listener; 0 means the
     * app bar is fully expanded and more negative values mean it is collapsed further.
     */
    public volatile int appBarOffset;
    /**
     * Set only in onHiddenChanged from the stored user's uid, so it stays null until the fragment
     * is first shown; onResume and the marker and list callbacks read it.
     */
    public String userId;
    /**
     * Created lazily and added to UserManager.userDataNotifier; onHiddenChanged and onResume both
     * check it for null so the listener is added only once.
     */
    private UserDataListener userDataListener;

    @BindView(R.id.receive_red_point)
    public View receiveRedPoint;
    @BindView(R.id.drag_view)
    public TouchLinearLayout mDragView;
    @BindView(R.id.tv_area_tip)
    public TextView tvAreaTip;
    @BindView(R.id.setting_item_user_id)
    public RelativeLayout rlAvatar;
    @BindView(R.id.image_view_avatar)
    public CircleImageView mImageViewAvatar;
    @BindView(R.id.image_view_avatar_map)
    public CircleImageView mImageViewAvatarMap;
    @BindView(butterknife.R.id.title)
    public TextView mTextViewTitle;
    @BindView(R.id.monospace)
    public TextView mTextViewNickAndSex;
    @BindView(R.id.moment_edit_progress_layout)
    public TextView mTextViewFensiNum;
    @BindView(R.id.media_cover_image)
    public TextView mTextViewAttentionNum;
    @BindView(R.id.media_edit_slimming_tv)
    public TextView mTextViewCityNum;
    @BindView(R.id.moment_face_tag)
    public TextView tvIntroduction;
    @BindView(R.id.moment_paint_panel_btn_close)
    public TextView mTextViewMarkNum;
    @BindView(R.id.month_navigation_fragment_toggle)
    public TextView mTextViewVPPic;
    @BindView(R.id.moment_paint_panel_ok)
    public TextView mTextViewVPMark;
    @BindView(R.id.text_view_country_map)
    public TextView mTextViewCountryMap;
    @BindView(R.id.media_edit_send_text)
    public TextView mTextViewCityMap;
    @BindView(R.id.masked)
    public TextView mTextViewAreaMap;
    @BindView(R.id.month_navigation_next)
    public TextView mTextViewPicMap;
    @BindView(R.id.photo_process)
    public ViewPager mViewPager;
    @BindView(R.id.action_mode_bar)
    public AppBarLayout mAppBar;
    @BindView(R.id.activity_chooser_view_content)
    public NotificationImage mImageViewTitleLeft;
    @BindView(R.id.image_title_right)
    public ImageView imageTitleRight;
    @BindView(R.id.image_invite)
    public ImageView imageInvite;
    @BindView(R.id.item_layout)
    public TextView mTextViewTitleRight;
    @BindView(R.id.image_san_jiao)
    public ImageView imageSanJiao;
    @BindView(R.id.image_refresh_icon)
    public LinearLayout linearLayoutShare;
    @BindView(R.id.text_progress)
    public TextView textProgress;
    @BindView(R.id.progress_circle)
    public CustomCircleProgressBar progressCircle;
    @BindView(R.id.image_share_map)
    public TextView imageShareMap;
    @BindView(R.id.rl_map)
    public RelativeLayout rlMap;
    @BindView(R.id.ll_label_num)
    public TextView textTips;
    @BindView(R.id.rl_badge)
    public RelativeLayout rlBadge;
    @BindView(R.id.image_qr_code)
    public LinearLayout llNewTaskList;
    @BindView(R.id.image_badge_new_tip)
    public ImageView imageBadgeNewTip;
    @BindView(R.id.ll_badge)
    public LinearLayout llBadge;
    @BindView(R.id.image_gl_texture_view)
    public LinearLayout llNewTask;
    @BindView(R.id.text_badge_new_tip)
    public TextView textBadgeNewTip;
    @BindView(R.id.media_edit_all_sticker_container)
    public TextView mTextViewBadge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_with_a_map;
    }

    @Override
    public void initView() {
        // Registering here is what lets the @Subscribe methods below receive profile, delete and
        // upload events.
        EventBus.getDefault().register(this);
        rlBadge.setVisibility(View.VISIBLE);
        mTextViewBadge.setVisibility(View.VISIBLE);
        llBadge.setVisibility(View.VISIBLE);
        mImageViewTitleLeft.setImageResource(R.imageb.ic_user_with_a_map_2);
        mImageViewTitleLeft.setShowNum(false);
        mImageViewTitleLeft.setNotificationNumber(mPresenter.getNotify());
        imageInvite.setVisibility(View.VISIBLE);
        // The drag view may scroll only while the app bar is within 50 px of fully expanded; an
        // offset of -30 allows dragging and -80 blocks it.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            appBarOffset = verticalOffset;
            mDragView.setCanScroll(Math.abs(verticalOffset) <= 50);
        });
        // Pulling the panel down further than the user_with_a_map_margin_2 dimension while the app
        // bar is fully expanded switches to the full map and returns true to consume the gesture;
        // any other distance returns false.
        mDragView.setDistanceChangeListener((actionUpTopDistance, downMarginBottom) -> {
            if (downMarginBottom > ViewUtils.getDimension(R.dimen.user_with_a_map_margin_2) && appBarOffset == 0) {
                hideMapPanel();
                return true;
            }
            return false;
        });
        imageTitleRight.setVisibility(View.VISIBLE);
        imageInvite.setVisibility(View.VISIBLE);
        mTextViewTitleRight.setVisibility(View.GONE);
        //地点
        tvAreaTip.setText("地点");
        //设置默认选中我想去
        mTextViewVPMark.setTextColor(getResources().getColor(TAB_COLORS[0]));
        // The presenter builds the pager's pages; onMarkClicked and onHiddenChanged rely on page 1
        // being the mark list.
        mPresenter.initViewPager(mViewPager);
        imageShareMap.setVisibility(View.VISIBLE);
        // Hands map callbacks back to this fragment; it needs mapManager to already exist.
        mapManager.mapListener = new UserMapListener(this);
    }

    /**
     * Leaves the full map and brings back the profile panel: the visited-place markers are
     * removed, the title icon goes back to the panel icon with the presenter's notification count,
     * the right and invite icons reappear and the home tabs are told to show.
     */
    public final void showMapPanel() {
        mapManager.clearMarkers();
        mDragView.startAnimation(UserManager.createAlphaAnimation(1.0F, 0.0F));
        mDragView.setVisibility(View.VISIBLE);
        mImageViewTitleLeft.setImageResource(R.imageb.ic_user_with_a_map_2);
        mImageViewTitleLeft.setShowNum(false);
        mImageViewTitleLeft.setNotificationNumber(mPresenter.getNotify());
        imageTitleRight.setVisibility(View.VISIBLE);
        imageInvite.setVisibility(View.VISIBLE);
        mPresenter.notifyDataChange("KEY_HOME_TAB_SHOW", true);
    }

    /**
     * Enters full-map mode, first asking the presenter for visited-place data for the holder's
     * current mapType and map centre. A coordinate at or below -200 is out of any valid range and
     * is replaced by the default, so lat -999 becomes UserManager.getDefaultLat(). The panel is
     * then hidden, the home tabs are told to hide and the title icon switches to the map icon with
     * its count cleared.
     */
    public void hideMapPanel() {
        mPresenter.getGoneCity(userId, ((MapViewHolder) mapManager).mapType,
                (float) (mapManager.lat <= -200.0 ? UserManager.getDefaultLat() : mapManager.lat),
                (float) (mapManager.lng <= -200.0 ? UserManager.getDefaultLng() : mapManager.lng));
        mDragView.startAnimation(UserManager.createAlphaAnimation(0.0F, 1.0F));
        mDragView.setVisibility(View.GONE);
        mPresenter.notifyDataChange("KEY_HOME_TAB_SHOW", false);
        imageTitleRight.setVisibility(View.GONE);
        imageInvite.setVisibility(View.GONE);
        mImageViewTitleLeft.setNotificationNumber(0);
        mImageViewTitleLeft.setImageResource(R.imageb.ic_user_with_a_map);
    }

    /**
     * Reopens the panel only when it is gone and reports whether it did, so a caller can tell if
     * the action was used up.
     */
    public boolean showMapPanelIfHidden() {
        if (mDragView.getVisibility() == View.GONE) {
            showMapPanel();
            return true;
        }
        return false;
    }

    /**
     * Binds views, then builds the map holder, forwards the saved state to the map view, caches
     * its map and adds the map view to rlMap so it fills the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Overrides isLocationEnabled to return false for this holder.
        mapManager = new MapViewHolder(getContext()) {
            @Override
            public boolean isLocationEnabled() {
                return false;
            }
        };
        MapViewHolder holder = (MapViewHolder) mapManager;
        // onCreate is forwarded before getMap so the map view has been initialised with the saved
        // state when its map is read.
        holder.mapView.onCreate(savedInstanceState);
        holder.map = holder.mapView.getMap();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlMap.addView(((MapViewHolder) mapManager).mapView, params);
        return view;
    }

    /**
     * Opens a full-screen preview of the account's avatar as a one-item list; the avatar's
     * on-screen bounds travel with the image to the preview.
     */
    @OnClick(R.id.image_view_avatar)
    public void onAvatarClicked() {
        List<UserViewInfo> userViewInfoList = new ArrayList<>();
        // Any failure while building the entry is only printed, and the preview still starts with
        // an empty list.
        try {
            UserViewInfo userViewInfo = new UserViewInfo(ImageUtils.getImageUrl(true,
                    UserManager.accountManager.getUser().getAvatar()));
            Rect bounds = new Rect();
            mImageViewAvatar.getGlobalVisibleRect(bounds);
            userViewInfo.setBounds(bounds);
            userViewInfoList.add(userViewInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stops when there is no host activity or it is finishing, since the preview is started
        // from the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Activity activity = getActivity();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("imagePaths", new ArrayList<>(userViewInfoList));
        intent.putExtra("position", 0);
        intent.putExtra("isSingleFling", true);
        intent.putExtra("type", GPreviewBuilder.IndicatorType.Number);
        intent.setClass(activity,
                GPreviewActivity.class);
        // Clears the preview's static listener before launching, so a listener left by an earlier
        // preview is not carried into this one.
        BasePhotoFragment.listener = null;
        activity.startActivity(intent);
        // Zero resource ids turn off the default activity transition animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Fills the profile panel from the loaded profile; each count is passed through
     * NumberFormatUtils with the "W" unit, and the avatar is loaded into both the panel and the
     * map avatar.
     */
    @Override
    public void showUserProfile(UserProfileEntity entity) {
        ImageUtils.loadImage(getContext(), true,
                entity.getAvatar(),
                mImageViewAvatar);
        mTextViewFensiNum.setText(NumberFormatUtils.format(entity.getFans(), "W"));
        mTextViewAttentionNum.setText(NumberFormatUtils.format(entity.getFollow(), "W"));
        mTextViewCityNum.setText(NumberFormatUtils.format(entity.getGone_city(), "W"));
        mTextViewMarkNum.setText(NumberFormatUtils.format(entity.getBe_like_mark_num(), "W"));
        // Gender "1" shows 男 and any other value, null included, shows 女, joined to the
        // registration city with a middle dot.
        mTextViewNickAndSex.setText(MessageFormat.format("{0}  ·  {1}", entity.getReg_city(),
                "1".equals(entity.getGender()) ? "男" : "女"
        ));
        mTextViewTitle.setText(entity.getNickName());
        // A zero count leaves only the label, so 0 photos gives "照片 " and 12 gives "照片 12"; the
        // mark tab label below follows the same rule.
        mTextViewVPPic.setText(String.format("照片 %s", entity.getPhoto_num() == 0 ? "" : entity.getPhoto_num()));
        mTextViewVPMark.setText(String.format("想去 %s", entity.getMark_num() == 0 ? "" : entity.getMark_num()));
        ImageUtils.loadImage(getContext(), true,
                entity.getAvatar(),
                mImageViewAvatarMap);
        tvIntroduction.setText(entity.getIntroduction());
    }

    /**
     * Rebuilds the map markers from the visited-place list, first removing the markers already on
     * the map.
     */
    @Override
    public void showGoneCityMarkers(UserGoneCityEntity entity) {
        mapManager.clearMarkers();
        for (UserGoneCityEntity.GoneDataBean data : entity.getGone_data()) {
            // Entries with an empty latitude or the literal "false" get no marker.
            if (TextUtils.isEmpty(data.getLat()) || "false".equals(data.getLat())) {
                continue;
            }
            View markerView = View.inflate(getContext(), R.layout.fragment_user_with_a_map_4, null);
            TextView textView1 = markerView.findViewById(R.id.text_view1);
            TextView textView2 = markerView.findViewById(R.id.moment_filter_item_img);
            ImageView img = markerView.findViewById(R.id.expanded_menu);
            textView1.setText(NumberFormatUtils.format(data.getNum(), "W"));
            int type = ((MapViewHolder) mapManager).mapType;
            // For mapType 1, 2 or 3 the marker is labelled with the country, and for any other
            // type with the visited place name.
            if (type == 1 || type == 2 || type == 3) {
                textView2.setText(data.getCountry());
            } else {
                textView2.setText(data.getGone());
            }
            // The marker is added to the map only inside setResource, after Glide delivers the
            // last photo, so an entry whose image never loads gets no marker; latitude and
            // longitude are parsed at that point.
            try {
                ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(ImageUtils.getImageUrl(false, data.getLast_photo()))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).into(new ImageViewTarget(img) {
                    @Override
                    public void setResource(@Nullable Object resource) {
                        Drawable drawable = (Drawable) resource;
                        img.setImageDrawable(drawable);
                        // The MapMarkInfo attached to each marker carries the user id, country,
                        // place name and type of the entry.
                        mapManager.addMarker(markerView, Double.parseDouble(data.getLat()),
                                Double.parseDouble(data.getLng()), new MapMarkInfo(userId,
                                        data.getCountry(), data.getGone(), data.getType()), true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void openCommonData(View pic, CommonDataEntity data, int position, String userId) {
        // Passes the field userId twice and then the parameter of the same name as the last
        // argument.
        LocationSettingUtils.openCommonData(getActivity(), data, position, this.userId, this.userId, false, userId);
    }

    @Override
    public void openMarkItem(UserMarkEntity data, int position) {
        // Opens the detail page by the sid of the item at position, so position must be inside the
        // entity's list.
        LocationSettingUtils.openMarkDetail(getActivity(), "sid", data.getList().get(position).getSid());
    }

    /**
     * The info, error and warning toasts, like showNoticeToast, all show the message as the same
     * plain toast.
     */
    @Override
    public void showInfoToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showWarningToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onCommonDataLoaded(CommonDataEntity entity) {
    }

    @Override
    public void onMarkListLoaded(UserMarkEntity data) {
    }

    /**
     * Shows the new-user task area, or hides it when there is no task.
     */
    @Override
    public void showBadgeTasks(BadgeTaskEntity data) {
        if (!data.isHasTask()) {
            llBadge.setVisibility(View.GONE);
        } else {
            llBadge.setVisibility(View.VISIBLE);
            // The task list is emptied first so that calling this again does not stack duplicate
            // cards.
            llNewTaskList.removeAllViews();

            ImageUtils.loadIcon(getContext(), data.getUrlLight(), imageBadgeNewTip);
            // The header shows finished over total, for example "3/4".
            textBadgeNewTip.setText(MessageFormat.format("完成新手任务\n赢取徽章等奖励 {0}/{1}", data.getFinishNo(),
                    data.getAllTaskNo()));

            // Cards are added in the order upload, mark, follow, like, each only when the entity
            // has that task; only the upload card gets a left margin, so when it is missing the
            // first card starts without one.
            if (data.hasUploadTask()) {
                LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpl.leftMargin = AppContext.context.getResources().getDimensionPixelSize(R.dimen.user_with_a_map_margin);
                lpl.rightMargin = AppContext.context.getResources().getDimensionPixelSize(R.dimen.user_with_a_map_margin_3);

                llNewTaskList.addView(createTaskItemView(data.getList().getUpload(),
                        data.getTaskNum().getUpload(), data.getUploadTitle(), data.getUploadInfoForUser(),
                        data.getUploadButtonMsg(), v -> LocationSettingUtils.openShare(
                                getActivity())),lpl);
            }
            if (data.hasMarkTask()) {
                LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpl.rightMargin = AppContext.context.getResources().getDimensionPixelSize(R.dimen.user_with_a_map_margin_3);

                llNewTaskList.addView(createTaskItemView(data.getList().getMark(),
                        data.getTaskNum().getMark(), data.getMarkTitle(), data.getMarkInfo(), data.getMarkButtonMsg(),
                        v -> LocationSettingUtils.openMarkList(data.getList().getMark(),true)), lpl);
            }

            if (data.hasFollowTask()) {
                LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpl.rightMargin = AppContext.context.getResources().getDimensionPixelSize(R.dimen.user_with_a_map_margin_3);
                llNewTaskList.addView(createTaskItemView(data.getList().getFollow(),
                        data.getTaskNum().getFollow(), data.getFollowTitle(), data.getFollowInfoForUser(),
                        data.getFollowButtonMsg(), v -> LocationSettingUtils.finishPage(getActivity())),lpl);
            }
            if (data.hasLikeTask()) {
                LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpl.rightMargin = AppContext.context.getResources().getDimensionPixelSize(R.dimen.user_with_a_map_margin_3);
                llNewTaskList.addView(createTaskItemView(data.getList().getLike(),
                        data.getTaskNum().getLike(), data.getLikeTitle(), data.getLikeInfoForUser(),
                        data.getLikeButtonMsg(), v -> LocationSettingUtils.openMarkList(data.getList().getLike(),false)),lpl);
            }

        }
    }

    /**
     * Inflates one task card and fills it from the counts and texts given, with clickListener on
     * the whole card.
     */
    public final View createTaskItemView(int taskFinishNum, int taskTotalNum,
                                         String taskTitle, String taskInfoForUser, String taskButtonMsg,
                                         View.OnClickListener clickListener) {
        View view;
        view = View.inflate(getContext(), R.layout.fragment_user_with_a_map_2, null);

        TextView textCount;
        ImageView vFinish;
        TextView textTitle;
        TextView textInfo;
        AttentionStateTextView textButton;
        CustomCircleProgressBar viewProgress;
        textCount = view.findViewById(R.id.text_count);
        vFinish = view.findViewById(R.id.v_finish);
        textTitle = view.findViewById(R.id.moment_speed_btn_close);
        textInfo = view.findViewById(R.id.moment_record_filter_viewstub);
        textButton = view.findViewById(R.id.media_actions);
        viewProgress = view.findViewById(R.id.progress_circle);
        // A task counts as finished once finished >= total; then the count text is hidden and the
        // finished mark is shown.
        boolean finish = taskFinishNum >= taskTotalNum;

        textCount.setVisibility(finish ? View.GONE : View.VISIBLE);
        textCount.setText(MessageFormat.format("{0}/{1}", taskFinishNum, taskTotalNum));
        // A count of zero uses the user_with_a_map_color_int colour and any other count uses
        // black.
        int colorInt = taskFinishNum == 0 ? R.color.user_with_a_map_color_int : cn.com.chinatelecom.account.sdk.R.color.black;
        textCount.setTextColor(AppContext.context.getResources().getColor(colorInt));
        vFinish.setVisibility(finish ? View.VISIBLE : View.GONE);
        // Progress is a percentage, so 1 of 3 gives about 33.3; with a total of 0 the float
        // division gives NaN or infinity instead of throwing, and the card already counts as
        // finished.
        viewProgress.setProgressInLimit(taskFinishNum * 100.0f / taskTotalNum);
        textTitle.setText(taskTitle);
        textInfo.setText(taskInfoForUser);
        textButton.setText(taskButtonMsg);
        view.setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void showNoticeToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Applies an edited profile to the avatar, introduction and city-and-gender line, using the
     * same gender rule as showUserProfile; the counts are left as they are.
     */
    @Subscribe
    public void modifyChangedUserProfile(ModifyUserEntity event) {
        ImageUtils.loadImage(getContext(), true,
                event.getAvatar(),
                mImageViewAvatar);
        tvIntroduction.setText(event.getIntroduction());
        mTextViewNickAndSex.setText(MessageFormat.format("{0}  ·  {1}", event.getReg_city(),
                "1".equals(event.getGender()) ? "男" : "女"
        ));
    }

    /**
     * Only the picture id is forwarded; the presenter updates the lists that hold the picture.
     */
    @Subscribe
    public void onDeletePic(DeletePicEvent event) {
        mPresenter.notifyDeletePic(event.picId);
    }

    @OnClick(R.id.filter_drawer_main_panel)
    public void onEditClicked() {
        //打开编辑资料界面
        LocationSettingUtils.openEditProfile();
    }

    @OnClick(R.id.user_with_a_map_view_2)
    public void onCityClicked() {
    }

    @OnClick(R.id.user_with_a_map_view)
    public void onAttentionClicked() {
        //关注
        LocationSettingUtils.openUserList(userId,1);
    }

    @OnClick(R.id.user_with_a_map_view_3)
    public void onFansClicked() {
        //粉丝
        LocationSettingUtils.openUserList(userId,0);
    }

    @OnClick(R.id.media_edit_all_sticker_container)
    public void onBadgeClicked() {
        LocationSettingUtils.openTab(0);
    }

    @OnClick(R.id.moment_paint_panel_ok)
    public void onMarkClicked() {
        //跳转到我的mark列表
        mViewPager.setCurrentItem(1);
    }

    /**
     * The title's left icon works as a toggle: from the full map it reopens the panel, and from
     * the panel it leaves the page.
     */
    @OnClick(R.id.activity_chooser_view_content)
    public void onBackIconClick() {
        if (mDragView.getVisibility() == View.GONE) {
            showMapPanel();
        } else {
            //退出
            LocationSettingUtils.finishPage(getActivity());
        }
    }

    /**
     * Reloads everything each time the fragment becomes visible, and hides the map view while the
     * fragment is hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "onHiddenChanged: " + hidden;
        if (!hidden) {
            textTips.setVisibility(View.INVISIBLE);
            ((MapViewHolder) mapManager).mapView.setVisibility(View.VISIBLE);
            // The id is read again on every show, so the page follows whichever user is stored at
            // that moment.
            userId = AppContext.daoManager.getUser().getUid();
            //加载数据
            CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) mAppBar
                    .getLayoutParams());
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            // The cast is guarded, so any other behaviour attached to the app bar is left
            // untouched.
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                int topAndBottomOffset = appBarLayoutBehavior.a();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.a(0);
                }
            }
            // Starts the presenter loads for profile, images, marks at the default location, and
            // badge tasks; results arrive through the UserView callbacks.
            mPresenter.getUserProfile(userId);
            mPresenter.getUserImages(userId, userId, 0);
            mPresenter.getUserMark(userId, 0, UserManager.getDefaultLat(), UserManager.getDefaultLng(), 0);
            mPresenter.getBadgeTaskList();
            //处理页面跳转关联
            Intent intent = getActivity().getIntent();
            // A missing extra reads as 0, so the map jump below runs only when all three values
            // are nonzero; a point with a latitude or longitude of exactly 0 cannot trigger it.
            double mapLat = intent.getDoubleExtra("lat", 0.0);
            double mapLng = intent.getDoubleExtra("lng", 0.0);
            int mapZoom = intent.getIntExtra("level", 0);
            //弹出mark列表
            if (intent.getBooleanExtra("isMark", false)
                    || AppPreferences.getInstance().preferences.getBoolean("has_new_want_to", false)) {
                // The adapter must have more than one page before page 1, the mark list, can be
                // selected.
                if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter()
                        .getCount() > 1) {
                    mViewPager.setCurrentItem(1);
                }
            }
            // For example lat 31.2, lng 121.5 and level 10 switch to the full map, centre there
            // and zoom to 10.
            if (mapLat != 0 && mapLng != 0 && mapZoom != 0) {
                hideMapPanel();
                mapManager.resetMap();
                mapManager.locate(mapLat, mapLng);
                mapManager.setZoomLevel(mapZoom);
                //还原状态
                intent.putExtra("lat", 0);
                intent.putExtra("lng", 0);
                intent.putExtra("level", 0);
                getActivity().setIntent(intent);
            } else {
                // Without a jump target the map is reset and showLevel(3) is called once the map
                // finishes loading.
                MapViewHolder holder = (MapViewHolder) mapManager;
                holder.resetMap();
                holder.map.setOnMapLoadedListener(() -> holder.showLevel(3));
            }
            // The statistics are requested for the account manager's uid rather than the userId
            // field read above.
            GeoHelper.request(GeoHelper.api.getGoneCityInfo(UserManager.accountManager.getUser().getUid()),
                    new ResultObserver<ResponseData<GoneCityEntity>>(null) {

                        @Override
                        public void onSuccess(ResponseData<GoneCityEntity> data) {
                            mTextViewCountryMap.setText(NumberFormatUtils.format(data.result.getCountry_num(), "W"));
                            mTextViewCityMap.setText(NumberFormatUtils.format(data.result.getCity_num(), "W"));
                            mTextViewAreaMap.setText(NumberFormatUtils.format(data.result.getAddress_num(), "W"));
                            mTextViewPicMap.setText(NumberFormatUtils.format(data.result.getPhoto_num(), "W"));
                            // Any nonzero count of new marks turns on the mark tips and zero turns
                            // them off.
                            if (data.result.getNewMarkNum() != 0) {
                                mPresenter.changeMarkTips(true);
                            } else {
                                mPresenter.changeMarkTips(false);
                            }
                            //上传照片数量
                            int photoNum = data.result.getPhoto_num();
                            // The upload prompt counts towards 5 photos at 20 percent each, so 3
                            // photos show "3/5" and 60; from 5 photos on, the prompt and its
                            // pointer are hidden.
                            if (photoNum >= 5) {
                                imageSanJiao.setVisibility(View.GONE);
                                linearLayoutShare.setVisibility(View.GONE);
                            } else {
                                imageSanJiao.setVisibility(View.VISIBLE);
                                linearLayoutShare.setVisibility(View.VISIBLE);
                                textProgress.setText(MessageFormat.format("当前上传照片进度：{0}/5", photoNum));
                                progressCircle.setProgressInLimit(photoNum * 20);
                            }
                            // The red point appears only once the 5-photo target is reached and
                            // the task red point has not been marked as read.
                            receiveRedPoint.setVisibility(photoNum >= 5 && !UserManager.isTaskRedPointRead() ? View
                                    .VISIBLE : View.GONE);
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            LogUtils.log(
                                    "TAG_LOGIN", "UserWithAmapFragment request goneCity error msg:" + msg);
                        }
                    });
            // Adds the data listener here as well, for the case where this show comes before any
            // onResume.
            if (userDataListener == null) {
                userDataListener = new UserDataListener(this);
                UserManager.userDataNotifier.addListener(userDataListener);
            }
        } else {
            ((MapViewHolder) mapManager).mapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onPageReload() {
    }

    /**
     * Forwards resume to the map view and reloads images only when the fragment is not hidden and
     * its user-visible hint is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userDataListener == null) {
            userDataListener = new UserDataListener(this);
            UserManager.userDataNotifier.addListener(userDataListener);
        }
        ((MapViewHolder) mapManager).mapView.onResume();
        if (!(isHidden() || !getUserVisibleHint())) {
            mPresenter.getUserImages(userId, userId, 0);
        }
    }

    /**
     * The map view must get the same pause and destroy calls as the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MapViewHolder) mapManager).mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MapViewHolder) mapManager).mapView.onDestroy();
    }

    /**
     * One handler for the share, invite, new-task and upload-share buttons, chosen by view id.
     */
    @OnClick({R.id.image_share_map, R.id.user_with_a_map_view_4, R.id.image_gl_texture_view, R.id.image_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_share_map:
                LocationSettingUtils.openPage(0);
                break;
            case R.id.image_invite:
                LocationSettingUtils.openInvite();
                break;
            case R.id.image_gl_texture_view:
                //新手任务
                if (receiveRedPoint.getVisibility() == View.VISIBLE) {
                    receiveRedPoint.setVisibility(View.GONE);
                    UserManager.markRedPointRead(true);
                }
                LocationSettingUtils.openTab(1);
                break;
            case R.id.user_with_a_map_view_4:
                LocationSettingUtils.openShare(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Shows a popup list with one row for each SettingItemType, in enum order, all sharing one
     * presenter.
     */
    @OnClick(R.id.image_title_right)
    public void onRightTitleClicked() {
        Activity activity = getActivity();
        View contentView = ViewUtils.inflate(R.layout.popup_setting_list);
        PopupWindowHelper popupWindow = PopupWindowHelper.show(activity, contentView);
        RecyclerView itemContentListView = contentView.findViewById(R.id.item_content_list_view);
        itemContentListView.setItemAnimator(null);
        itemContentListView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));

        LoadMoreAdapter adapter = new LoadMoreAdapter();

        adapter.clearModels();
        SettingPageDialogPresenter presenter = new SettingPageDialogPresenter();
        for (SettingItemType itemType : SettingItemType.values()) {
            ItemSettingDialogModel itemModel = new ItemSettingDialogModel(itemType);
            // Row clicks go to DialogUtil together with the activity and the popup.
            itemModel.onItemClickListener = view -> DialogUtil.onSettingItemClick(activity, popupWindow, view);
            itemModel.presenter = presenter;
            adapter.addModel(itemModel);
        }
        itemContentListView.setAdapter(adapter);

        // The refresh is posted so it runs after the list has been attached and laid out.
        itemContentListView.post(() -> DialogUtil.refreshList(itemContentListView));
    }

    /**
     * Delivered on the main thread; after a successful upload the profile panel is brought back if
     * the full map is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(UploadSuccessEvent event) {
        if (mDragView.getVisibility() == View.GONE) {
            showMapPanel();
        }
    }


    @OnPageChange(R.id.photo_process)
    public void onPageChanged(int position) {
        // Recolours both tab labels from TAB_COLORS as the page changes.
        mTextViewVPPic.setTextColor(getResources().getColor(TAB_COLORS[1 - position]));
        mTextViewVPMark.setTextColor(getResources().getColor(TAB_COLORS[position]));
    }

    @OnClick(R.id.month_navigation_fragment_toggle)
    public void onVpPicClick() {
        mViewPager.setCurrentItem(0);
    }

    /**
     * Centres on the default location and steps the zoom through ZOOM_LEVELS; nothing happens when
     * locate returns false.
     */
    @OnClick(R.id.image_avatar_icon)
    public void onZoomClicked() {
        if (!mapManager.locate(UserManager.getDefaultLat(), UserManager.getDefaultLng())) {
            return;
        }
        // Each level not above zoomLevel first sets ZOOM_LEVELS[0], and the first level above it
        // is set and ends the loop. With zoomLevel 4 the zoom goes to 3 and then to 5; with 15 no
        // level is higher, so it ends at 3.
        for (int l : ZOOM_LEVELS) {
            if (zoomLevel < l) {
                mapManager.setZoomLevel(l);
                break;
            }
            mapManager.setZoomLevel(ZOOM_LEVELS[0]);
        }
    }
}
