/*
 * Turns map events into actions on one MapCardPresenter. Marker taps close the tips, open the
 * photo picker or call Router.openMapGo. Region changes and camera changes reload markers and gone
 * data and refresh the tip. All state lives in the owner; this listener only reads and writes its
 * fields.
 */
package app.home.map.card;

import android.app.ActivityOptions;
import android.content.Intent;

import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;
import com.pelrotia.pott.core.photoselect.view.PhotoSelectFloatActivity;

import app.common.album.Router;
import app.map.AbstractMapView;
import app.map.MapCallback;
import app.map.MarkerInfoBean;
import app.jalnovan.main.feature.AppGlobals;

public class MapEventListener implements MapCallback {
    public final MapCardPresenter owner;

    public MapEventListener(MapCardPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onTargetSelected(MarkerInfoBean markerInfo) {
        if (markerInfo==null) {
            return;
        }
        if (owner.map==null) {
            return;
        }
        // A clear marker closes the tip. Its id goes to setCustomStyle and the close time is
        // stored, so shouldShowTips returns false for a day.
        if (markerInfo.isClear()) {
            owner.map.setCustomStyle(owner.markerId);
            owner.recordTipsClosed();
        } else {
            // A marker with no bean is kept as pendingMarker and sent to the photo picker with a
            // scene transition. A bean with signType 1 goes to Router.openMapGo, and any other
            // signType does nothing.
            if (markerInfo.getBean()==null) {
                owner.pendingMarker = markerInfo;
                Intent intent = new Intent(owner.activity, PhotoSelectFloatActivity.class);
                intent.putExtra("marker",markerInfo);
                owner.activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(owner.activity).toBundle());
            } else {
                if (markerInfo.getBean().getSignType()==1){
                    Router.openMapGo(markerInfo);
                }
            }
        }
    }

    @Override
    public void onRegionEnded(int mapLevel, double lat, double lng) {
        if (owner.map==null) {
            return;
        }
        String message = "onCoreZoomChanged: " + lat + " " + lng;

        // forceRefresh is cleared only after both calculateMarkers and onMapStateChanged have read
        // it, so one forced refresh covers markers and tip together.
        owner.zoom = mapLevel;
        owner.presenter.calculateMarkers(((AbstractMapView)owner.map).currentType, true,owner.forceRefresh);
        owner.presenter.getGoneData(lat, lng,
                mapLevel, AppGlobals.getDeviceIdentifier());
        MapCardPresenter.onMapStateChanged(owner, lat, lng);
        owner.forceRefresh=false;
    }

    @Override
    public void onCameraMoving() {
        // Every camera movement calls onClose with null.
        owner.onClose.call(null);
    }

    @Override
    public void onCenterChanged(double lat,double lng) {
    }

    @Override
    public void onCameraSettled(float rotateAngle,float tiltAngle,double lat, double lng, float zoom) {
        MapCardPresenter.onMapStateChanged(owner, lat, lng);
    }

    /**
     * Gone data is requested when a region starts as well as when it ends.
     */
    @Override
    public void onRegionStarted(int level, double lat, double lng) {
        ((MapPresenterImpl) MapCardPresenter.getMapInstance(owner)).getGoneData(lat,lng,level, AppGlobals.getDeviceIdentifier());
    }

}
