/*
 * Plays a sequence of images as timed frames, taken from files, raw resources or assets, by
 * passing control back and forth between a background LoaderThread and the main thread. A load
 * method runs on the worker, decodes the frame at index into currentDrawable and posts a message
 * to the main handler. The message is timed so each frame arrives about minFrameDelay milliseconds
 * after its decode began. The main handler reports that drawable to callback.onFrame and sends the
 * same message code back to the worker, whose dispatchMessage calls the load method again. Decoded
 * bitmaps go through a BitmapPool, either as cached drawables or as bitmaps offered for reuse.
 */
package app.cache.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.RawRes;

import app.filter.ui.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class BitmapLoader implements LoaderThread.LoaderListener {

    public Context context;
    public int reqWidth;
    public int reqHeight;
    /**
     * Milliseconds from the start of a frame's decode to its delivery on the main thread; the
     * worker reads it for every frame and resets it to 0 when playback finishes.
     */
    public volatile float minFrameDelay;
    public boolean loading;
    /**
     * When true, reaching the end of the array restarts at index 0 with no end, as long as the
     * source still has a usable entry, and repeatCount is not consulted.
     */
    public boolean loop;
    public boolean useCache;

    public File[] files;
    public int[] resourceIds;
    public String[] assetNames;
    public Resources resources;

    public int mode;
    public String basePath;
    public final LoaderThread thread;
    /**
     * Position of the frame the next load call decodes; a frame decoded at index 0 is posted
     * without delay.
     */
    public volatile int index = 0;
    /**
     * Passes still to play when loop is false, counted down by loadFiles and loadAssets; the
     * default 1 plays once.
     */
    public int repeatCount = 1;
    public BitmapPool pool;
    /**
     * Written on the worker after each decode and read by the main handler, hence volatile; set to
     * null when playback finishes.
     */
    public volatile BitmapDrawable currentDrawable;

    public LoadCallback callback;

    // 主线程：回调当前帧，再把下一帧的加载投递到工作线程
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The next load is queued only after this callback returns, so the worker cannot
            // replace this drawable or offer its bitmap for reuse while onFrame is using it.
            if (callback != null) {
                callback.onFrame(currentDrawable);
            }
            // The what code carries the source type (0 files, 1 raw resources, 2 assets) and obj
            // the same array, so the worker continues with the same source.
            switch (msg.what) {
                case 0: {
                    sendFiles((File[]) msg.obj);
                    break;
                }
                case 1: {
                    sendResources((int[]) msg.obj);
                    break;
                }
                case 2: {
                    sendAssets((String[]) msg.obj);
                    break;
                }
            }
        }
    };


    /**
     * Each loader owns a freshly started LoaderThread and its own BitmapPool.
     */
    public BitmapLoader(int mode, Context context, String assetBasePath) {
        this.context = context;
        basePath = assetBasePath;
        this.mode = mode;
        pool = new BitmapPool();
        thread = new LoaderThread();
    }


    /**
     * Clears pending decode requests on the worker and pending frame deliveries on the main
     * thread, then unregisters so later worker messages no longer reach dispatchMessage;
     * ensureListeners runs first so the removal never meets a null list. A decode already running
     * still finishes and may deliver one more frame.
     */
    public void release() {
        thread.handler.removeCallbacksAndMessages(null);
        thread.ensureListeners();
        thread.listeners.remove(this);
        handler.removeCallbacksAndMessages(null);
        resources = null;
        loading = false;
    }


    /**
     * Runs on the worker thread. Entries that are not files ending in png or jpg are skipped by
     * advancing index and recursing, so each call ends either by posting one frame or by finishing
     * the sequence.
     */
    public final void loadFiles(File[] files) {
        if (index < files.length) {
            final File file = files[index];
            //check is image
            boolean isImage = file.isFile()
                    && (file.getName().endsWith("png")
                    || file.getName().endsWith("jpg"));
            if (!isImage) {
                index++;
                loadFiles(files);
                return;
            }
            // The previous frame's bitmap is offered for reuse before the next decode; this is
            // skipped with useCache because that bitmap is then also held in pool.cache under its
            // path.
            if (autoRecycle && !useCache && currentDrawable != null) {
                pool.reusable.add(new SoftReference<Bitmap>(currentDrawable.getBitmap()));
            }
            long startTime = System.currentTimeMillis();
            String path = file.getAbsolutePath();
            // Fields are read once into locals so this frame's decode uses a single set of values
            // throughout.
            int reqWidth = this.reqWidth;
            int reqHeight = this.reqHeight;
            BitmapPool pool = this.pool;
            boolean useCache = this.useCache;

            /* path - 文件路径
             * reqWidth - 期望宽度
             * reqHeight - 期望高度
             * pool - 位图池承载可被复用inBitmap的位图引用
             * useCache - 是否启用位图缓存功能 */
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 只解码对应文件的bound数据
            BitmapFactory.decodeFile(path, options);

            // 计算options.inSampleSize值，确定是否需要进一步改变宽高
            options.inSampleSize = ImageLoader.calculateInSampleSize(options, reqWidth, reqHeight);

            BitmapDrawable drawable;
            // The cache key is the absolute path, so a file met again on a looped or repeated pass
            // is decoded only once while it stays in the LruCache.
            if (useCache) {
                // 先从Lrucache中查找Bitmap图像
                drawable = pool.cache.get(path);
                if (drawable == null) {
                    // cache未命中再重新生成Bitmap
                    drawable = ImageLoader.decodeFile(path, pool, options);
                    // 缓存drawable
                    pool.cache.put(path, drawable);
                }
            } else {
                // cache被禁用，直接生成Bitmap
                drawable = ImageLoader.decodeFile(path, pool, options);
            }
            currentDrawable = drawable;

            long endTime = System.currentTimeMillis();
            float delayTime = 0.0F;
            // The delay is what remains of minFrameDelay after the decode, never negative: with
            // minFrameDelay 40 and a 15 ms decode the frame is posted 25 ms from now, and after a
            // 50 ms decode it is posted at once.
            if (minFrameDelay - (endTime - startTime) > 0) {
                delayTime = minFrameDelay - (endTime - startTime);
            }
            Message message = Message.obtain();
            message.what = 0;
            message.obj = files;
            // A time of 0 lies in the past, so a frame at index 0, including the first frame of
            // every loop or repeat, is delivered as soon as the main looper reaches it; index is
            // incremented only after this test.
            handler.sendMessageAtTime(message, index == 0 ? 0 : SystemClock.uptimeMillis() + (long) delayTime);
            index++;
        } else {
            // hasImage keeps a looping array with no usable images from restarting forever; such
            // an array falls through to the repeat count instead.
            if (loop && hasImage(files)) {
                index = 0;
                loadFiles(files);
            } else {
                // With loop off, each end of the array uses up one repeat: repeatCount 3 plays
                // three passes, and the third end takes it to 0 and finishes.
                repeatCount--;
                if (repeatCount < 1) {
                    // Finishing pushes index past the array length, clears the frame and delay,
                    // notifies once and drops the callback, so the main handler sends no further
                    // onFrame to it.
                    index++;
                    currentDrawable = null;
                    minFrameDelay = 0.0f;
                    if (callback != null) {
                        callback.onFinish();
                    }
                    loading = false;
                    callback = null;
                } else {
                    index = 0;
                    loadFiles(files);
                }
            }
        }
    }

    /**
     * This method and the two senders below queue the next load on the worker, using the same what
     * codes as the main handler.
     */
    public final void sendFiles(File[] files) {
        final Message message = Message.obtain();
        message.obj = files;
        message.what = 0;
        thread.handler.sendMessage(message);
    }

    public final void sendAssets(String[] assetNames) {
        final Message message = Message.obtain();
        message.obj = assetNames;
        message.what = 2;
        thread.handler.sendMessage(message);
    }

    public final void sendResources(@RawRes int[] resIds) {
        final Message message = Message.obtain();
        message.obj = resIds;
        message.what = 1;
        thread.handler.sendMessage(message);
    }

    /**
     * Called on the worker by LoaderThread for each message; it routes on what to the load method
     * for that source.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                loadFiles((File[]) msg.obj);
                break;
            }
            case 1: {
                loadResources((int[]) msg.obj);
                break;
            }
            case 2: {
                loadAssets((String[]) msg.obj);
                break;
            }
        }
    }

    /**
     * Asset version of loadFiles: the path is basePath, a slash and the name; sizing and caching
     * happen inside ImageLoader.decodeAsset according to useCache, and an asset that throws
     * IOException is logged and skipped the same way loadFiles skips a non-image file.
     */
    public final void loadAssets(String[] assetNames) {
        if (index < assetNames.length) {
            final String img = assetNames[index];
            BitmapDrawable drawable;
            try {
                if (autoRecycle && !useCache && currentDrawable != null) {
                    pool.reusable.add(new SoftReference<Bitmap>(currentDrawable.getBitmap()));
                }
                long startTime = System.currentTimeMillis();
                drawable = ImageLoader.decodeAsset(context, basePath + "/" + img,
                        reqWidth, reqHeight, pool, useCache);
                currentDrawable = drawable;
                long endTime = System.currentTimeMillis();
                float delayTime = 0.0F;
                if (minFrameDelay - (endTime - startTime) > 0) {
                    delayTime = minFrameDelay - (endTime - startTime);
                }
                Message message = Message.obtain();
                message.what = 2;
                message.obj = assetNames;
                handler.sendMessageAtTime(message, index == 0 ? 0 : SystemClock.uptimeMillis() + (long) delayTime);
                index++;
            } catch (IOException e) {
                e.printStackTrace();
                index++;
                loadAssets(assetNames);
            }
        } else {
            if (loop && assetNames.length > 0) {
                index = 0;
                loadAssets(assetNames);
            } else {
                repeatCount--;
                if (repeatCount < 1) {
                    index++;
                    currentDrawable = null;
                    minFrameDelay = 0.0f;
                    if (callback != null) {
                        callback.onFinish();
                    }
                    loading = false;
                    callback = null;
                } else {
                    index = 0;
                    loadAssets(assetNames);
                }
            }
        }
    }


    /**
     * Raw-resource version of loadFiles. It reads from the resources field, which must be set
     * before the first call and is cleared by release. Its end branch does not consult
     * repeatCount, so without loop a single pass plays.
     */
    public final void loadResources(@RawRes int[] resIds) {
        if (index < resIds.length) {
            final int resId = resIds[index];
            BitmapDrawable drawable;
            if (autoRecycle && !useCache && currentDrawable != null) {
                pool.reusable.add(new SoftReference<Bitmap>(currentDrawable.getBitmap()));
            }
            long startTime = System.currentTimeMillis();
            Resources res = resources;
            int reqWidth = this.reqWidth;
            int reqHeight = this.reqHeight;
            BitmapPool pool = this.pool;
            boolean useCache = this.useCache;
            // 计算图片生成参数（主要是inSampleSize）
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened only to read the bounds and is closed by try-with-resources; an
            // IOException is just logged, and the sample size is computed from whatever options
            // then holds.
            try (InputStream in = res.openRawResource(resId)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
            options.inSampleSize = ImageLoader.calculateInSampleSize(options, reqWidth, reqHeight);

            if (useCache) {
                // The key is the full resource name; pool.get reads the same LruCache that the put
                // below writes.
                String key = res.getResourceName(resId);
                drawable = pool.get(key);
                if (drawable == null) {
                    drawable = ImageLoader.decodeResource(res, resId, pool, options);
                    pool.cache.put(key, drawable);
                }
            } else {
                drawable = ImageLoader.decodeResource(res, resId, pool, options);
            }
            currentDrawable = drawable;
            long endTime = System.currentTimeMillis();
            float delayTime = 0.0F;
            if (minFrameDelay - (endTime - startTime) > 0) {
                delayTime = minFrameDelay - (endTime - startTime);
            }
            Message message = Message.obtain();
            message.what = 1;
            message.obj = resIds;
            // index当前播放下标，0-首次不需要延迟；若index不为0按原帧率延迟后发消息
            handler.sendMessageAtTime(message, index == 0 ? 0 : SystemClock.uptimeMillis() + (long) delayTime);
            index++;
        } else {
            if (loop && resIds.length > 0) {
                index = 0;
                loadResources(resIds);
            } else {
                index++;
                currentDrawable = null;
                minFrameDelay = 0.0f;
                if (callback != null) {
                    callback.onFinish();
                }
                loading = false;
                callback = null;
            }
        }
    }

    /**
     * Applies the same png/jpg test that loadFiles uses to skip entries; it returns true at the
     * first match and false for an empty array.
     */
    private static boolean hasImage(File[] files) {
        for (File f : files) {
            if (f.isFile() && (f.getName().endsWith("png") || f.getName().endsWith("jpg"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * onFrame is called on the main thread by the loader's handler, while onFinish is called on
     * the worker thread that ran the last load.
     */
    public interface LoadCallback {

        void onFrame(BitmapDrawable bitmap);

        void onFinish();
    }

    /**
     * When true the bitmap of a frame that has been shown is handed to the pool for the next
     * decode; false keeps every frame's bitmap as it is.
     */
    public boolean autoRecycle = true;
}
