/*
 * Builds a user profile screen that lays a map of the places a user has visited under a draggable
 * panel holding a title bar, profile details, tab pages and a floating follow/chat button.
 * onCreateView binds the views and creates the map wrapper. initViews then hands the shared
 * presenter to each model, links the models through callbacks, and asks for the profile. The
 * presenter answers through updateProfileInfo, showUserGoneCity and showGoneCity. Fragment
 * arguments may carry a JSON user card, top picture URLs and a group chat id, and whether
 * arguments are absent is passed to several models as a flag. Between initViews and onDestroy the
 * fragment is registered on EventBus, and those events update the avatar, the title and the tab
 * pages.
 */
package com.pelrotia.pott.core.user.profile.view;

import app.ui.util.UserIdentity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.common.entity.ModifyUserEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.core.user.profile.entity.event.TitleBarChangeEvent;
import com.pelrotia.pott.core.user.profile.model.UserProfileBaseInfoModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileFloatBottomButtonModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileFloatViewModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTabPageModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTitleBarModel;
import com.pelrotia.pott.core.user.profile.model.UserProfileTouchDragViewModel;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import com.pelrotia.pott.common.event.TopicEvent;
import app.jalnovan.main.feature.AppGlobals;
import app.common.ui.UserEditItem;
import app.user.profile.callback.GoneCityView;
import app.user.profile.map.UserMakerPlaceListener;
import app.map.AbstractMapView;
import app.map.MarkerInfoBean;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ParseUtils;
import app.filter.ui.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.text.MessageFormat;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileFragment extends BaseStepFragment<UserProfilePresenter> implements GoneCityView {

    /**
     * Bound views are assigned by UserProfileFragment_ViewBinding, which sets them back to null on
     * unbind.
     */
    @BindView(R.id.layout_title_bar)
    public LinearLayout layoutTitleBarView;

    @BindView(R.id.layout_map_container)
    public RelativeLayout layoutMapContainer;

    @BindView(R.id.layout_float_view)
    public RelativeLayout layoutFloatView;

    @BindView(R.id.layout_top_view)
    public TouchLinearLayout touchLinearLayout;

    @BindView(R.id.layout_follow_and_chat_button)
    public FrameLayout layoutFollowAndChatButton;

    //titleBar model
    public UserProfileTitleBarModel titleBarModel;
    //个人资料 model
    public UserProfileBaseInfoModel baseInfoModel;
    //标签页 model
    public UserProfileTabPageModel tabPageModel;
    //可拖拽view model
    public UserProfileTouchDragViewModel touchDragModel;
    //浮动底部关注按钮 model
    public UserProfileFloatBottomButtonModel floatBottomButtonModel;
    //来源列表关注数据
    public RecommendUserEntity.ListBean userCardItem;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile_view2;
    }

    /**
     * Needs onCreateView to have run first, because it reads presenter.mapView and the bound
     * layouts. Models are built in a fixed order, and the callbacks that name a model created
     * later reach it through a null-checked field.
     */
    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        //用户信息
        userCardItem = (getArguments() == null) ? null : JsonUtils.fromJson(getArguments().getString("key_item_card_data"),
                RecommendUserEntity.ListBean.class);
        //uid
        String uid = presenter.getUserId(getArguments());
        //初始化地图
        AbstractMapView mapView = (AbstractMapView) presenter.mapView;
        // The map is set up before its load listener is attached. Once the map reports loaded, the
        // locate animation starts with the argument 3.
        mapView.setupMap();
        mapView.map.setOnMapLoadedListener(() -> mapView.startLocateAnimation(3));
        // Marker taps go to a listener that holds this fragment and the uid of the profile being
        // shown.
        presenter.mapView.listener = new UserMakerPlaceListener(this, uid);
        //关注
        floatBottomButtonModel = new UserProfileFloatBottomButtonModel(layoutFollowAndChatButton);
        floatBottomButtonModel.presenter = presenter;
        //titleBar父容器区域
        titleBarModel = new UserProfileTitleBarModel(layoutTitleBarView, touchLinearLayout);
        // Without arguments the group chat id is the empty string. With arguments but no such key,
        // Bundle.getString yields null.
        titleBarModel.groupChatId = (getArguments() == null) ? "" : getArguments().getString("key_group_chat_id");
        titleBarModel.presenter = presenter;
        // Whenever the title bar reports a profile entity, the follow button is rebound with it.
        titleBarModel.titleBarChangeListener = userProfileInfoEntity -> {
            if (floatBottomButtonModel != null) {
                floatBottomButtonModel.bindData(userProfileInfoEntity);
            }
        };
        // A card from the list lets the title bar show its nickname, intro and avatar before the
        // network profile arrives. Without a card, the title bar waits for updateProfileInfo.
        if (userCardItem != null) {
            titleBarModel.bindProfile(getActivity(), buildProfileInfo(uid), getArguments() == null);
        }
        baseInfoModel = new UserProfileBaseInfoModel(touchLinearLayout);
        baseInfoModel.presenter = presenter;
        // The base info model always gets an entity: its text fields come from the card, or are
        // empty strings when there is no card.
        baseInfoModel.bindProfile(getActivity(), buildProfileInfo(uid));
        //标签页view
        List<String> urlList = null;
        if (getArguments() != null) {
            // The unchecked cast matches the List<String> type given by the TypeToken.
            urlList = (List<String>) JsonUtils.fromJson(getArguments().getString("key_top_show_picture_url"),
                    new TypeToken<List<String>>() {
                    }.getType());
        }
        tabPageModel = new UserProfileTabPageModel(getActivity(), touchLinearLayout, userCardItem, urlList);
        // When a tab calls back, the drag panel is hidden. touchDragModel is still null at this
        // point and is assigned a few lines below, hence the null check.
        tabPageModel.setCallback(view -> {
            if (touchDragModel != null) {
                touchDragModel.hide();
            }
        });
        tabPageModel.presenter = presenter;
        tabPageModel.setupTabs(uid, getFragmentManager(), getArguments() == null);
        //可拖拽view model
        touchDragModel = new UserProfileTouchDragViewModel(touchLinearLayout, titleBarModel);
        // The drag panel starts in the showing state only when the fragment has no arguments.
        touchDragModel.showing = getArguments() == null;
        // Runs on app bar offset changes. Every tab's scrolling follows the offset, and an offset
        // of 0 clears the title. On another user's profile, a collapsed bar makes the follow
        // button VISIBLE and an expanded bar makes it INVISIBLE, so it keeps its layout space.
        touchDragModel.offsetListener = (offset, isAppBarLayoutCollapsed) -> {
            //app_bar_layout 展开/折叠同步到各个tab页
            if (tabPageModel != null && offset != null) {
                // offset is unboxed only after the null check above, so a null offset never
                // reaches the tabs.
                int offsetValue = offset;
                if (!CommonUtils.isEmptyList(tabPageModel.tabFragments)) {
                    for (UserProfileTabFragment fragment : tabPageModel.tabFragments) {
                        fragment.setScrollable(offsetValue);
                    }
                }
            }
            //app_bar_layout 展开/折叠同步到titleBarModel
            if (titleBarModel != null && offset != null) {
                if (offset == 0) {
                    titleBarModel.setTitle("");
                }
            }

            if (floatBottomButtonModel != null) {
                boolean collapsed = isAppBarLayoutCollapsed;
                // On the viewer's own profile the follow/chat button's visibility is left
                // unchanged here.
                if (floatBottomButtonModel.holder != null && !UserIdentity.isCurrentUser(uid)) {
                    View itemView = floatBottomButtonModel.holder.itemView;
                    int visibility = collapsed ? View.VISIBLE : View.INVISIBLE;
                    itemView.setVisibility(visibility);
                    // Each visibility change is passed to VdsAgent right after it is set, the same
                    // pattern used for every visibility change in this class.
                    VdsAgent.onSetViewVisibility(itemView, visibility);
                }
            }

        };
        touchDragModel.presenter = presenter;
        Activity activity = getActivity();
        // The model is captured in a local so the three listeners below call this one instance
        // even if the field is later reassigned.
        UserProfileTouchDragViewModel dragModel = touchDragModel;
        dragModel.uid = uid;
        // The cast picks one addOnOffsetChangedListener overload; a bare lambda would match both
        // listener types and fail to compile.
        dragModel.viewHolder.appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) ->
                        dragModel.onAppBarOffsetChanged(appBarLayout, verticalOffset));
        dragModel.touchLayout.setDistanceChangeListener((distance, state) -> dragModel.onDistanceChanged(distance, state));
        // The left title bar button is wired through the drag model, with the activity captured
        // when initViews ran.
        dragModel.titleBarModel.holder.imageLeftButton.setOnClickListener(view -> dragModel.onLeftButtonClick(uid, activity, view));
        //加载个人信息基本数据
        presenter.loadBaseUserProfileInfo(uid);
    }

    /**
     * Returns a new entity on each call, so the title bar and the base info model each get their
     * own instance. With no card, nickname, introduction and avatar are empty strings.
     */
    public final UserProfileInfoEntity buildProfileInfo(String uid) {
        UserProfileInfoEntity entity = new UserProfileInfoEntity();
        entity.setUid(uid);
        entity.setNickName((userCardItem == null) ? "" : userCardItem.getUser().getNickName());
        entity.setIntroduction((userCardItem == null) ? "" : userCardItem.getUser().getDesc());
        entity.setAvatar((userCardItem == null) ? "" : userCardItem.getUser().getAvatar());
        return entity;
    }

    /**
     * Views are bound first because layoutMapContainer is used below. The map wrapper is an
     * anonymous subclass whose isMapReady always returns false. Its inner MapView receives
     * onCreate with the saved state before its map is fetched and before it is added to fill the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        //初始化地图
        presenter.mapView = new AbstractMapView(getContext()) {
            @Override
            public boolean isMapReady() {
                return false;
            }
        };
        AbstractMapView aMapView = (AbstractMapView) presenter.mapView;
        aMapView.mapView.onCreate(savedInstanceState);
        aMapView.map = aMapView.mapView.getMap();
        RelativeLayout.LayoutParams parent = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutMapContainer.addView(((AbstractMapView) presenter.mapView).mapView, parent);
        return view;
    }

    /**
     * Pauses the map and stops the recommended-user animation; onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.mapView.pause();
        if (baseInfoModel != null) {
            baseInfoModel.setRecUserAnimating(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.mapView.resume();
        if (baseInfoModel != null) {
            // Badges are reloaded on each resume, so changes made on other screens appear.
            baseInfoModel.loadBadgeTips(presenter.getUserId(getArguments()));
            baseInfoModel.setRecUserAnimating(true);
        }
        // The presenter is sent KEY_HOME_TAB_SHOW with true only when the drag layout is VISIBLE
        // at resume time; nothing is sent otherwise.
        if (!(presenter == null || touchDragModel == null)) {
            //视图展开的时候
            boolean isTouchLayoutShowing = touchDragModel.touchLayout != null && touchDragModel.touchLayout.getVisibility() == View.VISIBLE;
            if (isTouchLayoutShowing) {
                presenter.notifyDataChange("KEY_HOME_TAB_SHOW", true);
            }
        }
    }

    /**
     * The MapView destroy pairs with its onCreate in onCreateView, and the unregister pairs with
     * the register in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((AbstractMapView) presenter.mapView).mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hiding only stops the animation. Showing again reloads badges, moves the app bar back to the
     * top, refreshes the tabs and reloads the profile.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (baseInfoModel != null) {
                baseInfoModel.setRecUserAnimating(false);
            }
            return;
        }

        //uid
        String id = presenter.getUserId(getArguments());
        //徽章
        if (baseInfoModel != null) {
            baseInfoModel.loadBadgeTips(id);
            baseInfoModel.setRecUserAnimating(true);
        }
        //调整显示
        if (touchDragModel != null && touchDragModel.viewHolder != null && touchDragModel.viewHolder.appBarLayout != null) {
            AppBarLayout appLayout = touchDragModel.viewHolder.appBarLayout;
            // Only an AppBarLayout.Behavior exposes the offset; a null or different behavior fails
            // the instanceof check and is skipped.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appLayoutBehavior = (AppBarLayout.Behavior) behavior;
                // A scrolled bar, for example at offset -300, is set back to 0; a bar already at 0
                // is left alone.
                if (appLayoutBehavior.getTopAndBottomOffset() != 0) {
                    //反向移动到顶部
                    appLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        }
        //标签页
        if (tabPageModel != null) {
            tabPageModel.refreshTabFragments();
        }
        //加载个人数据信息
        presenter.loadBaseUserProfileInfo(id);
    }

    /**
     * Presenter callback carrying a loaded profile. It first asks for visited-place data for the
     * same uid, then rebinds the views. The models are used without null checks, so this must only
     * arrive after initViews.
     */
    @Override
    public void updateProfileInfo(UserProfileInfoEntity userProfileInfoEntity) {
        //获取足遍点数量
        presenter.loadUserGoneCityData(userProfileInfoEntity.getUid());

        titleBarModel.bindProfile(getActivity(), userProfileInfoEntity, getArguments() == null);
        baseInfoModel.bindProfile(getActivity(), userProfileInfoEntity);
        // The follow button is bound only for other users; on the viewer's own profile it is not
        // touched here.
        if (!UserIdentity.isCurrentUser(userProfileInfoEntity.getUid())) {
            floatBottomButtonModel.bindData(userProfileInfoEntity);
        }
        if (tabPageModel != null) {
            //同步到各个 fragment
            boolean band = userProfileInfoEntity.isBand();
            if (!CommonUtils.isEmptyList(tabPageModel.tabFragments)) {
                for (UserProfileTabFragment fragment : tabPageModel.tabFragments) {
                    fragment.setLoadFailed(band);
                }
            }
        }
    }

    /**
     * Clears the markers, then builds one marker view per visited place with a usable latitude.
     * The view shows the formatted count and a name: the country when the map's currentType is 3
     * or less, the place otherwise.
     */
    @Override
    public void showUserGoneCity(String uid, UserGoneCityEntity userGoneCityEntity) {
        //清理所有view
        presenter.mapView.clearMarkers();
        for (UserGoneCityEntity.GoneDataBean goneData : userGoneCityEntity.getGone_data()) {
            // Entries whose latitude is empty or the literal text "false" are skipped, so they
            // never reach parseDouble.
            if (TextUtils.isEmpty(goneData.getLat()) || "false".equals(goneData.getLat())) {
                continue;
            }
            View markerView = View.inflate(getContext(), R.layout.item_map_marker, null);
            TextView text = markerView.findViewById(R.id.text_photo_amount);
            TextView textName = markerView.findViewById(R.id.text_name);
            ImageView imageView = markerView.findViewById(R.id.image_more_picture);
            text.setText(ParseUtils.formatCount(goneData.getNum(), "W"));

            if (((AbstractMapView) presenter.mapView).currentType <= 3) {
                textName.setText(goneData.getCountry());
            } else {
                textName.setText(goneData.getGone());
            }

            String imageUrl = AppGlobals.getImageUrl(false, goneData.getLast_photo());
            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(imageUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).into(new ImageViewTarget(imageView) {
                @Override
                public void setResource(@Nullable Object resource) {
                    Drawable drawable = (Drawable) resource;
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                        //添加view
                        presenter.mapView.addMarker(markerView, ParseUtils.parseDouble(goneData.getLat()),
                                ParseUtils.parseDouble(goneData.getLng()), new MarkerInfoBean(uid, goneData.getCountry(), goneData.getGone(), goneData.getType()), true);
                    }
                }
            });
        }
    }

    /**
     * Builds a new float model over the same layout on each call. It fills in the counts of
     * countries, cities, places and photos and loads the avatar; the remaining setup applies only
     * to the viewer's own profile.
     */
    @Override
    public void showGoneCity(GoneCityEntity goneCityEntity) {
        //初始化浮层的model
        UserProfileFloatViewModel floatViewModel = new UserProfileFloatViewModel(layoutFloatView);
        floatViewModel.presenter = presenter;
        Activity activity = getActivity();
        boolean isSelf = UserIdentity.isCurrentUser(presenter.getUserId(getArguments()));
        floatViewModel.holder.textCountryMap.setText(ParseUtils.formatCount(goneCityEntity.getCountry_num(), "W"));
        floatViewModel.holder.textCityMap.setText(ParseUtils.formatCount(goneCityEntity.getCity_num(), "W"));
        floatViewModel.holder.textAreaMap.setText(ParseUtils.formatCount(goneCityEntity.getAddress_num(), "W"));
        floatViewModel.holder.textPicMap.setText(ParseUtils.formatCount(goneCityEntity.getPhoto_num(), "W"));
        ImageLoader.load(true, floatViewModel.holder.imageAvatarMap, goneCityEntity.getAvatar());
        int shareButtonVisibility = View.GONE;
        if (isSelf) {
            int photoNum = goneCityEntity.getPhoto_num();
            Integer requiredNum = 1;
            // On the viewer's own profile the required photo count is 1. With 0 photos, the
            // share-map layout is VISIBLE and the circle is set to 0. With 3 photos, the layout is
            // GONE and the circle is set to 60, which is photoNum times 20.
            floatViewModel.holder.textMapTip.setText(MessageFormat.format(CommonUtils.getString(R.string.user_profile_map_tip), requiredNum));
            RelativeLayout layoutShareMapView = floatViewModel.holder.layoutShareMapView;
            int shareMapVisibility = photoNum >= 1 ? View.GONE : View.VISIBLE;
            layoutShareMapView.setVisibility(shareMapVisibility);
            VdsAgent.onSetViewVisibility(layoutShareMapView, shareMapVisibility);
            floatViewModel.holder.textProgress.setText(MessageFormat.format(CommonUtils.getString(R.string.user_profile_progress), Integer.valueOf(photoNum), requiredNum));
            floatViewModel.holder.progressCircle.setProgressInLimit(photoNum * 20);
        }
        // The share button is VISIBLE only on the viewer's own profile and GONE otherwise.
        TextView textShareMapButton = floatViewModel.holder.textShareMapButton;
        if (isSelf) {
            shareButtonVisibility = View.VISIBLE;
        }
        textShareMapButton.setVisibility(shareButtonVisibility);
        VdsAgent.onSetViewVisibility(textShareMapButton, shareButtonVisibility);
        floatViewModel.holder.imageZoomButton.setOnClickListener(floatViewModel::onZoomClick);
        // The upload click uses the activity captured when showGoneCity ran.
        floatViewModel.holder.textUpload.setOnClickListener(view -> UserProfileFloatViewModel.onUploadClick(activity, view));
        floatViewModel.holder.textShareMapButton.setOnClickListener(UserProfileFloatViewModel::onShareMapClick);
    }

    /**
     * Applies an edited profile straight to the base info views without a reload. A gender of "1"
     * shows the male string and any other value the female one. City and gender are joined with a
     * spaced dot, and an empty introduction hides the description line (GONE).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyChangedUserProfile(ModifyUserEntity modifyUserEntity) {
        if (baseInfoModel != null && modifyUserEntity != null) {
            ImageLoader.load(true, baseInfoModel.holder.imageUserAvatar, modifyUserEntity.getAvatar());
            baseInfoModel.holder.textMainTitle.setText(modifyUserEntity.getNickName());
            String sex = CommonUtils.getString("1".equals(modifyUserEntity.getGender()) ? R.string.male : R.string.female);
            baseInfoModel.holder.textCityAndGender.setText(MessageFormat.format("{0}  ·  {1}", modifyUserEntity.getReg_city(), sex));
            baseInfoModel.holder.textUserDescInfo.setText(modifyUserEntity.getIntroduction());
            TextView textUserDescInfo = baseInfoModel.holder.textUserDescInfo;
            int visibility = TextUtils.isEmpty(modifyUserEntity.getIntroduction()) ? View.GONE : View.VISIBLE;
            textUserDescInfo.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(textUserDescInfo, visibility);
            //位置等级 badge更新
            baseInfoModel.positionBadgeTips();
        }
    }

    /**
     * An empty timestamp is ignored, so the current title stays; the offset listener in initViews
     * is what clears it at offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitleBarTextEvent(TitleBarChangeEvent event) {
        if (titleBarModel != null) {
            if (!TextUtils.isEmpty(event.getShowTimestamp())) {
                titleBarModel.setTitle(event.getShowTimestamp());
            }
        }
    }

    /**
     * A non-empty topic is passed to every tab page so each can remove that picture; empty topics
     * do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deletePictureEvent(TopicEvent topicEvent) {
        if (tabPageModel != null) {
            if (!TextUtils.isEmpty(topicEvent.topic)) {
                String topic = topicEvent.topic;
                if (!CommonUtils.isEmptyList(tabPageModel.tabFragments)) {
                    for (UserProfileTabFragment fragment : tabPageModel.tabFragments) {
                        fragment.deletePicture(topic);
                    }
                }
            }
        }
    }

    /**
     * Any UserEditItem event refreshes all tabs; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateShootingTimeEvent(UserEditItem event) {
        if (tabPageModel == null) {
            return;
        }
        tabPageModel.refreshTabFragments();
    }

    /**
     * Returns true only when the drag panel's show() reports true. Otherwise, with a tab model, a
     * presenter and a user card present, the picture container is shown for the profile uid, yet
     * false is still returned. Without a presenter or a card, it returns false at once.
     */
    public boolean handleBackPressed() {
        boolean isPressedBackKeyProcessed = false;
        if (touchDragModel != null && touchDragModel.show()) {
            //拖动视图正在显示,优先收起拖动视图
            isPressedBackKeyProcessed = true;
        }
        if (!isPressedBackKeyProcessed) {
            if (tabPageModel != null) {
                if (presenter == null || userCardItem == null) {
                    return false;
                }
                tabPageModel.showPictureContainer(presenter.getUserId(getArguments()));
            }
        }
        return isPressedBackKeyProcessed;
    }

}
