/*
 * Passes map screenshots to the stored callback: the one-argument onMapScreenShot forwards the
 * bitmap, and the two-argument form does nothing.
 */
package app.map;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.pelrotia.pott.framework.Utils;

public class ScreenShotListener implements AMap.OnMapScreenShotListener {

    public final Utils.Callback screenShotCallback;

    public ScreenShotListener(AbstractMapView mapView, Utils.Callback screenShotCallback) {
        this.screenShotCallback = screenShotCallback;
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        screenShotCallback.call(bitmap);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        // Empty Function Body
    }
}
