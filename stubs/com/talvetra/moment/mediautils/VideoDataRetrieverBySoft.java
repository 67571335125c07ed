// Stand-in for the vendor media utils' software video retriever: hands the work to android.media.MediaMetadataRetriever.
package com.talvetra.moment.mediautils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.List;

public class VideoDataRetrieverBySoft {
    private MediaMetadataRetriever retriever;

    /** Opens the video; false when it can't be read. */
    public boolean init(String path) {
        release();
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            return true;
        } catch (RuntimeException e) {
            release();
            return false;
        }
    }

    private long longMeta(int key) {
        if (retriever == null) {
            return 0;
        }
        try {
            String v = retriever.extractMetadata(key);
            return v == null ? 0 : (long) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The duration in microseconds. */
    public long getDuration() {
        return longMeta(MediaMetadataRetriever.METADATA_KEY_DURATION) * 1000L;
    }

    public int getWidth() {
        return (int) longMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public int getHeight() {
        return (int) longMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    public int getRotation() {
        return (int) longMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
    }

    /** Frames per second: frame count over duration, 0 when unknown. */
    public float getFrameRate() {
        long frames = longMeta(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
        long ms = longMeta(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return frames > 0 && ms > 0 ? frames * 1000f / ms : 0f;
    }

    /** Fills each node's bitmap with the frame at its time, scaled to its size when given. */
    public void getImageByList(List<Node> nodes) {
        if (retriever == null || nodes == null) {
            return;
        }
        for (Node node : nodes) {
            try {
                Bitmap frame = retriever.getFrameAtTime(node.timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null && node.width > 0 && node.height > 0) {
                    Bitmap scaled = Bitmap.createScaledBitmap(frame, node.width, node.height, true);
                    if (scaled != frame) {
                        frame.recycle();
                    }
                    frame = scaled;
                }
                node.bmp = frame;
            } catch (RuntimeException e) {
                node.bmp = null;
            }
        }
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
            retriever = null;
        }
    }

    public static class Node {
        public final long timeUs;
        public final int option;
        public final int width;
        public final int height;
        public Bitmap bmp;

        public Node(long timeUs, int option, int width, int height) {
            this.timeUs = timeUs;
            this.option = option;
            this.width = width;
            this.height = height;
        }
    }
}
