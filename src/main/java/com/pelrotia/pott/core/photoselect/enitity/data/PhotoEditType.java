/*
 * Lists the photo edit tools with their title, icon resource and group, and finds a tool by its
 * display title.
 */
package com.pelrotia.pott.core.photoselect.enitity.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import com.pelrotia.pott.R;

public class PhotoEditType {

    /**
     * Group codes stored in each constant's type field: crop and rotate fall under ADJUST_TYPE,
     * the three face tools under BEAUTY_TYPE.
     */
    public static final int ADJUST_TYPE = 0;
    public static final int BEAUTY_TYPE = 1;

    /**
     * 编辑类型
     */
    public enum EditType {

        CROP("裁剪", R.mipmap.icon_edit_crop, ADJUST_TYPE),
        ROTATE("旋转", R.mipmap.icon_edit_rotate, ADJUST_TYPE),
        FACE("瘦脸", R.mipmap.icon_edit_face, BEAUTY_TYPE),
        EYE("大眼", R.mipmap.icon_edit_eye, BEAUTY_TYPE),
        WHITE("美白", R.mipmap.icon_edit_white, BEAUTY_TYPE);

        public String title;
        public int iconResId;
        public int type;

        EditType(String title, int iconResId, int type) {
            this.title = title;
            this.iconResId = iconResId;
            this.type = type;
        }

        @Nullable
        public static EditType get(String title) {
            for (EditType editType : EditType.values()) {
                if (TextUtils.equals(editType.title, title)) {
                    return editType;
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

        public int getType() {
            return type;
        }
    }
}
