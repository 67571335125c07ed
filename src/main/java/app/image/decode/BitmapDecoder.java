package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Decodes an image into a bitmap.
 * 将图像解码为位图。
 */
public interface BitmapDecoder {

    /**
     * Decode an image.
     *
     * @param context The application context. 应用上下文。
     * @param uri     The URI to load. 要加载的URI。
     * @return The decoded bitmap.
     * @throws Exception If an error occurred decoding the image.
     */
    @NonNull
    Bitmap decode(final Context context, @NonNull final Uri uri) throws Exception;
}
