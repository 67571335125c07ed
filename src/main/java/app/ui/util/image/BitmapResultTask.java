/*
 * Runnable that replays a successful bitmap load into a RequestListener. The constructor keeps
 * every argument of onResourceReady, and run passes them on unchanged. BitmapRequestListener posts
 * it to the main handler.
 */
package app.ui.util.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapResultTask implements Runnable {
    private final RequestListener listener;
    private final Bitmap bitmap;
    private final Object model;
    private final Target target;
    private final DataSource dataSource;
    private final boolean isFirstResource;

    public BitmapResultTask(RequestListener listener, Bitmap bitmap, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.listener = listener;
        this.bitmap = bitmap;
        this.model = model;
        this.target = target;
        this.dataSource = dataSource;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final void run() {
        // The fields are read into locals once, and the call is skipped when no listener was
        // given.
        RequestListener listener = this.listener;
        Bitmap resource = this.bitmap;
        Object model = this.model;
        Target target = this.target;
        DataSource dataSource = this.dataSource;
        boolean isFirstResource = this.isFirstResource;
        if (listener != null) {
            // The listener's boolean result is dropped, because the posting listener has already
            // answered Glide with false.
            listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    }
}
