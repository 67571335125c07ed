/*
 * Lists three playback modes, each with a display title, three icon resources and an integer type
 * of 0, 1 or 2. PhotoEditPanel switches on that type to choose the dark icon or button image for a
 * tagged button.
 */
package app.filter.panel;

import android.text.TextUtils;

import com.mm.recorduisdk.R;

public enum PlayMode {
    /**
     * 正放模式
     */
    NORMAL("正放", R.mipmap.ic_video_play_normal_light, R.mipmap.ic_video_play_normal, R.mipmap.bt_play_normal_light, 0),

    /**
     * 倒放模式
     */
    BACK("倒放", R.mipmap.ic_video_play_back_light, R.mipmap.ic_video_play_back, R.mipmap.bt_play_back_light, 1),

    /**
     * 循环模式
     */
    CIRCLE("循环", R.mipmap.ic_video_play_model_light, R.mipmap.ic_video_play_model, R.mipmap.bt_play_loop_light, 2);

    public String title;

    public int iconResId;

    public int darkIconResId;

    public int buttonResId;

    /**
     * Runs 0 for NORMAL through 2 for CIRCLE in declaration order, and callers switch on this
     * value.
     */
    public int type;

    PlayMode(String title, int iconResId, int darkIconResId, int buttonResId, int type) {
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
        this.darkIconResId = darkIconResId;
        this.buttonResId = buttonResId;
    }

    public int getType() {
        return type;
    }

    /**
     * 支持按照{@link #title}查找获取目标模式对象
     */
    public static PlayMode get(String title) {
        // A linear search over values() that returns null for an unmatched or null title.
        for (PlayMode mode : values()) {
            if (TextUtils.equals(mode.title, title)) {
                return mode;
            }
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getDarkIconResId() {
        return darkIconResId;
    }

    public int getButtonResId() {
        return buttonResId;
    }
}
