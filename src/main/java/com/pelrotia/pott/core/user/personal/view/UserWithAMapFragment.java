/*
 * Shows a user's profile over a full-screen map: a header with avatar, counts, introduction and
 * follow, chat and more buttons sits in a drag view, and hiding that view shows the map of places
 * the user has visited. onCreateView binds the views and creates the MapView, and initViews, which
 * uses both, then requests the profile, images, marks and visited-place totals. Replies come back
 * through the UserView methods, chiefly bindUserProfile and bindGoneCityList. userId, userProfile,
 * mapHelper and appBarOffset are shared by these callbacks. The MapView gets this fragment's
 * create, resume, pause and destroy calls.
 */
package com.pelrotia.pott.core.user.personal.view;

import app.util.CommonUtils;
import app.ui.util.RelationUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.talvetra.pott.base.BaseStepFragment;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.view.BasePhotoFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.details.pic.model.UserViewInfo;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.view.ReportTypeSelectActivity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserMarkEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.UserProfileEntity;
import com.pelrotia.pott.core.user.personal.presenter.UserPresenterImpl;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;
import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import app.startup.helper.AppContext;
import app.ui.widget.ResultCallback;
import common.framework.core.arch.mvp.ResultObserver;
import common.framework.core.http.ResponseData;
import shared.base.core.util.ResourceUtils;
import app.common.album.StringUtils;
import app.util.ToastUtils;
import shared.user.base.presenter.AbstractUserBasePresenter;
import shared.app.main.api.GeoHelper;
import shared.app.main.manager.UserManager;
import shared.app.main.manager.profile.UserSession;
import shared.app.main.manager.profile.view.UserView;
import app.map.MapCallback;
import shared.app.main.ui.CommonDialog;
import shared.app.main.ui.log.Logger;
import shared.app.main.ui.map.MapHelper;
import shared.app.main.ui.map.MapMarkerInfo;
import shared.app.main.ui.map.MapViewHolder;
import app.filter.ui.ImageLoader;
import shared.app.main.ui.util.LocationSettingUtils;
import shared.app.main.ui.sheet.ActionSheet;
import shared.app.main.api.event.DeletePicEvent;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserWithAMapFragment extends BaseStepFragment<UserPresenterImpl> implements UserView {

    /**
     * Set in initViews from UserSession.userId, or from the logged-in user's uid when that is
     * empty; every request and list this fragment opens is keyed by it.
     */
    public String userId;

    @BindView(R.id.mAppBar)
    public AppBarLayout mAppBar;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mDragView)
    public TouchLinearLayout mDragView;
    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;
    @BindView(R.id.title)
    public TextView mTextViewTitle;
    @BindView(R.id.iv_title_left)
    public ImageView mImageViewTitleLeft;
    @BindView(R.id.imageAttention)
    public AttentionStateImageView imageAttention;
    @BindView(R.id.mTextViewTitleRight)
    public TextView mTextViewTitleRight;
    @BindView(R.id.imageTitleRight)
    public ImageView imageTitleRight;
    @BindView(R.id.mImageViewAvatar)
    public CircleImageView mImageViewAvatar;
    @BindView(R.id.mImageViewAvatarMap)
    public CircleImageView mImageViewAvatarMap;
    @BindView(R.id.rlBadge)
    public RelativeLayout rlBadge;
    @BindView(R.id.mTextViewBadge)
    public TextView mTextViewBadge;
    @BindView(R.id.mTextViewFensiNum)
    public TextView mTextViewFensiNum;
    @BindView(R.id.mTextViewAttentionNum)
    public TextView mTextViewAttentionNum;
    @BindView(R.id.mTextViewMarkNum)
    public TextView mTextViewMarkNum;
    @BindView(R.id.mTextViewCityNum)
    public TextView mTextViewCityNum;
    @BindView(R.id.imageEdit)
    public AttentionStateImageView imageEdit;
    @BindView(R.id.tvIntroduction)
    public TextView tvIntroduction;
    @BindView(R.id.mTextViewCountryMap)
    public TextView mTextViewCountryMap;
    @BindView(R.id.mTextViewCityMap)
    public TextView mTextViewCityMap;
    @BindView(R.id.mTextViewAreaMap)
    public TextView mTextViewAreaMap;
    @BindView(R.id.mTextViewPicMap)
    public TextView mTextViewPicMap;
    @BindView(R.id.mTextViewVPPic)
    public TextView mTextViewVPPic;
    @BindView(R.id.mTextViewVPMark)
    public TextView mTextViewVPMark;
    @BindView(R.id.imageChatButton)
    public ImageView imageChatButton;

    @BindView(R.id.mTextViewNickAndSex)
    public TextView mTextViewNickAndSex;

    @BindView(R.id.tvAreaTip)
    public TextView tvAreaTip;

    /**
     * Null until bindUserProfile runs; the more button ignores clicks until then.
     */
    public UserProfileEntity userProfile;
    public MapHelper mapHelper; //地图

    /**
     * Compared with zoomLevels in onZoomClicked to pick the target zoom; no code here assigns it
     * after this.
     */
    public int zoomLevel = 4;
    //视图缩放按钮里的选项等级
    public static final int[] zoomLevels = new int[]{3, 5, 11, 15};
    /**
     * Written by the app bar offset listener and read by the drag listener; 0 means the app bar is
     * fully expanded.
     */
    public volatile int appBarOffset;

    /**
     * Index 0 is the highlighted tab colour and index 1 plain black; onPageChange indexes with pos
     * and 1 - pos, so it holds only for pages 0 and 1.
     */
    public static final int[] tabColors = {R.color.color_FF5266, R.color.black};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before rlMap and the other views are used below and in initViews.
        ButterKnife.bind(this, view);
        // shouldLocate returns false, so the holder does not locate the device on its own; the map
        // is centred through moveToLocation and the stored center coordinates instead.
        mapHelper = new MapViewHolder(getContext()) {
            @Override
            public boolean shouldLocate() {
                return false;
            }
        };
        MapViewHolder holder = (MapViewHolder) mapHelper;
        // The MapView gets onCreate with the saved state before its map is fetched; onResume,
        // onPause and onDestroy below finish that lifecycle.
        holder.mapView.onCreate(savedInstanceState);
        holder.map = holder.mapView.getMap();
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The map fills rlMap and sits behind the drag view holding the profile header.
        rlMap.addView(((MapViewHolder) mapHelper).mapView, rlParam);
        return view;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onDeletePic receives events for the
        // life of the fragment.
        EventBus.getDefault().register(this);
        // verticalOffset is 0 when the app bar is expanded and negative as it collapses; dragging
        // is allowed only within 50 px of expanded, e.g. -30 allows it and -80 blocks it.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
            appBarOffset = verticalOffset;
            mDragView.setCanScroll(Math.abs(verticalOffset) <= 50);
        });

        // Once the touch passes the threshold dimension with the app bar fully expanded, the map
        // is loaded and the drag view hidden; true is returned only on that path.
        mDragView.setDistanceChangeListener((currentDistance, touchRawY) -> {
            float threshold = ResourceUtils.getDimension(R.dimen.user_with_a_map_dragview_threhold);
            if (touchRawY > threshold && appBarOffset == 0) {
                loadGoneCityAndHideDrag();
                return true;
            }
            return false;
        });
        // The Mark tab label starts in the highlight colour, matching what onPageChange gives page
        // 0.
        mTextViewVPMark.setTextColor(getResources().getColor(tabColors[0]));
        mImageViewTitleLeft.setImageResource(R.mipmap.ic_back_round_bg);
        mTextViewTitleRight.setVisibility(View.GONE);

        presenter.initViewPager(mViewPager); //初始化pager
        tvAreaTip.setText(ResourceUtils.getString(R.string.gone_city_area_num_with_a_map));
        imageEdit.setVisibility(View.GONE);

        mapHelper.listener = new MapCallback(this);
        // Mode 3 falls in the 1-3 branch of bindGoneCityList, so markers are first labelled by
        // country.
        mapHelper.setDisplayMode(3);
        this.userId = TextUtils.isEmpty(UserSession.userId) ? AppContext.daoManager.getUser().getUid() : UserSession.userId;
        // The same permission check drives three views: when it is true the follow button is
        // hidden and the badge row and badge text are shown; when false the reverse.
        imageAttention.setVisibility(AbstractUserBasePresenter.permissionForQueryRemoteUserInfo(userId) ? View.GONE : View.VISIBLE);
        rlBadge.setVisibility(AbstractUserBasePresenter.permissionForQueryRemoteUserInfo(userId) ? View.VISIBLE : View.GONE);
        mTextViewBadge.setVisibility(AbstractUserBasePresenter.permissionForQueryRemoteUserInfo(userId) ? View.VISIBLE : View.GONE);

        // 获取当前用户信息
        presenter.getUserProfile(userId);
        // 获取当前用户图片信息
        presenter.getUserImages(userId, userId, 0);
        // 查询当前用户mark信息
        presenter.getUserMark(userId, 0, UserManager.getLng(), UserManager.getLat(), 0);
        // 获取足迹
        GeoHelper.request(GeoHelper.api.goneCity(userId), new ResultObserver<ResponseData<GoneCityEntity>>(null) {
            // Fills the four visited-place totals on the map overlay: countries, cities, addresses
            // and photos.
            @Override
            public void onSuccess(ResponseData<GoneCityEntity> responseData) {
                mTextViewCountryMap.setText(StringUtils.toText(responseData.data.getCountry_num(), ""));
                mTextViewCityMap.setText(StringUtils.toText(responseData.data.getCity_num(), ""));
                mTextViewAreaMap.setText(StringUtils.toText(responseData.data.getAddress_num(), ""));
                mTextViewPicMap.setText(StringUtils.toText(responseData.data.getPhoto_num(), ""));
            }

            @Override
            public void onFail(String e) {
                // The observer was built with a null listener, so after the base class handles the
                // failure only the log line records it.
                super.onFail(e);
                Logger.log("TAG_LOGIN", "UserWithAmapFragment2 request goneCity error msg:" + e);
            }
        });

        // Hidden under the same permission check that hides the follow button.
        imageTitleRight.setVisibility(AbstractUserBasePresenter.permissionForQueryRemoteUserInfo(userId) ? View.GONE : View.VISIBLE);
        imageTitleRight.setImageResource(R.mipmap.ic_more_round_bg_with_a_map);
        imageTitleRight.setOnClickListener(v -> {
            // A snapshot of the profile is taken so the sheet and its listeners keep working with
            // the profile that was current when it opened.
            UserProfileEntity profile = userProfile;
            if (profile == null) {
                return;
            }
            View layout = ResourceUtils.inflate(R.layout.layout_action_sheet_more_user);
            ActionSheet sheet = ActionSheet.show(getActivity(), layout);
            layout.findViewById(R.id.mTextViewCancel).setOnClickListener(v1 -> sheet.dismiss());
            TextView copyId = layout.findViewById(R.id.mTextViewCopyId);
            copyId.setText(String.format("", userProfile == null ? "" : CommonUtils.nullToEmptyString(userProfile.getUid())));
            copyId.setOnClickListener(v12 -> {
                sheet.dismiss();
            });
            layout.findViewById(R.id.mTextViewReport).setOnClickListener(v13 -> {
                sheet.dismiss();
                // The report screen is opened for the user type with this profile's uid as the
                // target.
                ReportTypeSelectActivity.start(getActivity(), ReportType.FOR_USER, "", "", profile.getUid());
            });
            TextView black = layout.findViewById(R.id.mTextViewBlack);
            // The label reflects the current blacklist flag, so the same item both adds and
            // removes.
            black.setText(CommonUtils.getString(profile.isIs_black() ? R.string.already_black : R.string.str_mblack));
            black.setOnClickListener(v14 -> {
                sheet.dismiss();
                // Removal runs at once; adding goes through a non-cancelable confirm dialog whose
                // positive button makes the call.
                if (profile.isIs_black()) {
                    presenter.handleAddOrRemoveBlack(false, profile);
                } else {
                    CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
                    builder.cancelable = false;
                    builder.title(R.string.black_user_tip);
                    builder.message(R.string.black_user_des);
                    builder.positiveText(R.string.str_mblack);
                    builder.positiveListener = (dialog, which) -> {
                        dialog.dismiss();
                        presenter.handleAddOrRemoveBlack(true, profile);
                    };
                    builder.negativeText(R.string.cancel);
                    Dialog blackDialog = builder.build();
                    blackDialog.show();
                }
            });
        });
    }

    /**
     * Asks the presenter for visited places in the current display mode around the map centre,
     * then hides the drag view so the map shows. A centre coordinate of -200 or less counts as
     * unset and the user's own location is used, e.g. centerLng -999 sends UserManager.getLng();
     * real longitudes and latitudes lie within ±180.
     */
    public final void loadGoneCityAndHideDrag() {
        presenter.getGoneCity(this.userId,
            ((MapViewHolder) mapHelper).displayMode,
            mapHelper.centerLng <= -200 ? (float) UserManager.getLng() : (float) mapHelper.centerLng,
            mapHelper.centerLat <= -200 ? (float) UserManager.getLat() : (float) mapHelper.centerLat
        );
        mDragView.startAnimation(UserManager.alphaAnimation(0, 1));
        mDragView.setVisibility(View.GONE);
    }

    /**
     * All four message methods of the view interface show their text the same way, as a toast.
     */
    @Override
    public void showToast(String content) {
        ToastUtils.show(content);
    }

    @Override
    public void showWarning(String warningContent) {
        ToastUtils.show(warningContent);
    }

    @Override
    public void showError(String errorContent) {
        ToastUtils.show(errorContent);
    }

    @Override
    public void showTip(String tipContent) {
        ToastUtils.show(tipContent);
    }

    @OnPageChange(R.id.mViewPager)
    public void onPageChange(int pos) {
        // At page 0 the Mark label takes tabColors[0] and the Pic label tabColors[1]; at page 1
        // the two swap.
        mTextViewVPPic.setTextColor(getResources().getColor(tabColors[1 - pos]));
        mTextViewVPMark.setTextColor(getResources().getColor(tabColors[pos]));
    }

    @Override
    @SuppressLint("")
    public void bindUserProfile(UserProfileEntity profile) {
        // Stored for the more sheet in initViews, which does nothing while this is null.
        this.userProfile = profile;
        ImageLoader.load(AppContext.context, true, profile.getAvatar(), mImageViewAvatar);
        // Tapping the avatar opens a one-image preview that starts from the avatar's on-screen
        // bounds. If resolving the URL or reading the bounds throws, the trace is printed and the
        // preview starts with an empty list.
        mImageViewAvatar.setOnClickListener(v -> {
            List<UserViewInfo> ul = new ArrayList<>();
            try {
                UserViewInfo user = new UserViewInfo(ImageLoader.resolve(true, profile.getAvatar()));
                Rect rect = new Rect();
                mImageViewAvatar.getGlobalVisibleRect(rect);
                user.setBounds(rect);
                ul.add(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("imagePaths",
                        new ArrayList<UserViewInfo>(ul));
                intent.putExtra("position", 0);
                intent.putExtra("isSingleFling", true);
                // These extras are read by GPreviewActivity: image list, start index, single-fling
                // flag and the numeric indicator.
                intent.putExtra("type", GPreviewBuilder.IndicatorType.Number);
                intent.setClass(activity, GPreviewActivity.class);
                // The static listener is cleared before the preview opens so it holds no callback
                // from another screen.
                BasePhotoFragment.listener = null;
                activity.startActivity(intent);
                // Passing 0 for both animations turns off the default activity transition.
                activity.overridePendingTransition(0, 0);
            }
        });
        mTextViewFensiNum.setText(StringUtils.toText(profile.getFans(), ""));
        mTextViewAttentionNum.setText(StringUtils.toText(profile.getFollow(), ""));
        mTextViewCityNum.setText(StringUtils.toText(profile.getGone_city(), ""));
        mTextViewMarkNum.setText(StringUtils.toText(profile.getBe_like_mark_num(), ""));
        mTextViewNickAndSex.setText(MessageFormat.format("", profile.getReg_city(), ResourceUtils.getString("1".equals(profile.getGender()) ? R.string.str_male : R.string.str_female)));
        mTextViewTitle.setText(profile.getNickName());
        // The Pic tab shows the label followed by the photo count, while the Mark tab shows the
        // count alone.
        mTextViewVPPic.setText(ResourceUtils.getString(R.string.str_mpic) + profile.getPhoto_num());
        mTextViewVPMark.setText(profile.getMark_num() + "");
        ImageLoader.load(getContext(), true, profile.getAvatar(), mImageViewAvatarMap);
        tvIntroduction.setText(profile.getIntroduction());
        // The follow state comes from the raw relation, while the icon choice uses the value
        // RelationUtils.updateRelation(true, ...) returns.
        boolean has_follow = RelationUtils.isFollowed(profile.getRelation());
        int relation = RelationUtils.updateRelation(true, profile.getRelation());
        // AttentionCallback sends the follow or unfollow request when the button changes state;
        // the success callbacks then update this button and the chat icon.
        imageAttention.bind(getActivity(),
                has_follow,
                RelationUtils.isEachOther(relation) ? R.mipmap.bg_attention_both : R.mipmap.bg_not_attention,
                R.mipmap.bg_attention_ing,
                new AttentionCallback(this, profile));

        // Hidden under the permission check on the profile's own uid, the same test that hides the
        // follow and more buttons.
        imageChatButton.setVisibility(AbstractUserBasePresenter.permissionForQueryRemoteUserInfo(profile.getUid()) ? View.GONE : View.VISIBLE);
        imageChatButton.setOnClickListener(v -> LocationSettingUtils.openChat(profile));
        // FollowCallback and UnfollowCallback later switch between these same two icons.
        imageChatButton.setImageResource(RelationUtils.isFollowed(profile.getRelation()) ? R.drawable.biaoqian_icon : R.drawable.icon_msg_able_chat);
    }

    @Override
    public void onCommonDataLoaded(CommonDataEntity commonDataEntity) {
        //no need to action here
    }

    @Override
    public void onMarkDataLoaded(UserMarkEntity userMarkEntity) {
        //no need to action here
    }

    @Override
    public void bindGoneCityList(UserGoneCityEntity entity) {
        // Each new list replaces the markers from the previous one.
        mapHelper.clearMarkers();
        // One marker view is inflated per place, but it reaches the map only inside the Glide
        // callback, once the cover image has been delivered. Markers therefore appear in the order
        // images arrive, and a place whose image never loads gets no marker.
        for (UserGoneCityEntity.GoneDataBean item : entity.getGone_data()) {
            @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.layout_map_marker_view, null);
            TextView tv = view.findViewById(R.id.mTextViewNum);
            TextView locName = view.findViewById(R.id.mTextViewLocationName);
            ImageView iv = view.findViewById(R.id.mImageViewCover);
            tv.setText(StringUtils.toText(item.getNum(), ""));
            // Modes 1 to 3 label the marker with the country, and any other mode uses the place
            // name from getGone.
            switch (((MapViewHolder) mapHelper).displayMode) {
                case 1:
                case 2:
                case 3:
                    //国家
                    locName.setText(item.getCountry());
                    break;
                default:
                    //城市
                    locName.setText(item.getGone());
                    break;
            }
            // The catch covers only building and starting the Glide request; setResource runs
            // later, outside it.
            try {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(ImageLoader.resolve(false, item.getLast_photo())).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).into(new ImageViewTarget(iv) {
                    @Override
                    public void setResource(@Nullable Object resource) {
                        Drawable drawable = (Drawable) resource;
                        iv.setImageDrawable(drawable);
                        // The marker carries the user id, country, place and type in a
                        // MapMarkerInfo, with the parsed latitude and longitude as its position.
                        mapHelper.addMarker(view,
                                Double.parseDouble(item.getLat()),
                                Double.parseDouble(item.getLng()),
                                new MapMarkerInfo(userId, item.getCountry(), item.getGone(), item.getType()),
                                true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void openCommonDataDetail(View view, CommonDataEntity commonDataEntity, int index, String listId) {
        // Both the logged-in user's uid and the viewed userId are passed, so the detail screen has
        // the viewer and the owner.
        LocationSettingUtils.openCommonDataDetail(getActivity(), commonDataEntity, index,
                AppContext.daoManager.getUser().getUid(), userId, true, listId);
    }

    @Override
    public void openMarkDetail(UserMarkEntity userMarkEntity, int index) {
        // index has to be a valid position in the mark list; the sid of that entry picks the
        // detail to open.
        LocationSettingUtils.openMarkDetail(getActivity(), "", ((UserMarkEntity.ListBean) userMarkEntity.getList().get(index)).getSid());
    }

    @Override
    public void onDestroy() {
        // This undoes the EventBus registration from initViews and destroys the MapView created in
        // onCreateView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ((MapViewHolder) mapHelper).mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MapViewHolder) mapHelper).mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MapViewHolder) mapHelper).mapView.onPause();
    }

    @Subscribe
    public void onDeletePic(DeletePicEvent event) {
        // The presenter takes a deleted picture's id from any DeletePicEvent and updates its
        // lists.
        presenter.notifyDeletePic(event.picId);
    }

    @OnClick(R.id.iv_title_left)
    public void onBackIconClick() {
        // With the drag view showing, back clears UserSession.userId, so a later initViews falls
        // back to the logged-in user, and finishes the activity. With the map showing, it clears
        // the markers and brings the profile header back instead.
        if (mDragView.getVisibility() == View.VISIBLE) {
            UserSession.userId = "";
            getActivity().finish();
        } else {
            mapHelper.clearMarkers();
            mDragView.startAnimation(UserManager.alphaAnimation(1, 0));
            mDragView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.mTextViewVPPic)
    public void onVpPicClick() {
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.mTextViewVPMark)
    public void onMarkClicked() {
        mViewPager.setCurrentItem(1);
    }

    /**
     * The visited-cities tile opens the map through the same path as dragging the header down.
     */
    @OnClick(R.id.user_with_a_map_view_2)
    public void onCityClicked() {
        // 足迹接口
        loadGoneCityAndHideDrag();
    }

    @OnClick(R.id.user_with_a_map_view_3)
    public void onFansClicked() {
        // 粉丝列表
        LocationSettingUtils.openRelationList(this.userId, 0);
    }

    @OnClick(R.id.user_with_a_map_view)
    public void onAttentionClicked() {
        // 关注列表
        LocationSettingUtils.openRelationList(this.userId, 1);
    }

    /**
     * Carries the fragment and profile so the follow button can send follow or unfollow for this
     * profile's uid. Replies go to FollowCallback or UnfollowCallback, both built with a null
     * listener.
     */
    public static class AttentionCallback implements BaseStateImageView.StateCallback {

        private final UserProfileEntity profile;
        private final UserWithAMapFragment fragment;

        public AttentionCallback(UserWithAMapFragment fragment, UserProfileEntity profile) {
            this.fragment = fragment;
            this.profile = profile;
        }

        @Override
        public void follow() {
            GeoHelper.request(GeoHelper.api.follow(profile.getUid()), new FollowCallback(this, null));
        }

        @Override
        public void unfollow() {
            GeoHelper.request(GeoHelper.api.unfollow(profile.getUid()), new UnfollowCallback(this, null));
        }
    }

    /**
     * Only onSuccess is overridden; failures go to the ResultObserver defaults.
     */
    public static class FollowCallback extends ResultObserver<ResponseData<Object>> {

        final AttentionCallback callback;

        public FollowCallback(AttentionCallback callback, ResultCallback<ResponseData<Object>> listener) {
            super(listener);
            this.callback = callback;
        }

        @Override
        public void onSuccess(ResponseData<Object> responseData) {
            // Follow success shows a toast, notifies followChangeNotifier, marks the button
            // followed with the nickname and switches the chat icon.
            ToastUtils.show(callback.fragment.getString(R.string.concern_success));
            UserManager.followChangeNotifier.notifyChanged();
            callback.fragment.imageAttention.setFollowed(callback.profile.getNickName());
            callback.fragment.imageChatButton.setImageResource(R.drawable.biaoqian_icon);
        }
    }

    public static class UnfollowCallback extends ResultObserver<ResponseData<Object>> {

        final AttentionCallback callback;

        public UnfollowCallback(AttentionCallback callback, ResultCallback<ResponseData<Object>> listener) {
            super(listener);
            this.callback = callback;
        }

        @Override
        public void onSuccess(ResponseData<Object> responseData) {
            // Unlike follow, unfollow success shows no toast and sends no followChangeNotifier
            // notice; it only resets the button and the chat icon.
            callback.fragment.imageAttention.setUnfollowed();
            callback.fragment.imageChatButton.setImageResource(R.drawable.icon_msg_able_chat);
        }
    }

    @OnClick(R.id.mTextViewBadge)
    public void onBadgeClicked() {
        // 勋章
        LocationSettingUtils.openBadge(0);
    }

    /**
     * Centres on the user's location and zooms to the first level above zoomLevel, with no zoom if
     * moveToLocation returns false. Each smaller level first calls zoomTo(3): at 4, the 3 entry
     * gives zoomTo(3), then 5 gives zoomTo(5) and the loop stops. At 15 or more, every entry gives
     * zoomTo(3).
     */
    @OnClick(R.id.image_avatar_icon)
    public void onZoomClicked() {
        if (!mapHelper.moveToLocation(UserManager.getLat(), UserManager.getLng())) {
            return;
        }

        for (int i : zoomLevels) {
            if (zoomLevel >= i) {
                mapHelper.zoomTo(zoomLevels[0]);
                continue;
            } else {
                mapHelper.zoomTo(i);
                return;
            }
        }
    }
}
