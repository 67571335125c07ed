/*
 * Glide listener that reduces a bitmap load to one Callback<Bitmap> on the main thread. Success
 * delivers the bitmap and failure delivers null. Both return false, so Glide still handles the
 * target itself.
 */
package app.ui.util.image;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;

public class CallbackBitmapListener implements RequestListener {
    /**
     * Public and mutable. Posted tasks read it when they run, not when they are posted, so
     * clearing it before then drops the result.
     */
    public Utils.Callback<Bitmap> callback;

    public CallbackBitmapListener(Utils.Callback<Bitmap> callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        Runnable task = () -> {
            Utils.Callback<Bitmap> l = callback;
            if (l != null) {
                l.onResult(bitmap);
            }
        };
        UiThreadPoster.mainHandler.post(task);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        Runnable task = () -> {
            Utils.Callback<Bitmap> l = callback;
            if (l != null) {
                // null is the failure signal, so callers must null-check the bitmap they receive.
                l.onResult(null);
            }
        };
        UiThreadPoster.mainHandler.post(task);
        return false;
    }
}
