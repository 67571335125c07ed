/*
 * Glide request listener that moves load results onto the main thread. Success is packed into a
 * BitmapResultTask and failure into a ResourceLoadTask. Each is posted to
 * UiThreadPoster.mainHandler, where the wrapped listener receives the same arguments Glide gave.
 */
package app.ui.util.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.common.UiThreadPoster;

public final class BitmapRequestListener implements RequestListener {

    public final RequestListener listener;

    public BitmapRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource must be a Bitmap, so this listener suits only bitmap-typed loads; any other
        // type throws ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        BitmapResultTask task = new BitmapResultTask(listener, bitmap, model, target, dataSource, isFirstResource);
        UiThreadPoster.mainHandler.post(task);
        // Returning false lets Glide go on to set the resource on the target as usual. The wrapped
        // listener runs later, so its return value cannot affect this.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        ResourceLoadTask task = new ResourceLoadTask(listener, e, model, target, isFirstResource);
        UiThreadPoster.mainHandler.post(task);
        return false;
    }
}
