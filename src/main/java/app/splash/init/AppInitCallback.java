/*
 * Singleton callback for the app init result; it casts the result to AppInitEntity, so a non-null
 * result of any other type throws ClassCastException.
 */
package app.splash.init;

import com.pelrotia.pott.common.entity.AppInitEntity;
import com.pelrotia.pott.framework.Utils;

public final class AppInitCallback implements Utils.Callback{

    public static final AppInitCallback INSTANCE = new AppInitCallback();

    private AppInitCallback() { }

    @Override
    public final void onResult(Object r) {
        AppInitEntity entity = (AppInitEntity) r;
    }
}
