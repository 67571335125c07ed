/*
 * Singly linked link of BitmapQueue holding one bitmap and its successor.
 */
package app.cache.queue;

import android.graphics.Bitmap;

public class BitmapNode {
    public BitmapNode next;
    public Bitmap bitmap;
}
