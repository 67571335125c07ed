package app.share.route.items;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.pelrotia.pott.core.share.route.model.DayRouteShareMoreModel;

import g.d.a.p.a_2;
import g.d.a.p.n.r_2;
import g.d.a.t.g_2;
import g.d.a.t.l.i_2;

public class MoreImageListener implements g_2 {
    public final DayRouteShareMoreModel model;

    public MoreImageListener(DayRouteShareMoreModel model) {
        this.model = model;
    }

    /**
     * The model parameter shadows the field, so this.model is needed to reach the share model's
     * counter.
     */
    @Override
    public boolean a(Object resource, Object dataSource, i_2 target, a_2 model, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // Count first so the completion check includes this image.
        this.model.loadedCount++;
        this.model.checkLoadComplete();
        return false;
    }

    @Override
    public boolean a(@Nullable r_2 e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }
}
