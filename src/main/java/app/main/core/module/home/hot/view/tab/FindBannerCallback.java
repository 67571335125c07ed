package app.main.core.module.home.hot.view.tab;

import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.LocationCityListEntity;
import com.pelrotia.pott.framework.Utils;

/**
 * Hands the discover city list on to the city picker; an empty reply shows nothing.
 */
public class FindBannerCallback implements Utils.Callback<LocationCityListEntity> {
    public final Utils.Callback<LocationCityListEntity> callback;

    public FindBannerCallback(Utils.Callback<LocationCityListEntity> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(LocationCityListEntity entity) {
        if (entity == null || callback == null) {
            return;
        }
        callback.onResult(entity);
    }
}
