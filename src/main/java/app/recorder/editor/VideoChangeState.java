/*
 * Keeps an int of bit flags about the video and carries it through a Bundle under one key, so the
 * flags survive a state save and restore; setHighQuality sets or clears the HIGH_QUALITY bit.
 */
package app.recorder.editor;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 变更标记，依据标记位的值判断对视频是否有过修改操作
 */
public class VideoChangeState {

    private final static String KEY_CHANGE_VIDEO = "KEY_CHANGE_VIDEO";

    /**
     * Bit 12, value 4096 (0x1000).
     */
    public static final int HIGH_QUALITY = 1 << 12;

    public int flags = 0;

    /**
     * True replaces every flag with HIGH_QUALITY alone, so 0x11 becomes 0x1000; false keeps only
     * bits 0, 4 and 8, so 0x1011 becomes 0x11 and HIGH_QUALITY is cleared.
     */
    public void setHighQuality(boolean highQuality) {
        if (highQuality) {
            flags = HIGH_QUALITY;
        } else {
            // 只保留 0x111 掩码内的标记位
            flags = flags & 0x111;
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_CHANGE_VIDEO, flags);
        }
    }

    /**
     * A null bundle leaves flags unchanged; a bundle without the key yields 0.
     */
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            flags = savedInstanceState.getInt(KEY_CHANGE_VIDEO, 0);
        }
    }

}
