package app.common.album;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.pelrotia.pott.framework.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's position through the AMap location client: one fix at a time; callers waiting for
 * a fix are all told when it comes. A failed fix is handed on as the client gives it (an
 * AMapLocation whose error code is set and whose coordinates are 0), and so is a fix that does not
 * come within the client option's timeout.
 */
public class LocationHelper {

    public interface LocationCallback extends Utils.Callback<AMapLocation> {
    }

    private static LocationHelper instance;

    private final Context context;
    private final List<Utils.Callback<AMapLocation>> waiting = new ArrayList<>();
    private AMapLocationClient client;
    private AMapLocation lastLocation;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public static LocationHelper of(Context context) {
        return getInstance(context);
    }

    public static LocationHelper with(Context context) {
        return getInstance(context);
    }

    public static LocationHelper get(Context context) {
        return getInstance(context);
    }

    /** The last fix that succeeded, or null. */
    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public void requestLocation(Utils.Callback<AMapLocation> callback) {
        synchronized (waiting) {
            if (callback != null) {
                waiting.add(callback);
            }
        }
        start();
    }

    public void locate(Utils.Callback<AMapLocation> callback) {
        requestLocation(callback);
    }

    public void getLocation(Utils.Callback<AMapLocation> callback) {
        requestLocation(callback);
    }

    /** Asks the client for one fix, unless one is under way. */
    public synchronized void start() {
        if (client != null) {
            return;
        }
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            AMapLocation failed = new AMapLocation("");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_INIT);
            failed.setErrorInfo(String.valueOf(e.getMessage()));
            deliver(failed);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(this::onLocationChanged);
        client.startLocation();
        // a client that never answers (no network, no privacy consent) ends as a failed fix after the option's timeout
        final AMapLocationClient asked = client;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (client == asked) {
                AMapLocation failed = new AMapLocation("");
                failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                onLocationChanged(failed);
            }
        }, option.getHttpTimeOut());
    }

    private void onLocationChanged(AMapLocation location) {
        synchronized (this) {
            if (client != null) {
                client.stopLocation();
                client.onDestroy();
                client = null;
            }
        }
        deliver(location);
    }

    private void deliver(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            lastLocation = location;
        }
        List<Utils.Callback<AMapLocation>> callbacks;
        synchronized (waiting) {
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Utils.Callback<AMapLocation> callback : callbacks) {
            callback.onResult(location);
        }
    }
}
