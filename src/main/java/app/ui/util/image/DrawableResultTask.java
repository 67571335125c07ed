/*
 * Runnable that carries a finished drawable load to the thread it is posted on. The constructor
 * keeps all arguments of onResourceReady, and run hands them to the listener unchanged.
 * DrawableRequestListener posts it to the main handler.
 */
package app.ui.util.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableResultTask implements Runnable {
    private final RequestListener listener;
    private final Drawable drawable;
    private final Object model;
    private final Target target;
    private final DataSource dataSource;
    private final boolean isFirstResource;

    public DrawableResultTask(RequestListener listener, Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.listener = listener;
        this.drawable = drawable;
        this.model = model;
        this.target = target;
        this.dataSource = dataSource;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final void run() {
        RequestListener listener = this.listener;
        Drawable resource = this.drawable;
        Object model = this.model;
        Target target = this.target;
        DataSource dataSource = this.dataSource;
        boolean isFirstResource = this.isFirstResource;
        // Nothing runs without a listener. Any boolean the listener returns is discarded, since
        // Glide was already answered when the task was posted.
        if (listener != null) {
            listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
    }
}
