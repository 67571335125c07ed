/*
 * Map view whose readiness check always answers true; only the context reaches the base view, and
 * the activity argument is not stored.
 */
package app.details.gott;

import android.content.Context;

import com.pelrotia.pott.core.details.gott.WantToGoActivity;

import app.map.AbstractMapView;

public class WantToGoMapModel extends AbstractMapView {

    public WantToGoMapModel(WantToGoActivity mapGoActivity, Context context) {
        super(context);
    }

    @Override
    public boolean isMapReady() {
        return true;
    }
}
