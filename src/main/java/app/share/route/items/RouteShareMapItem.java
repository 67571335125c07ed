/*
 * Map view for the route share: its constructor passes only the context to AbstractMapView, and it
 * reports the map as never ready.
 */
package app.share.route.items;

import android.content.Context;

import com.pelrotia.pott.core.share.route.model.RouteShareMapModel;

import app.map.AbstractMapView;

public class RouteShareMapItem extends AbstractMapView {

    public RouteShareMapItem(RouteShareMapModel model, Context context) {
        super(context);
    }

    @Override
    public boolean isMapReady() {
        return false;
    }
}
