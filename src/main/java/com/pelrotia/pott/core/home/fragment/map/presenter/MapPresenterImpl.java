/*
 * Turns the current map zoom into a grouping of local photos, keeps one photo per group that has
 * no upload yet, and passes the result to the view as markers. It also relays server requests
 * through the repository to the view: cancelling a card, fetching gone-data, and fetching nearby
 * cards. calculateMarkers uses currentLevel as shared state: it checks the new zoom's band against
 * it, picks a grouping with groupByMapZoom, filters it with getUnlockPhotoInfoBeans, and calls
 * refreshNoUploadMarkers. Card data needs a location fix first, so getMapCardData asks
 * LocationHelper for one and CardDataTask then subscribes to the repository.
 */
package com.pelrotia.pott.core.home.fragment.map.presenter;

import androidx.lifecycle.Lifecycle;

import com.amap.api.location.AMapLocation;
import com.pelrotia.pott.common.entity.UploadedPicEntity;
import com.pelrotia.pott.core.home.fragment.map.MapContract;
import com.pelrotia.pott.core.home.fragment.map.entity.MapCardDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.repository.MapRepositoryImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.http.common.MediaDataParser;
import app.core.base.module.home.map.contract.MapHomeView;
import map.card.callback.MapCardCallback;
import app.common.album.LocationHelper;
import app.core.base.util.geo.ZoomLevel;
import app.log.upload.LogReporter;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapPresenterImpl extends MapContract.Presenter<MapRepositoryImpl> {
    /**
     * Last zoom given to the four-argument calculateMarkers, starting at 0. While it is 0 and 0
     * lies in the first band, the first call always redraws, because that band also needs oldZoom
     * above 0.
     */
    public int currentLevel;

    /**
     * Returns, for each group with no photo matching a cached asset id, its first photo with
     * hasUpload set to false. Matched groups are left out, and a null map gives an empty list.
     * Each group needs at least one photo, since value.get(0) is read when nothing matched.
     */
    private List<PhotoInfoBean> getUnlockPhotoInfoBeans(Map<String, List<PhotoInfoBean>> map) {
        if (map == null) {
            return new ArrayList();
        }
        List<PhotoInfoBean> notUploaded = new ArrayList();
        Map bidCache = MediaDataParser.bidCache;
        PhotoInfoBean photoInfoBean;
        for (Map.Entry<String, List<PhotoInfoBean>> entry : map.entrySet()) {
            List<PhotoInfoBean> value = entry.getValue();
            // Reset for each group so that a match found in an earlier group is not carried over.
            photoInfoBean = null;
            // A photo of the group is taken as uploaded when its file path is one of the cached asset ids
            for (Map.Entry mapEntry : (Set<Map.Entry>) bidCache.entrySet()) {
                // Ids are gathered again for each cache entry, so a photo only matches ids within
                // one entry.
                List assetIds = new ArrayList();
                for (UploadedPicEntity.BidBean asset_id : (List<UploadedPicEntity.BidBean>) mapEntry.getValue()) {
                    assetIds.add(asset_id.getAsset_id());
                }
                for (PhotoInfoBean candidate : value) {
                    if (assetIds.contains(candidate.filePath)) {
                        photoInfoBean = candidate;
                        // guide comes from the entry's last bid, not from the matching one. For
                        // bids [a, b] where a matches, the guid of b is used.
                        photoInfoBean.guide = ((UploadedPicEntity.BidBean) ((List) mapEntry.getValue()).get(((List) mapEntry.getValue()).size() - 1)).getGuid();
                        break;
                    }
                }
                // The first matching cache entry ends the search for this group.
                if (photoInfoBean != null) {
                    break;
                }
            }
            if (photoInfoBean == null) {
                PhotoInfoBean firstPhoto = value.get(0);
                firstPhoto.hasUpload = false;
                notUploaded.add(firstPhoto);
            }
        }
        return notUploaded;
    }

    /**
     * True when both zooms fall in the same band bounded by thresholds[0..3]: (0, t0], (t0, t1],
     * (t1, t2], (t2, t3], or above t3. The first band has no lower bound on newZoom. For example, with
     * oldZoom = t0 + 1, newZoom must lie in (t0, t1].
     */
    private boolean isSameLevel(int oldZoom, int newZoom) {
        int[] thresholds = ZoomLevel.thresholds;
        if (oldZoom <= thresholds[0]) {
            if (newZoom <= thresholds[0] && oldZoom > 0) {
                return true;
            }
        } else if (oldZoom <= thresholds[1]) {
            if (newZoom <= thresholds[1] && newZoom > thresholds[0]) {
                return true;
            }
        } else if (oldZoom <= thresholds[2]) {
            if (newZoom <= thresholds[2] && newZoom > thresholds[1]) {
                return true;
            }
        } else if (oldZoom <= thresholds[3]) {
            if (newZoom <= thresholds[3] && newZoom > thresholds[2]) {
                return true;
            }
        } else if (newZoom > thresholds[3]) {
            return true;
        }
        return false;
    }

    /**
     * Maps the ZoomLevel band ordinal to a grouping: 0 by country, 1 getByLevel(2), 2 by city, 3
     * getByLevel(4), 4 getByLevel(5). Any other ordinal falls back to the city map.
     */
    private Map<String, List<PhotoInfoBean>> groupByMapZoom(int zoom) {
        int ordinal = ZoomLevel.fromZoom(zoom).ordinal();
        if (ordinal == 0) {
            return AppGlobals.mediaTaskHelper.getCountryMap();
        }
        if (ordinal == 1) {
            return AppGlobals.mediaTaskHelper.getByLevel(2);
        }
        if (ordinal == 2) {
            return AppGlobals.mediaTaskHelper.getCityMap();
        }
        if (ordinal != 3) {
            return ordinal != 4 ? AppGlobals.mediaTaskHelper.getCityMap() : AppGlobals.mediaTaskHelper.getByLevel(5);
        }
        return AppGlobals.mediaTaskHelper.getByLevel(4);
    }

    /**
     * This subscriber overrides only onSuccess, so callback gets null after success, and only
     * while a view is attached.
     */
    public void cancelCard(String cardId, final Utils.Callback<Void> callback) {
        subscribe(mRepository.cancelCard(cardId), new BaseSubscriber<DataResponse<BaseResponse>>(this.mView) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> dataResponse) {
                if (MapPresenterImpl.this.mView != null && callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    @Override
    public void init(MapHomeView view, Lifecycle lifecycle) {
        super.init(view, lifecycle);
    }

    @Override
    public void calculateMarkers(double latitude, double longitude, int zoomLevel, final boolean isTopData) {
        // Latitude and longitude are ignored. The redraw is neither forced nor clearing.
        calculateMarkers(zoomLevel, isTopData, false);
    }

    public void calculateMarkers(final int zoomLevel, final boolean isTopData, boolean forceRedraw) {
        calculateMarkers(zoomLevel, isTopData, forceRedraw, false);
    }

    /**
     * Coordinates and zoom reach the repository as decimal strings built by concatenation. The
     * result is shown for zoomLevel.
     */
    public void getGoneData(double lat, double lng, final int zoomLevel, String deviceId) {
        // Without a repository nothing is requested and the view gets no gone-markers.
        Object repository = this.mRepository;
        if (repository != null) {
            subscribe(((MapContract.Repository) repository).getMapGoneData(lat + "", lng + "", zoomLevel + "", deviceId), new BaseSubscriber<DataResponse<MapGoneDataEntity>>(this.mView) {
                @Override
                public void onSuccess(DataResponse<MapGoneDataEntity> dataResponse) {
                    Object view = MapPresenterImpl.this.mView;
                    if (view != null) {
                        ((MapHomeView) view).showGoneMarkers(dataResponse.data, zoomLevel, true, false);
                    }
                }
            });
        }
    }

    public void getMapCardData(final int start, final Utils.Callback<MapCardDataEntity> callback) {
        // start is stored as the task's zoom and later sent as the third argument of
        // getMapCardData. The request waits for the location fix.
        LocationHelper.getInstance(AppGlobals.context).requestLocation(new CardDataTask(start, callback));
    }

    /**
     * Asks for the cards near a location fix at the given zoom; MapCardCallback hands the reply
     * (null on failure) to callback.
     */
    public class CardDataTask implements Utils.Callback<AMapLocation> {
        public final int zoom;
        public final Utils.Callback<MapCardDataEntity> callback;

        public CardDataTask(int zoom, Utils.Callback<MapCardDataEntity> callback) {
            this.zoom = zoom;
            this.callback = callback;
        }

        @Override
        public void onResult(AMapLocation aMapLocation) {
            // On this path the request is dropped after logging, and callback is never called.
            if (MapPresenterImpl.this.mRepository == null) {
                LogReporter.error("MAP_HOME", "exception mRepository == null ");
                return;
            }
            MapPresenterImpl mapPresenterImpl = MapPresenterImpl.this;
            mapPresenterImpl.subscribe(mapPresenterImpl.mRepository.getMapCardData(aMapLocation.getLatitude(), aMapLocation.getLongitude(), zoom), new MapCardCallback(this, MapPresenterImpl.this.mView));
        }
    }

    /**
     * Public entry that applies the no-upload filter to the grouping for zoom.
     */
    public List<PhotoInfoBean> getUnlockPhotoInfoBeans(int zoom) {
        return getUnlockPhotoInfoBeans(groupByMapZoom(zoom));
    }

    /**
     * forceRedraw forces a redraw. Otherwise markers are rebuilt only when zoomLevel leaves the band of
     * currentLevel. currentLevel is updated either way, so small zoom steps inside one band never
     * redraw.
     */
    public void calculateMarkers(int zoomLevel, boolean isTopData, boolean forceRedraw, boolean isClear) {
        // With no view attached the call does nothing, and currentLevel keeps its old value.
        if (this.mView != null) {
            if (forceRedraw || !isSameLevel(this.currentLevel, zoomLevel)) {
                this.currentLevel = zoomLevel;
                Map<String, List<PhotoInfoBean>> groupByMapZoom = groupByMapZoom(zoomLevel);
                // A null grouping skips the refresh, even though currentLevel has already moved to
                // zoomLevel.
                if (groupByMapZoom != null) {
                    this.mView.refreshNoUploadMarkers(getUnlockPhotoInfoBeans(groupByMapZoom), zoomLevel, isTopData, groupByMapZoom, isClear);
                }
            } else {
                this.currentLevel = zoomLevel;
            }
        }
    }
}
