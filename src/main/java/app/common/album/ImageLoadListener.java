package app.common.album;

import android.graphics.drawable.Drawable;

/**
 * Result of one image load: the drawable on success, or the error drawable (may be null) on
 * failure.
 */
public interface ImageLoadListener {
    void onLoadSuccess(Drawable drawable);

    void onLoadFailed(Drawable drawable);
}
