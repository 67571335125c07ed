/*
 * Adds a gone-data marker for one photo once an SVGA playback ends, then refreshes the map around
 * it. It first waits for AppGlobals.mediaTaskHelper to report that its tasks are finished. It then
 * runs two nested UiThreadPoster.postDelayed steps, 300 and then 800. The first builds a
 * GoneDataBean from the photo and has the host add its marker. The second recalculates markers,
 * reloads gone data and calls the callback. All five fields are fixed at construction and read
 * only inside those delayed steps, so host state such as map, lat and lng is read when each step
 * runs.
 */
package app.home.map.card;

import com.pelrotia.pott.core.home.fragment.map.entity.MapGoneDataEntity;
import com.pelrotia.pott.core.home.fragment.map.entity.MapSVGACallback;
import com.pelrotia.pott.core.home.fragment.map.presenter.MapPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;
import app.map.AbstractMapView;
import app.photo.upload.AlbumDataStore;
import app.jalnovan.main.feature.AppGlobals;

public class GoneDataCallback extends MapSVGACallback {

    public final MapCardPresenter host;
    public final int zoom;
    public final PhotoInfoBean photo;
    public final String gone;
    public final Utils.Callback callback;

    public GoneDataCallback(MapCardPresenter host, int zoom, PhotoInfoBean photo, String gone, Utils.Callback callback) {
        this.host = host;
        this.zoom = zoom;
        this.photo = photo;
        this.gone = gone;
        this.callback = callback;
    }

    @Override
    public void onFinished() {
        // The marker work starts only when the helper fires its finish callback, not when
        // onFinished itself is called.
        AppGlobals.mediaTaskHelper.addFinishCallback(new AlbumDataStore.OnFinishCallback() {
            @Override
            public void onFinish() {
                UiThreadPoster.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // host.map is checked again in each delayed step, because either
                                // step runs some time after onFinished.
                                if (host.map ==null) {
                                    return;
                                }
                                String message = "onCall: " + zoom;
                                MapGoneDataEntity.GoneDataBean goneDataBean = new MapGoneDataEntity.GoneDataBean();
                                // Coordinates become strings by appending an empty string; a lat
                                // of 31.2 becomes "31.2".
                                goneDataBean.setLat(photo.lat+"");
                                goneDataBean.setLng(photo.lng+"");
                                goneDataBean.setGone(gone);
                                goneDataBean.setBid(photo.getBid());
                                goneDataBean.setSid(photo.getSID());
                                goneDataBean.setCountry(photo.getCountry());
                                goneDataBean.setProvince(photo.getProvince());
                                goneDataBean.setCity(photo.getCity());
                                // The marker's level comes from the map's currentType at this
                                // moment, not from the captured zoom, and false is passed as
                                // useAnim.
                                host.addGoneMarker(goneDataBean, photo.getFilePath(),
                                        ((AbstractMapView) host.map).currentType,false);
                                UiThreadPoster.postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (host.map == null) {
                                                    return;
                                                }
                                                ((MapPresenterImpl) MapCardPresenter.getMapView(host)).calculateMarkers(zoom, true, true,true);
                                                // Gone data is reloaded around the host's stored lat
                                                // and lng, not the photo's position; the captured
                                                // zoom reaches only calculateMarkers on the line
                                                // above.
                                                host.presenter.getGoneData(host.lat,host.lng,((AbstractMapView) host.map).currentType, AppGlobals.getDeviceIdentifier());
                                                // The callback runs only after the refresh. If the
                                                // map was null in either step, it never runs.
                                                callback.call(null);
                                            }
                                        },
                                        800);
                            }
                        },
                        300);
            }
        });
    }
}
