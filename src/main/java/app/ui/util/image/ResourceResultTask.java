/*
 * Failure counterpart to DrawableResultTask, posted by DrawableRequestListener. It stores the
 * arguments of onLoadFailed and, when run, forwards them unchanged to the wrapped listener if one
 * was given.
 */
package app.ui.util.image;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ResourceResultTask implements Runnable {
    private final RequestListener listener;
    private final GlideException resource;
    private final Object model;
    private final Target target;
    private final boolean isFirstResource;

    public ResourceResultTask(RequestListener listener, GlideException resource, Object model, Target target, boolean isFirstResource) {
        this.listener = listener;
        this.resource = resource;
        this.model = model;
        this.target = target;
        this.isFirstResource = isFirstResource;
    }

    @Override
    public final void run() {
        RequestListener listener = this.listener;
        GlideException resource = this.resource;
        Object model = this.model;
        Target target = this.target;
        boolean isFirstResource = this.isFirstResource;
        if (listener != null) {
            // The boolean returned here goes nowhere, because the posting listener already
            // returned false to Glide.
            listener.onLoadFailed(resource, model, target, isFirstResource);
        }
    }
}
