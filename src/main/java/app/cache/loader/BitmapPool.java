/*
 * Holds decoded images for BitmapLoader in two forms: an LruCache of drawables keyed by path or
 * resource name and weighed in bitmap bytes, and a synchronized set of soft references to bitmaps
 * that a later decode may reuse through getReusable.
 */
package app.cache.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 位图管理池
 */
public class BitmapPool {

    /**
     * The budget is one eighth of the heap's free bytes at construction, and at least 1: with 64
     * MB free the cache keeps up to 8 MB of bitmap bytes and evicts the least recently used
     * entries beyond that.
     */
    public LruCache<String, BitmapDrawable> cache;
    /**
     * Soft references let the garbage collector reclaim idle bitmaps under memory pressure;
     * getReusable prunes the cleared ones.
     */
    public final Set<SoftReference<Bitmap>> reusable = Collections.synchronizedSet(new HashSet<>());

    public BitmapPool() {
        final long maxMemorySize = Runtime.getRuntime().freeMemory() / 8;
        final long finalMemorySize = maxMemorySize <= 0 ? 1 : maxMemorySize;
        cache = new LruCache<String, BitmapDrawable>((int) finalMemorySize) {
            @Override
            public int sizeOf(String key, BitmapDrawable value) {
                // Entries are weighed in bytes to match the byte budget, so each cached drawable
                // must hold a bitmap.
                return value.getBitmap().getByteCount();
            }
        };
    }


    /**
     * Returns the first live, mutable bitmap large enough for the decode described by options,
     * removing it from the set, or null if none fits. options must already hold outWidth,
     * outHeight and a nonzero inSampleSize. Iteration runs inside synchronized on the set, as a
     * synchronized set requires for iteration.
     */
    public Bitmap getReusable(BitmapFactory.Options options) {
        Bitmap reusableBitmap = null;
        if (reusable != null && !reusable.isEmpty()) {
            synchronized (reusable) {
                final Iterator<SoftReference<Bitmap>> iterator = reusable.iterator();
                while (iterator.hasNext()) {
                    Bitmap item = iterator.next().get();
                    if (null != item && item.isMutable()) {
                        // Check to see it the item can be used for inBitmap
                        int width = options.outWidth / options.inSampleSize;
                        int height = options.outHeight / options.inSampleSize;
                        // 按位图配置计算每像素字节数
                        int bytesPerPixel;
                        Bitmap.Config config = item.getConfig();
                        if (config == Bitmap.Config.ARGB_8888) {
                            bytesPerPixel = 4;
                        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                            bytesPerPixel = 2;
                        } else {
                            bytesPerPixel = 1;
                        }
                        int byteCount = width * height * bytesPerPixel;
                        if (byteCount <= item.getAllocationByteCount()) {
                            reusableBitmap = item;
                            // Remove from reusable set so it can't be used again
                            iterator.remove();
                            break;
                        }
                    } else {
                        // Remove from the set if the reference has been cleared.
                        iterator.remove();
                    }
                }
            }
        }
        return reusableBitmap;
    }

    /**
     * Looks up the cache by key and returns null on a miss.
     */
    public BitmapDrawable get(String key) {
        return cache.get(key);
    }

}
