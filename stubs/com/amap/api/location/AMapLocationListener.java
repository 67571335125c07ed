// Stand-in for the AMap location SDK (com.amap.api:location): the device's position, from Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
