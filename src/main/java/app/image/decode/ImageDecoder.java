/*
 * Decodes a list of image files on a background thread named imgDec, started in the constructor,
 * and hands the bitmaps to callers one at a time. setItems fills pending, and the loop decodes the
 * entry at cursor, appends it to decodedQueue and then waits; take wakes it and pops the result,
 * so the decoder stays about one image ahead. All of them share lock, which guards pending,
 * decodedQueue and cursor, and stop ends the thread for good.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageDecoder {

    public LinkedList<ImageEntry> decodedQueue = new LinkedList();
    public List<ImageEntry> pending = new ArrayList();

    public boolean stopped = false;
    public Object lock = new Object();
    // 当前照片下标
    public int cursor = 0;

    public Thread decodeThread = new Thread(new Runnable() {
        public void run() {
            ImageDecoder.this.runDecodeLoop();
        }
    }, "imgDec");

    public ImageDecoder() {

        this.decodeThread.start();
    }

    public ImageEntry take() {
        synchronized (this.lock) {
            // With nothing pending there is nothing to wait for, so take returns null at once.
            if (this.pending.size() <= 0) {
                return null;
            }
            // Wakes the decoder, which parks after each successful decode, so it moves on to the
            // next entry.
            this.lock.notifyAll();
            if (this.decodedQueue.size() <= 0) {
                try {
                    // The wait is bounded: if decoding takes longer than 200 ms, null is returned
                    // and the result stays queued for a later take.
                    this.lock.wait(200);
                } catch (InterruptedException e) {
                    MDLog.printErrStackTrace("ImageMove", e);
                }
            }
            if (this.decodedQueue.size() > 0) {
                return this.decodedQueue.pollFirst();
            }
        }
        return null;
    }

    public void stop() {
        // Set before waking the thread so the loop sees it and returns instead of waiting again.
        this.stopped = true;
        synchronized (this.lock) {
            this.lock.notifyAll();
            if (this.decodedQueue != null) {
                this.decodedQueue.clear();
            }
        }
    }

    public void clear() {
        synchronized (this.lock) {
            if (this.pending != null) {
                this.decodedQueue.clear();
            }
            this.cursor = 0;
            this.lock.notifyAll();
        }
    }

    public final void runDecodeLoop() {
        while (true) {
            if (!this.stopped) {
                if (this.pending != null && this.pending.size() > 0) {
                    try {
                        synchronized (this.lock) {
                            ImageEntry ie = decodeEntry(this.pending.get(this.cursor));
                            if (ie != null) {
                                this.decodedQueue.addLast(ie);
                                this.lock.notifyAll();
                                // The round-robin wrap keeps cursor inside the list: with three
                                // items, cursor 2 becomes (2+1)%3 = 0.
                                this.cursor = (this.cursor + 1) % this.pending.size();
                                // Parks until take, setItems, clear or stop notifies; wait
                                // releases lock in the meantime.
                                this.lock.wait();
                            } else {
                                MDLog.e("ImageMove", "Decoder iamge [" + this.pending.get(this.cursor) + "] failed !");
                                // A failed decode skips to the next entry without waiting.
                                this.cursor = (this.cursor + 1) % this.pending.size();
                            }
                        }
                    } catch (InterruptedException e) {
                        MDLog.e("ImageMove", "Decoder image [" + this.pending.get(this.cursor) + "] may be error !", e);
                    }
                } else {
                    try {
                        synchronized (this.lock) {
                            this.lock.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Decodes on the caller's thread and reads pending under lock. An index at or past the size
     * returns null.
     */
    public synchronized ImageEntry decodeAt(int index) {
        ImageEntry entry;
        synchronized (this.lock) {
            if (this.pending == null || this.pending.size() <= 0 || index >= this.pending.size()) {
                return null;
            }
            entry = this.pending.get(index);
        }
        // Decoding happens outside lock, so the background loop and take are not blocked during a
        // slow decode here.
        return decodeEntry(entry);
    }


    public void setItems(List<ImageEntry> items) {

        if (items == null) {
            return;
        }

        synchronized (this.lock) {
            this.pending.clear();

            for (ImageEntry item : items) {
                this.pending.add(item);
            }
            this.cursor = 0;

            // An empty list leaves pending empty and the loop keeps waiting, so no notify is
            // needed.
            if (this.pending != null && items.size() > 0) {
                this.lock.notifyAll();
            }
        }
    }

    public final ImageEntry decodeEntry(ImageEntry entry) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = entry.sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(entry.path, options);
        if (bmp == null) {
            return null;
        }
        if (entry.rotation != 0) {
            Matrix mtx = new Matrix();
            mtx.postRotate((float) entry.rotation);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mtx, true);
        }
        // The result carries the current cursor as its index, not a value taken from the source
        // entry.
        return new ImageEntry(this.cursor, bmp);
    }
}
