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

/**
 * Presenter for the map home screen. currentLevel holds the zoom from the last calculateMarkers
 * call and starts at 0.
 */
public class MapPresenterImpl extends MapContract.Presenter<MapRepositoryImpl> {
    public int currentLevel;

    /**
     * Returns one entry per group that has no uploaded photo: that group's first photo, flagged
     * hasUpload = false. Groups with a matched photo are left out. A null map gives an empty list,
     * and an empty group list throws on get(0).
     */
    private List<PhotoInfoBean> getUnlockPhotoInfoBeans(Map<String, List<PhotoInfoBean>> map) {
        if (map == null) {
            return new ArrayList();
        }
        List<PhotoInfoBean> arrayList = new ArrayList();
        Map bidCache = MediaDataParser.bidCache;
        PhotoInfoBean photoInfoBean;
        for (Map.Entry<String, List<PhotoInfoBean>> entry : map.entrySet()) {
            List<PhotoInfoBean> value = (List) entry.getValue();
            photoInfoBean = null;
            // A photo of the group is taken as uploaded when its file path is one of the cached asset ids
            for (Map.Entry mapEntry : (Set<Map.Entry>) bidCache.entrySet()) {
                // Asset ids are rebuilt for every cache entry within every group, so the cost
                // grows with groups times cache entries.
                List arrayList2 = new ArrayList();
                for (UploadedPicEntity.BidBean asset_id : (List<UploadedPicEntity.BidBean>) mapEntry.getValue()) {
                    arrayList2.add(asset_id.getAsset_id());
                }
                for (PhotoInfoBean photoInfoBean2 : value) {
                    if (arrayList2.contains(photoInfoBean2.filePath)) {
                        photoInfoBean = photoInfoBean2;
                        // The matched photo takes the guid of the last BidBean in that cache
                        // entry, not the guid of the matching one.
                        photoInfoBean.guide = ((UploadedPicEntity.BidBean) ((List) mapEntry.getValue()).get(((List) mapEntry.getValue()).size() - 1)).getGuid();
                        break;
                    }
                }
                if (photoInfoBean != null) {
                    break;
                }
            }
            if (photoInfoBean == null) {
                PhotoInfoBean photoInfoBean3 = (PhotoInfoBean) value.get(0);
                photoInfoBean3.hasUpload = false;
                arrayList.add(photoInfoBean3);
            }
        }
        return arrayList;
    }

    /**
     * True when both zooms fall in the same band bounded by thresholds[0..3]: (0, t0], (t0, t1],
     * (t1, t2], (t2, t3], or above t3. The first band has no lower bound on i3. For example, with
     * i2 = t0 + 1, i3 must lie in (t0, t1].
     */
    private boolean isSameLevel(int i2, int i3) {
        int[] iArr = ZoomLevel.thresholds;
        boolean z = true;
        if (i2 <= iArr[0]) {
            if (i3 <= iArr[0] && i2 > 0) {
                return true;
            }
        } else if (i2 <= iArr[1]) {
            if (i3 <= iArr[1] && i3 > iArr[0]) {
                return true;
            }
        } else if (i2 <= iArr[2]) {
            if (i3 <= iArr[2] && i3 > iArr[1]) {
                return true;
            }
        } else if (i2 <= iArr[3]) {
            if (i3 <= iArr[3] && i3 > iArr[2]) {
                return true;
            }
        } else if (i3 > iArr[3]) {
            return true;
        }
        z = false;
        return z;
    }

    /**
     * Maps each ZoomLevel ordinal to a grouping: 0 gives top groups, 1 gives level 2, 2 gives
     * default, 3 gives level 4, and 4 gives level 5. Any other ordinal falls back to the default
     * groups.
     */
    private Map<String, List<PhotoInfoBean>> groupByMapZoom(int i2) {
        int ordinal = ZoomLevel.fromZoom(i2).ordinal();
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
     * The callback runs only on success and only while a view is still attached. It always
     * receives null.
     */
    public void cancelCard(String str, final Utils.Callback<Void> callback) {
        subscribe(((MapContract.Repository) mRepository).cancelCard(str), new BaseSubscriber<DataResponse<BaseResponse>>(this.mView) {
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
    public void calculateMarkers(double d2, double d3, int i2, final boolean z) {
        calculateMarkers(i2, z, false);
    }

    public void calculateMarkers(final int i2, final boolean z, boolean z2) {
        calculateMarkers(i2, z, z2, false);
    }

    /**
     * Coordinates and zoom reach the repository as decimal strings built by concatenation. The
     * result is shown for zoom i2.
     */
    public void getGoneData(double d2, double d3, final int i2, String str) {
        Object repository = this.mRepository;
        if (repository != null) {
            subscribe(((MapContract.Repository) repository).getMapGoneData(d2 + "", d3 + "", i2 + "", str), new BaseSubscriber<DataResponse<MapGoneDataEntity>>(this.mView) {
                @Override
                public void onSuccess(DataResponse<MapGoneDataEntity> dataResponse) {
                    Object view = MapPresenterImpl.this.mView;
                    if (view != null) {
                        ((MapHomeView) view).showGoneMarkers((MapGoneDataEntity) dataResponse.data, i2, true, false);
                    }
                }
            });
        }
    }

    public void getMapCardData(final int i2, final Utils.Callback<MapCardDataEntity> callback) {
        // The card request waits for a location fix. If the repository is gone by then, the
        // request is logged and skipped.
        LocationHelper.getInstance(AppGlobals.context).requestLocation(new CardDataTask(i2, callback));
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
            if (MapPresenterImpl.this.mRepository == null) {
                LogReporter.error("MAP_HOME", "exception mRepository == null ");
                return;
            }
            MapPresenterImpl mapPresenterImpl = MapPresenterImpl.this;
            mapPresenterImpl.subscribe(((MapContract.Repository) mapPresenterImpl.mRepository).getMapCardData(aMapLocation.getLatitude(), aMapLocation.getLongitude(), zoom), new MapCardCallback(this, (LoadingView) MapPresenterImpl.this.mView));
        }
    }

    public List<PhotoInfoBean> getUnlockPhotoInfoBeans(int i2) {
        return getUnlockPhotoInfoBeans(groupByMapZoom(i2));
    }

    /**
     * z2 forces a redraw. Otherwise markers are rebuilt only when i2 leaves the band of
     * currentLevel. currentLevel is updated either way, so small zoom steps inside one band never
     * redraw.
     */
    public void calculateMarkers(int i2, boolean z, boolean z2, boolean z3) {
        if (this.mView != null) {
            if (z2 || !isSameLevel(this.currentLevel, i2)) {
                this.currentLevel = i2;
                Map<String, List<PhotoInfoBean>> groupByMapZoom = groupByMapZoom(i2);
                // A null grouping skips the redraw, even though currentLevel has already moved.
                if (groupByMapZoom != null) {
                    ((MapHomeView) this.mView).refreshNoUploadMarkers(getUnlockPhotoInfoBeans(groupByMapZoom), i2, z, groupByMapZoom, z3);
                }
            } else {
                this.currentLevel = i2;
            }
        }
    }
}
