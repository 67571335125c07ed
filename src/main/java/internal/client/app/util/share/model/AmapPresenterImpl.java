package internal.client.app.util.share.model;

import android.content.Context;

import com.pelrotia.pott.framework.utils.share.RouteShareMapModel;

import app.map.AbstractMapView;

/**
 * The live map of a route-share picture; it only shows the route until its screenshot is taken.
 */
public class AmapPresenterImpl extends AbstractMapView {

    public AmapPresenterImpl(RouteShareMapModel model, Context context) {
        super(context);
    }

    @Override
    public boolean isMapReady() {
        return false;
    }
}
