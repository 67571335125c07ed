package app.moment.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Serializable record of a path, a time value, a last-item flag and a Bitmap. toString prints only
 * the path and time.
 */
public class VideoEditInfo implements Serializable {
    public String path;
    public boolean isLast;
    public long time;
    public Bitmap bitmap;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
