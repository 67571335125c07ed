// Stand-in for the glcore SDK's ImageUtils: image decode through android.graphics.
package com.core.glcore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import com.core.glcore.cv.MMCVImage;

import java.nio.ByteBuffer;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** Decodes the file at path into image as RGBA pixels; false when it can't be decoded. */
    public static boolean decodeMMCVImage(MMCVImage image, String path) {
        if (image == null || path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        image.width = bitmap.getWidth();
        image.height = bitmap.getHeight();
        image.data = buffer.array();
        image.frame.format_ = 4;
        image.frame.width_ = image.width;
        image.frame.height_ = image.height;
        image.frame.step_ = bitmap.getRowBytes();
        image.frame.data_ptr_ = image.data;
        image.frame.data_len_ = image.data.length;
        bitmap.recycle();
        return true;
    }

    /** The rotation in degrees that the file's EXIF orientation asks for. */
    public static int getBitmapDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
