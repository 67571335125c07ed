package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 区域解码器
 */
public interface RegionDecoder {

    /**
     * Releases the decoder.
     * 释放解码器。
     */
    void recycle();

    /**
     * Reads the dimensions of the image.
     * 读取图像的尺寸。
     *
     * @param context the app's context.   应用程序的上下文.
     * @param uri     the URI of the image. 图像的URI.
     * @return the width and height of the image.
     * 图像的宽度和高度.
     * @throws Exception if the dimensions could not be found.
     *                   如果找不到尺寸.
     */
    @NonNull
    Point readDimensions(final Context context, @NonNull final Uri uri) throws Exception;

    /**
     * Decodes a region of the image.
     * 解码图像的一个区域。
     *
     * @param sRect      the area to decode.
     * @param sampleSize the sample size the decoder should use.
     * @return the requested region of the image.
     * 返回图像的请求区域。
     */
    @NonNull
    Bitmap decodeRegion(@NonNull final Rect sRect, final int sampleSize);

    /**
     * @return true if the decoder is ready.
     * 解码器已准备好则为真。
     */
    boolean isReady();
}
