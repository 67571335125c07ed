package app.filter.network;

import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;

/**
 * Whether the device has a network connection now (IM messages decide sending vs failed by it).
 */
public class NetworkState {

    public static boolean isAvailable() {
        return Utils.application != null && CommonUtils.isNetworkConnected(Utils.application);
    }
}
