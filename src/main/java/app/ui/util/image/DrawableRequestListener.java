/*
 * Drawable counterpart of BitmapRequestListener. Success is posted as a DrawableResultTask and
 * failure as a ResourceResultTask to the main handler, where the wrapped listener sees Glide's
 * original arguments.
 */
package app.ui.util.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.UiThreadPoster;

public final class DrawableRequestListener implements RequestListener {
    public final RequestListener listener;

    public DrawableRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast requires a Drawable result, so a bitmap-typed load would throw here.
        Drawable drawable = (Drawable) resource;
        DrawableResultTask task = new DrawableResultTask(listener, drawable, model, target, dataSource, isFirstResource);
        UiThreadPoster.mainHandler.post(task);
        // false keeps Glide's normal target handling, whatever the wrapped listener later returns.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        ResourceResultTask task = new ResourceResultTask(listener, e, model, target, isFirstResource);
        UiThreadPoster.mainHandler.post(task);
        return false;
    }
}
