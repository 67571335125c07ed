// Stand-in for the AMap location SDK (com.amap.api:location): the device's position, from Android's LocationManager.
package com.amap.api.location;

/** What a location request asks for: one fix or a stream of them, and whether the fix carries its address. */
public class AMapLocationClientOption {
    boolean onceLocation;
    boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
