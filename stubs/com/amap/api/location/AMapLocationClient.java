// Stand-in for the AMap location SDK (com.amap.api:location): the device's position, from Android's LocationManager.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * Asks the platform's providers for the device's position: the newest last-known fix, else the next
 * update; the address comes from the platform Geocoder. The listener is told on the main thread.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            found(best);
            return;
        }
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位服务未开启");
            return;
        }
        stopLocation();
        updates = this::found;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void found(Location fix) {
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        // the lookup may go over the network: off the main thread
        new Thread(() -> {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    location.setCity(a.getLocality() == null ? "" : a.getLocality());
                    location.setAddress(a.getMaxAddressLineIndex() < 0 ? "" : a.getAddressLine(0));
                }
            } catch (Exception e) {
                location.setErrorInfo(String.valueOf(e.getMessage()));
            }
            deliver(location);
        }).start();
    }

    private void fail(int code, String info) {
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(code);
        failed.setErrorInfo(info);
        deliver(failed);
    }

    private void deliver(AMapLocation location) {
        main.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
