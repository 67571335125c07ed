/*
 * Glide request listener that counts each finished image load on the shared controller and calls
 * the callback with true once loadedCount reaches the total. Failed loads are not counted, so if
 * any image fails the callback never fires.
 */
package app.share.route;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrotia.pott.framework.Utils;

public class ShareBitmapLoadListener implements RequestListener {
    public final RouteShareStyleController controller;
    public final Utils.Callback callback;
    public final int total;

    public ShareBitmapLoadListener(RouteShareStyleController controller, Utils.Callback callback, int total) {
        this.controller = controller;
        this.callback = callback;
        this.total = total;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        RouteShareStyleController controller = this.controller;
        Utils.Callback callback = this.callback;

        int total = this.total;
        controller.loadedCount++;
        // With a total of 3, the third load fires the callback; because of the >= test, any
        // further load before the next reset fires it again.
        if (callback != null && controller.loadedCount >= total) {
            callback.call(Boolean.valueOf(true));
        }

        // Returning false lets Glide go on to set the image on its target.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false leaves failure handling, such as error placeholders, to Glide.
        return false;
    }
}
