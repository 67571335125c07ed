/*
 * Glide request listener for a photo preview page. When the image arrives, it notifies the
 * fragment with null arguments. Both callbacks return false, so Glide still runs its own handling
 * of success and failure.
 */
package app.photo.preview;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrotia.pott.common.photo_preview.PhotoFragment;

public class PhotoLoadListener implements RequestListener {

    public final PhotoFragment photoFragment;

    public PhotoLoadListener(PhotoFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide apply its default failure handling; the fragment is not
        // notified on failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) resource;
        // the picture is in: the fragment lifts its loading layer
        photoFragment.onPhotoLoaded(null, null);
        // False lets Glide go on to set the loaded resource on its target as usual.
        return false;
    }
}
