/*
 * Glide request listener that counts each successfully loaded bitmap on a DayRouteShareMoreModel
 * and then asks that model to check whether all loading has finished.
 */
package app.share.route.items;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.pelrotia.pott.core.share.route.model.DayRouteShareMoreModel;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class MoreImageListener implements RequestListener {
    public final DayRouteShareMoreModel model;

    public MoreImageListener(DayRouteShareMoreModel model) {
        this.model = model;
    }

    @Override
    public boolean onResourceReady(Object resource, Object dataSource, Target target, DataSource model, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        this.model.loadedCount++;
        this.model.checkLoadComplete();
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
