/*
 * Runs the home map screen: it wires a map controller (mapHelper) to a locate button bar, a user
 * info header, a sliding card panel and an upload progress bar, then keeps them fed from presenter
 * callbacks, EventBus events and a LiveDataBus key. onCreateView binds the views and builds
 * mapHelper, and initParams then reads mapHelper and sets its card model, so it needs onCreateView
 * to have run first. Each time the fragment is shown or resumed, initData reloads the city info
 * and the first page of cards. A finished upload from the map moves the camera one level deeper
 * onto the post's place and plays an unlock animation there.
 */
package com.pelrotia.pott.core.home.fragment.map.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.talvetra.pott.base.LiveDataBus;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.model.UploadProgressModel;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapSVGACallback;
import com.pelrotia.pott.core.home.fragment.map.model.MapBtnModel;
import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;
import com.pelrotia.pott.core.home.fragment.map.model.MapUserInfoModel;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.StrokeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.map.AbstractMapView;
import app.map.BaseMapController;
import app.map.MarkerInfoBean;
import com.pelrotia.pott.framework.permission.PermissionHelper;
import app.ui.recycler.sticky.StickyItemDecoration;
import app.ui.list.LoadMoreAdapter;
import app.common.album.Constants;
import app.photo.upload.TagManager;
import app.update.AppUpdateManager;
import app.client.core.common.event.MapScreenShotEvent;
import com.pelrotia.pott.common.event.RefreshFeedEvent;
import com.pelrotia.pott.common.event.ToggleEvent;
import com.pelrotia.pott.common.event.UploadEvent;
import app.jalnovan.main.feature.AppGlobals;
import app.core.base.module.home.map.contract.MapHomeView;
import app.home.map.card.GoneDataCallback;
import app.home.map.card.MapCardPresenter;
import app.home.map.card.MapCardScrollListener;
import app.home.map.card.MapCardTapListener;
import app.home.map.card.MapSvgaTarget;
import app.home.map.card.PanelStateListener;
import map.fragment.refresh.MapRefreshTask;
import app.filter.ui.ImageLoader;
import app.platform.base.AppContextHolder;
import app.util.ParseUtils;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapFragment extends BaseCommonFragment<MapPresenterImpl> implements MapHomeView {
    public final String tag = "MapFragment";

    @BindView(R.id.rl_map)
    public RelativeLayout rlMap;
    @BindView(R.id.up_panel_layout)
    public SlidingUpPanelLayout upPanelLayout;
    @BindView(R.id.card_go_setting)
    public CardView cardGoSetting;
    @BindView(R.id.layout_info)
    public LinearLayout layoutInfo;
    @BindView(R.id.layout_btn)
    public RelativeLayout layoutBtn;
    @BindView(R.id.rl_card)
    public LinearLayout rlCard;
    @BindView(R.id.layout_upload)
    public LinearLayout layoutUpload;

    /**
     * Owns the map controller and marker state; built in onCreateView and used by nearly every
     * handler, mostly with a null check only on its map field.
     */
    public MapCardPresenter mapHelper;
    public MapBtnModel btnModel;
    public MapCardModel cardModel;
    public MapUserInfoModel userInfoModel;

    /**
     * Stays true until the fragment first becomes visible, so the card panel is anchored on every
     * later show but not on the first one.
     */
    public boolean isFirstShow = true ;

    /**
     * Guards initData, which runs on every show and resume, so the LiveDataBus observer is
     * registered only once.
     */
    private boolean notifyPhotoObserved;

    public UploadProgressModel uploadModel;


    /**
     * 地图中心点经纬度
     */
    public double lat, lng;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_map;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initParams() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        // The locate button acts only when the user's global location lies inside the map's
        // bounds; otherwise a tap does nothing.
        btnModel = new MapBtnModel(this.layoutBtn, v -> {
            MapCardPresenter helper = mapHelper;
            BaseMapController map = helper.map;
            if (map != null && map.isInBounds(AppGlobals.getLatitude(), AppGlobals.getLongitude())) {
                helper.manualLocate = true;
                // zoom to the first level above the current one, or back to the first level
                boolean zoomed = false;
                for (int level : MapCardPresenter.ZOOM_LEVELS) {
                    if (((AbstractMapView) helper.map).currentType < level) {
                        helper.map.setMapType(level);
                        zoomed = true;
                        break;
                    }
                }
                // No level was above the current type, so the cycle wraps; for example, with
                // levels 4, 8 and 12 and a current type of 12, the type goes back to 4.
                if (!zoomed) {
                    helper.map.setMapType(MapCardPresenter.ZOOM_LEVELS[0]);
                }
            }
        });
        userInfoModel = new MapUserInfoModel(layoutInfo);


        new PermissionHelper(this);

        MapUserInfoModel infoModel = userInfoModel;
        View itemView = infoModel.holder.itemView;
        itemView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infoModel.holder.itemView.getLayoutParams();
        // A top margin equal to the status bar height keeps the header below the status bar.
        layoutParams.topMargin = ScreenUtils.getStatusBarHeight();
        infoModel.holder.itemView.setLayoutParams(layoutParams);
        infoModel.holder.tvAreaTip.setText(ScreenUtils.getString(R.string.home_photowall_areatip));
        AppUpdateManager longClickHandler = new AppUpdateManager();
        infoModel.holder.imageAvatarMap.setOnLongClickListener(view -> MapUserInfoModel.openDebugIfAllowed(longClickHandler, view));

        // Centres the map on a photo's coordinates; newLatLng moves only the centre and leaves the
        // zoom as it is.
        btnModel.photoCallback = bean -> {
            MapCardPresenter helper = mapHelper;
            double targetLat = bean.getLat();
            double targetLng = bean.getLng();
            BaseMapController map = helper.map;
            // The map may not exist yet, because it is created only when onResume finds the
            // permission granted.
            if (map != null) {
                ((AbstractMapView) map).map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(targetLat, targetLng)));
            }
        };

        // The card list stays hidden until the KEY_HOME_NOTIFY_PHOTO observer in initData shows
        // it; the button bar keeps its space but is not drawn.
        rlCard.setVisibility(View.GONE);
        layoutBtn.setVisibility(View.INVISIBLE);

        // A change in card visibility both switches the button bar state and toggles the highlight
        // of the selected marker.
        cardModel = new MapCardModel(upPanelLayout, this.rlCard, visible -> {
            btnModel.onCardChanged(visible.booleanValue());
            mapHelper.highlightMarker(visible.booleanValue());
        }, entity -> {

        });
        cardModel.presenter = presenter;
        getContext();

        MapCardModel card = cardModel;
        // The panel starts hidden, and later code moves it to collapsed, anchored or expanded.
        card.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        card.panelLayout.addPanelSlideListener(new PanelStateListener(card));
        card.panelLayout.setFadeOnClickListener(view -> card.onCollapseClick(view));
        MapCardModel.ViewHolder holder = card.holder;
        LoadMoreAdapter adapter = MapCardModel.cards;
        (adapter.recyclerView = holder.recyclerView).setAdapter(adapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.context));
        holder.recyclerView.setOnLoadMoreListener(() -> card.loadMore());
        holder.recyclerView.setItemAnimator(null);
        holder.recyclerView.addOnScrollListener(new MapCardScrollListener(card));
        card.holder.container.setDataCallback(data -> card.updateStickyTitle(data));
        StickyItemDecoration decoration = new StickyItemDecoration(card.holder.container);
        decoration.stickyCallback = new MapCardTapListener(card);
        card.holder.recyclerView.addItemDecoration(decoration);
        // Cached card data from preferences is bound first so the panel has content at once; the
        // page 0 request below then replaces it with fresh data.
        card.bindEntity(JsonUtils.fromJson(AppGlobals.getPottPreferences().preferences.getString("MapCardModelDataCache", ""),
                MapCardDataEntity.class), -1, true);
        card.presenter.getMapCardData(0, data -> card.showEntity(data));
        // The controller needs the card model to highlight markers and react to card selection, so
        // it is set only after the card is fully set up.
        mapHelper.model = cardModel;

        if (AppGlobals.mediaTaskHelper.isReady()) {
            cardModel.clearSelection();
        }

        // The upload model takes the activity after setupViews, and onPicUploadSuccess later
        // starts uploads through it.
        uploadModel = new UploadProgressModel(layoutUpload, false, entity -> {
        });
        uploadModel.setupViews();
        uploadModel.activity = getActivity();
    }

    /**
     * Runs on the posting thread, as no thread mode is given, and reloads the cards for each feed
     * refresh event.
     */
    @Subscribe
    public void onCardClick(RefreshFeedEvent event) {
        cardModel.reload();
    }

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws if the base class returns no view; the bind fills the @BindView
        // fields that are used below.
        ButterKnife.bind(this, Objects.requireNonNull(root));

        // Built only after binding, because it takes the rlMap container.
        mapHelper = new MapCardPresenter(rlMap, v -> {

        });
        mapHelper.context = getContext();
        mapHelper.activity = getActivity();
        MapCardPresenter helper = mapHelper;
        helper.presenter = presenter;

        helper.onViewRecycled();

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EventBus link that initParams began; the MapView is
        // destroyed only if a map was ever created.
        EventBus.getDefault().unregister(this);
        BaseMapController map = mapHelper.map;
        if (map != null) {
            ((AbstractMapView) map).mapView.onDestroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String log = "onHiddenChanged: " + hidden;
        // Hiding needs no work; only showing the fragment refreshes it.
        if (hidden){
            return;
        }

        if (!isFirstShow){
            MapCardModel card = cardModel;
            if(card != null) {
                card.anchorPanel();
            }
        }

        isFirstShow = false ;

        // Refreshes the notification count and clears the home badge each time the map is shown,
        // as onResume also does.
        AppGlobals.notifyManager.refresh();
        ((HomeActivity) Objects.requireNonNull(getActivity())).updateNotifyBadge(0);

        initData();

        //查看是否有其他页面通过intent 传递参数进来的 解锁抛图的动画
        Intent intent = Objects.requireNonNull(getActivity()).getIntent();
        // A zero value means the extra is absent, so a target latitude or longitude of exactly 0
        // is treated as not given.
        double Centerlat = intent.getDoubleExtra("lat", 0);
        double Centerlng = intent.getDoubleExtra("lng", 0);
        int level = intent.getIntExtra("level", 0);
        boolean isMark = intent.getBooleanExtra("isMark", false);
        boolean isFirstUnlock = intent.getBooleanExtra("isFirstUnlock", false);
        String gone = intent.getStringExtra("gone");

        // All three values and a map are needed to jump to the target; after the jump, the extras
        // are zeroed and the intent is stored back, so the same unlock does not replay on the next
        // show.
        if (Centerlat != 0 && Centerlng != 0 && level != 0 && mapHelper.map != null) {
            lat = Centerlat;
            lng = Centerlng;
            mapHelper.map.moveCamera(Centerlat, Centerlng, level);

            intent.putExtra("lat", 0);
            intent.putExtra("lng", 0);
            intent.putExtra("level", 0);
            intent.putExtra("lastPhoto", "");
            intent.putExtra("gone", "");
            getActivity().setIntent(intent);

            PhotoInfoBean infoBean = new PhotoInfoBean();
            infoBean.lat = Centerlat;
            infoBean.lng = Centerlng;
            // An isMark request moves the camera only, without the unlock animation; -1 is passed
            // as the type for this path.
            if (!isMark) {
                showPhotoUnlockAnimation(infoBean, gone, -1);
            }
            if (isFirstUnlock) {
                btnModel.holder.imageShareMap.setImageResource(R.drawable.svg_red_envelope);
            }
        }
    }

    @Subscribe
    public void onLocationChanged(AMapLocation location) {
        // Only the first fix is used, while the centre is still 0/0; this handler assumes
        // mapHelper.map already exists.
        if (lat == 0 && lng == 0) {
            lat = location.getLatitude();
            lng = location.getLongitude();

            LogReporter.error("TAG_HOME_MAP", "地图还没有 拿到定位 重新定位:" + lat + "/" + lng);
            BaseMapController map1 = mapHelper.map;
            map1.moveCamera(lat, lng, ((AbstractMapView) map1).currentType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseMapController map = mapHelper.map;
        if (map != null) {
            // Pauses map rendering while the fragment is paused; onResume's initMapIfPermitted
            // covers the other side.
            map.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String log = "onResume: " + isHidden();

        // onHiddenChanged and onResume can both call initData, so initData must tolerate being run
        // more than once.
        mapHelper.initMapIfPermitted();

        if (!isHidden()) {
            initData();

            AppGlobals.notifyManager.refresh();
            ((HomeActivity) Objects.requireNonNull(getActivity())).updateNotifyBadge(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPic(ToggleEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicUploadSuccess(TagManager.UploadItem uploadEntity) {
        MapCardModel card = cardModel;
        card.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // The post's place comes from its first photo or video, taken before the upload starts:
        // a single photo leaves the item's list once it is sent.
        List<? extends PhotoInfoBean> media = uploadEntity.getParam().isVideo() ? uploadEntity.getParam().getVideos() : uploadEntity.getParam().getPhotos();
        // An empty or absent media list gives a blank bean, so the place names copied below are
        // just its default values.
        PhotoInfoBean place = media == null || media.isEmpty() ? new PhotoInfoBean() : media.get(0);

        uploadModel.startUploadWithOptions(uploadEntity, false, entity -> {
            PhotoInfoBean feedGoneDataBean = new PhotoInfoBean();
            // Without a homepage sign in the result, nothing moves or animates; only the pending
            // marker step below runs.
            if (entity.getHomepageSign() != null) {
                feedGoneDataBean.setLat(entity.getHomepageSign().getLat());
                feedGoneDataBean.setLng(entity.getHomepageSign().getLng());
                feedGoneDataBean.country = place.country;
                feedGoneDataBean.province = place.province;
                feedGoneDataBean.city = place.city;
                feedGoneDataBean.business = place.business;
                feedGoneDataBean.ADDRESS = place.ADDRESS;
                try {
                    // If building the image URL fails, the bean has no file path but the animation
                    // still runs.
                    feedGoneDataBean.setFilePath(AppGlobals.getImageUrlWithParam(false, entity.getGuid(), Constants.M));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The camera goes one level deeper than the current type; for example, type 5
                // zooms to 6, and zoom - 1 hands the pre-upload type 5 to the animation.
                final int zoom = ((AbstractMapView) mapHelper.map).currentType + 1;

                mapHelper.highlightMarker(true);

                BaseMapController map = mapHelper.map;
                double signLat = entity.getHomepageSign().getLat();
                double signLng = entity.getHomepageSign().getLng();
                // Sets the label from the map type at the time the callback runs: 1-3 country, 4-5
                // province, 6-9 city, 10-11 business, anything else the address; for example, type
                // 7 shows the city.
                Utils.Callback<CameraPosition> cameraCallback = position -> {
                    String tipCopy;
                    BaseMapController map1 = mapHelper.map;
                    if (map1 == null) {
                        tipCopy = "";
                    } else
                        switch (((AbstractMapView) map1).currentType) {
                            case 1:
                            case 2:
                            case 3:
                                tipCopy = feedGoneDataBean.country;
                                break;
                            case 4:
                            case 5:
                                tipCopy = feedGoneDataBean.province;
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                tipCopy = feedGoneDataBean.city;
                                break;
                            case 10:
                            case 11:
                                tipCopy = feedGoneDataBean.business;
                                break;
                            default:
                                tipCopy = feedGoneDataBean.ADDRESS;
                                break;
                        }

                    showPhotoUnlockAnimation(feedGoneDataBean, tipCopy, zoom - 1);
                };
                AbstractMapView aMapController = (AbstractMapView) map;
                // The callback is set before animateCamera starts, so it is in place for the move
                // that follows.
                aMapController.cameraCallback = cameraCallback;
                aMapController.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(signLat, signLng), zoom));
                UiThreadPoster.postDelayed(new MapRefreshTask(this), 1000L);

            }
            // Hides the first marker equal to the pending one or for the same place, per
            // isSameGone, then clears the pending marker so it is handled only once.
            MarkerInfoBean pendingMarker = mapHelper.pendingMarker;
            if (pendingMarker != null) {
                for (Map.Entry<Marker, MarkerInfoBean> markerMarkerInfoBeanEntry : ((AbstractMapView) mapHelper.map).markerInfos.entrySet()) {
                    if (markerMarkerInfoBeanEntry.getValue().equals(pendingMarker) || markerMarkerInfoBeanEntry.getValue().isSameGone(pendingMarker)) {
                        markerMarkerInfoBeanEntry.getKey().setVisible(false);
                        String log = "hideMark: " + pendingMarker.toString();
                        break;
                    }
                }
                mapHelper.pendingMarker = null;
            }

        });
    }

    @Subscribe
    public void onReceiveMapScreenShotEvent(MapScreenShotEvent event) {
        cardModel.handleScreenShot(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(UploadEvent event) {
        // Only uploads flagged as started from the map lead to the map animation.
        if (event.uploadTask.getParam().isFromMap()) {
            onPicUploadSuccess(event.uploadTask);
        }
    }

    @Override
    public void initData() {
        if (!notifyPhotoObserved) {
            notifyPhotoObserved = true;
            // Observes with this fragment as the lifecycle owner, and each notify-photo signal
            // clears the card selection and shows the card list.
            LiveDataBus.get()
                    .with("KEY_HOME_NOTIFY_PHOTO", Boolean.class)
                    .observe(this, aBoolean -> {
                        cardModel.clearSelection();
                        rlCard.setVisibility(View.VISIBLE);
                    });
        }
        AppGlobals.loadGoneCity(false, goneCityEntity -> {
            // A null city result is ignored, so the header and cards keep their last data.
            if (goneCityEntity == null) {
                return;
            }
            String log = "onSuccess: " + goneCityEntity.toString();

            userInfoModel.bindCityInfo(goneCityEntity);

            MapCardModel card = cardModel;
            card.presenter.getMapCardData(0, data -> card.showEntity(data));
        });
    }

    @Override
    public void showGoneMarkers(MapGoneDataEntity data, int type, boolean needLoadCard, boolean clear) {
        List<MapGoneDataEntity.GoneDataBean> goneData = data.getGone_data();
        if (goneData == null || goneData.size() == 0) {
            return;
        }
        for (MapGoneDataEntity.GoneDataBean goneDatum : goneData) {
            if (goneDatum.getSignType() != 1) {
                continue;
            }

            try {
                String url = AppGlobals.getImageUrl(false, goneDatum.getLast_photo());
                mapHelper.addGoneMarker(goneDatum, url, type, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (clear) {
            mapHelper.recenterMap();
        }

    }

    @Override
    public void refreshNoUploadMarkers(List<PhotoInfoBean> data, int type, boolean isTopData, Map<String, List<PhotoInfoBean>> datas, boolean isClear) {
        String log = "refreshNoUploadMarkers: " + data.size();
        MapCardPresenter helper = mapHelper;
        BaseMapController map1 = helper.map;
        if (map1 != null) {
            helper.photos = data;

            map1.clearMarkers();

            for (PhotoInfoBean item : data) {
                View markerView = View.inflate(helper.context, R.layout.svga_pott_no_more_tip, null);
                StrokeTextView tvContent = (StrokeTextView) markerView.findViewById(R.id.tv_content);

                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        tvContent.setText(item.country);
                        break;
                    case 4:
                    case 5:
                        tvContent.setText(item.province);
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        tvContent.setText(item.city);
                        break;
                    case 10:
                    case 11:
                        tvContent.setText(item.distinct);
                        break;
                    default:
                        tvContent.setText(item.business);
                        break;
                }
                // The coordinates go through string form into ParseUtils.parseDouble before
                // reaching the map.
                helper.map.addMarker(markerView, ParseUtils.parseDouble("" + item.lat), ParseUtils.parseDouble("" + item.lng),
                        new MarkerInfoBean(type, item, tvContent.getText().toString()), isTopData);
                if (isClear || helper.firstLoad) {
                    helper.recenterMap();
                    helper.firstLoad = false;
                }
            }
        }

        if (mapHelper.map != null) {
            btnModel.bindTabs(datas, ((AbstractMapView) mapHelper.map).currentType);
        }
    }

    /**
     * 解锁在地图上的动画效果
     */
    public final void showPhotoUnlockAnimation(PhotoInfoBean infoBean, String city, int type) {
        // A detached fragment has no activity to host the animation, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        MapCardPresenter helper = mapHelper;
        // Runs when the animation ends: the panel opens fully, and if the fragment is visible and
        // cards were loaded before, page 0 is fetched again to refresh them.
        Utils.Callback<Void> onFinished = v -> {
            MapCardModel card = cardModel;
            card.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

            if (!isHidden()) {
                MapCardModel currentCard = cardModel;
                if (currentCard.mapCardData != null) {
                    currentCard.presenter.getMapCardData(0, data -> currentCard.refreshEntity(data));
                }
            }
        };
        if (helper.map != null) {
            SVGAImageView svgaView = new SVGAImageView(helper.activity);
            MapSVGACallback callback = new GoneDataCallback(helper, type, infoBean, city, onFinished);
            // The SVGA animation plays once; GoneDataCallback receives the type, place label and
            // finish action.
            svgaView.setLoops(1);
            svgaView.setCallback(callback);
            int size = AppContextHolder.context.getResources().getDimensionPixelSize(R.dimen.map_unlock_svga_size);
            ((RelativeLayout) helper.holder.itemView).addView(svgaView, size, size);
            BaseMapController map = helper.map;
            double photoLat = infoBean.getLat();
            double photoLng = infoBean.getLng();
            Point point = ((AbstractMapView) map).map.getProjection().toScreenLocation(new LatLng(photoLat, photoLng));
            // Half the size centres the square on the photo's screen point; for example, a size of
            // 301 px gives an offset of 150 px.
            int halfSize = size >> 1;
            svgaView.setX(point.x - halfSize);
            svgaView.setY(point.y - halfSize);
            View photoView = View.inflate(helper.context, R.layout.layout_map_unlock_photo, null);
            ImageView ivPhoto = (ImageView) photoView.findViewById(R.id.iv_unlock_photo);
            // The photo is loaded into ivPhoto, and then Glide loads the same path with full disk
            // caching and passes it to MapSvgaTarget along with the photo view and the SVGA view.
            ImageLoader.load(AppContextHolder.context, infoBean.getFilePath(), ivPhoto);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AppContextHolder.context).load(infoBean.getFilePath()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .into(new MapSvgaTarget(helper, ivPhoto, ivPhoto, "mapImgUnlock.svga", photoView, svgaView));
        }
    }
}
