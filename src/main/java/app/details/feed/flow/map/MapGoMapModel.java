/*
 * Map view whose readiness check always answers false; only the context reaches the base view, and
 * the activity argument is not stored.
 */
package app.details.feed.flow.map;

import android.content.Context;

import com.pelrotia.pott.core.details.feed.view.activity.DetailMapGoActivity;

import app.map.AbstractMapView;

public class MapGoMapModel extends AbstractMapView {

    public MapGoMapModel(DetailMapGoActivity mapGoActivity, Context context) {
        super(context);
    }

    @Override
    public boolean isMapReady() {
        return false;
    }
}
