package app.filter.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.common.album.Constants;
import app.common.album.ImageLoadListener;
import app.ui.util.image.BitmapRequestListener;
import app.ui.util.image.DrawableRequestListener;
import app.util2.ScreenUtils;
import image.rounded.RoundedCornersTransform;

/**
 * Loads remote and local images into image views through Glide. An image is named either by a
 * full address (http(s), file or content URL, or a local path) or by the server's guid, which
 * {@link #buildImageUrl} turns into an address. Requests follow the view's context, so a view
 * that is gone cancels its load.
 */
public class ImageLoader {

    /** Setting: where guids are served (system property, read where the URL is built). */
    public static final String IMAGE_BASE_PROPERTY = "pott.image.base";
    public static final String DEFAULT_IMAGE_BASE = "https://api.example/image/";

    /**
     * The address of an image. Full addresses and local paths pass unchanged; a guid is put under
     * the image base, as its small (scaled) variant when needScale is set. Null or empty gives "".
     */
    public static String buildImageUrl(boolean needScale, @Nullable String guid) {
        if (TextUtils.isEmpty(guid)) {
            return "";
        }
        if (guid.contains("://") || guid.startsWith("/")) {
            return guid;
        }
        String base = System.getProperty(IMAGE_BASE_PROPERTY, DEFAULT_IMAGE_BASE);
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + guid + (needScale ? "?scale=small" : "");
    }

    /**
     * The address of one size variant (M, L, B) of a stored picture, or of the video (Video): the
     * plain address with the variant as a "size" parameter. Full addresses and local paths pass unchanged.
     */
    public static String buildImageUrlWithParam(boolean needScale, @Nullable String guid, @Nullable Constants variant) {
        String url = buildImageUrl(needScale, guid);
        if (variant == null || url.isEmpty() || guid.contains("://") || guid.startsWith("/")) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "size=" + variant.name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The address of a stored file named by its title (a guid without extension) in the given variant. */
    public static String buildImageUrlByParam(@Nullable String title, @Nullable Constants variant) {
        return buildImageUrlWithParam(false, title, variant);
    }

    /** Local path or address as it is; anything else is taken for a guid. */
    public static String resolve(boolean needScale, @Nullable String urlOrGuid) {
        return buildImageUrl(needScale, urlOrGuid);
    }

    // ---- plain loads ----

    public static void load(Context context, boolean needScale, @Nullable String guid, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(buildImageUrl(needScale, guid)).into(view);
    }

    public static void load(Context context, @Nullable String url, ImageView view) {
        load(context, false, url, view);
    }

    /** Loads into the view and tells the listener whether it loaded. */
    public static void load(Context context, boolean needScale, @Nullable String guid, ImageView view,
                            @Nullable ImageLoadListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(buildImageUrl(needScale, guid));
        if (listener != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    listener.onLoadFailed(null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadSuccess(resource);
                    return false;
                }
            });
        }
        request.into(view);
    }

    public static void load(Context context, @Nullable String url, ImageView view, @Nullable ImageLoadListener listener) {
        load(context, false, url, view, listener);
    }

    public static void load(ImageView view, @Nullable String url) {
        if (view == null) {
            return;
        }
        load(view.getContext(), false, url, view);
    }

    public static void load(@Nullable String path, ImageView view) {
        load(view, path);
    }

    public static void load(boolean needScale, ImageView view, @Nullable String guid) {
        if (view == null) {
            return;
        }
        load(view.getContext(), needScale, guid, view);
    }

    /** With crossFade the new image fades in over the old one; without it it shows at once. */
    public static void load(ImageView view, @Nullable String url, boolean crossFade) {
        if (view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(buildImageUrl(false, url));
        request = crossFade ? request.transition(DrawableTransitionOptions.withCrossFade()) : request.dontAnimate();
        request.into(view);
    }

    // ---- loads with a listener ----

    /**
     * Loads the bitmap and hands it to the listener on the main thread (its resource is a
     * {@link Bitmap}); the view shows it too unless the listener consumes it.
     */
    public static void load(ImageView view, @Nullable String url, @Nullable RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<Bitmap> request = Glide.with(view).asBitmap().load(buildImageUrl(false, url));
        if (listener != null) {
            request = request.listener(new BitmapRequestListener(listener));
        }
        request.into(view);
    }

    // ---- shaped loads ----

    /** Rounds all four corners by radiusDp (dp). */
    public static void load(int radiusDp, ImageView view, @Nullable String url) {
        load(radiusDp, view, url, RoundedCornersTransform.CornerType.ALL, null);
    }

    /**
     * Rounds the corners that cornerType names by radiusDp (dp); the listener gets the drawable on
     * the main thread.
     */
    public static void load(int radiusDp, ImageView view, @Nullable String url,
            RoundedCornersTransform.CornerType cornerType, @Nullable RequestListener listener) {
        if (view == null) {
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view)
                .load(buildImageUrl(false, url))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(ScreenUtils.dpToPx(radiusDp), cornerType)));
        if (listener != null) {
            request = request.listener(new DrawableRequestListener(listener));
        }
        request.into(view);
    }

    /** Crops the image to a circle. */
    public static void loadCircle(Context context, boolean needScale, @Nullable String guid, ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(buildImageUrl(needScale, guid)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadCircle(boolean needScale, ImageView view, @Nullable String guid) {
        if (view == null) {
            return;
        }
        loadCircle(view.getContext(), needScale, guid, view);
    }

    public static void loadCircle(ImageView view, @Nullable String url) {
        loadCircle(false, view, url);
    }

    /** Writes the bitmap to the file in the given format; returns the file's path, or null when it fails. */
    @Nullable
    public static String saveBitmapWithFormat(Bitmap bitmap, java.io.File file, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return null;
        }
        java.io.File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
