/*
 * A StickyMarker for the sticky recycler support that keeps the MapCardModel it was created with.
 */
package app.home.map.card;

import com.pelrotia.pott.core.home.fragment.map.model.MapCardModel;

import app.ui.recycler.sticky.StickyMarker;

public class MapCardTapListener implements StickyMarker {

    public final MapCardModel model;

    public MapCardTapListener(MapCardModel model) {
        this.model = model;
    }

}
