package com.pelrotia.pott;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's location service in tests: the AMap client asks its vendor's servers, which are not
 * here, so each start reports the position set in {@link #latitude} and {@link #longitude}.
 */
@Implements(AMapLocationClient.class)
public class ShadowLocationClient {
    public static double latitude = 39.9;
    public static double longitude = 116.4;
    /** The city of the address the client reports, when a test gives one. */
    public static String city;
    /** False while a test wants no position to come: the client then never answers. */
    public static boolean answers = true;
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        if (!answers) {
            return;
        }
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setCity(city);
        fix.setTime(System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
