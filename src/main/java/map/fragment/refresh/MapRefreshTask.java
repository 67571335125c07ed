/*
 * Runnable that loads the gone-city data and applies it to the map fragment. It may re-expand and
 * reload the card panel before binding the city info.
 */
package map.fragment.refresh;

import com.pelrotia.pott.core.home.fragment.map.view.MapFragment;
import com.pelrotia.pott.framework.widget.slidinguppanel.SlidingUpPanelLayout;

import app.jalnovan.main.feature.AppGlobals;

public class MapRefreshTask implements Runnable {

    public final MapFragment fragment;

    public MapRefreshTask(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppGlobals.loadGoneCity(false, goneCityEntity -> {
            // A null result ends the callback with no change to the fragment.
            if (goneCityEntity == null) {
                return;
            }

            // the debug message is built but not written anywhere
            String tag = fragment.getTag();
            String message = "onSuccess: " + goneCityEntity.toString();

            // Runs only when the panel is disabled. It expands the panel, and reloads the card
            // only while the fragment is visible.
            if (!fragment.cardModel.panelLayout.isEnabled()) {
                fragment.cardModel.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                if (!fragment.isHidden()) {
                    fragment.cardModel.reload();
                }
            }
            // Runs for every non-null result, whatever the panel state.
            fragment.userInfoModel.bindCityInfo(goneCityEntity);

        });
    }
}
