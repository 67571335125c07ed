/*
 * Runnable that replays a failed Glide load on the thread it is posted to. It keeps the exception,
 * model, target and first-resource flag, and in run passes them to onLoadFailed unless the
 * listener is null. BitmapRequestListener posts it.
 */
package app.ui.util.image;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ResourceLoadTask implements Runnable {
    private final RequestListener listener;
    private final GlideException resource;
    private final Object model;
    private final Target target;
    private final boolean isFirstResource;

    public ResourceLoadTask(RequestListener listener, GlideException resource, Object model, Target target, boolean isFirstResource) {
        this.listener = listener;
        this.resource = resource;
        this.model = model;
        this.target = target;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final void run() {
        RequestListener listener = this.listener;
        // The exception may be null, as the nullable onLoadFailed parameter allows, and it is
        // passed on as is.
        GlideException resource = this.resource;
        Object model = this.model;
        Target target = this.target;
        boolean isFirstResource = this.isFirstResource;
        if (listener != null) {
            listener.onLoadFailed(resource, model, target, isFirstResource);
        }
    }
}
