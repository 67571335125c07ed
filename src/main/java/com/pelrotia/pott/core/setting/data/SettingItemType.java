/*
 * Lists the rows of a settings menu: each row has an icon resource, a title read from string
 * resources, and a spacing height in pixels. The titles and spacing are computed once, when the
 * enum class first loads, so CommonUtils and ScreenUtils must work at that moment. The titles are
 * not read again when the locale changes. The declaration order sets ordinal() and the order of
 * values().
 */
package com.pelrotia.pott.core.setting.data;

import app.util.CommonUtils;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public enum SettingItemType {
    EDIT_PROFILE(R.mipmap.icon_setting_profile, CommonUtils.getString(R.string.setting_item_type_text_4), 0),
    LIKE_PHOTOS(R.mipmap.icon_setting_like_photos, CommonUtils.getString(R.string.setting_item_type_text_8), 0),
    WANT_TO(R.mipmap.icon_setting_want_to, CommonUtils.getString(R.string.setting_item_type_text_10), 0),
    /**
     * TOPIC and SETTING are the only rows with a nonzero gap, 25 dp converted to pixels by
     * ScreenUtils; every other row passes 0.
     */
    TOPIC(R.mipmap.icon_setting_topic, CommonUtils.getString(R.string.setting_item_type_text_9), ScreenUtils.dpToPx(25.0f)),
    DRAFTS(R.mipmap.icon_setting_drafts, CommonUtils.getString(R.string.setting_item_type_text_7), 0),
    BLACK_LIST(R.mipmap.icon_setting_black_list, CommonUtils.getString(R.string.setting_item_type_text_5), 0),
    CLEAR_CACHE(R.mipmap.icon_setting_clear_cache, CommonUtils.getString(R.string.setting_item_type_text_6), 0),
    SETTING(R.mipmap.icon_setting_set, CommonUtils.getString(R.string.setting_item_type_text_2), ScreenUtils.dpToPx(25.0f)),
    DOWNLOAD_PICS(R.mipmap.icon_setting_download, CommonUtils.getString(R.string.setting_item_type_text_3), 0),
    FEEDBACK(R.mipmap.icon_setting_feedback, CommonUtils.getString(R.string.setting_item_type_text_11), 0),
    ABOUT_US(R.mipmap.icon_setting_about_us, CommonUtils.getString(R.string.setting_item_type_text), 0);
    
    /**
     * Public and not final, so callers can read these directly or overwrite them for every user of
     * the constant.
     */
    public int drawableResId;
    public int spaceHeight;
    public String title;

    /**
     * The title argument comes before spaceHeight, which matches the entries above but not the
     * order of the fields.
     */
    SettingItemType(int drawableResId, String title, int spaceHeight) {
        this.title = title;
        this.drawableResId = drawableResId;
        this.spaceHeight = spaceHeight;
    }

    public int getDrawableResId() {
        return this.drawableResId;
    }

    public int getSpaceHeight() {
        return this.spaceHeight;
    }

    public String getTitle() {
        return this.title;
    }
}
