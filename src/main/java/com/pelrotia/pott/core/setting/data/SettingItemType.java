package com.pelrotia.pott.core.setting.data;

import app.util.CommonUtils;
import app.util.ScreenUtils;

/**
 * Rows of the settings list in declared order, each with an icon, a title and the extra space
 * drawn above it.
 */
public enum SettingItemType {
    /**
     * Titles are read once, when the enum class initializes, and keep that text for the life of
     * the process.
     */
    EDIT_PROFILE(2131624418, CommonUtils.getString(2131821199), 0),
    LIKE_PHOTOS(2131624417, CommonUtils.getString(2131821378), 0),
    WANT_TO(2131624421, CommonUtils.getString(2131821380), 0),
    /**
     * TOPIC and SETTING get 25dp of spacing, converted to pixels at class load. The other rows get
     * 0.
     */
    TOPIC(2131624420, CommonUtils.getString(2131821379), ScreenUtils.dpToPx(25.0f)),
    DRAFTS(2131624414, CommonUtils.getString(2131821377), 0),
    BLACK_LIST(2131624411, CommonUtils.getString(2131821375), 0),
    CLEAR_CACHE(2131624412, CommonUtils.getString(2131821376), 0),
    SETTING(2131624419, CommonUtils.getString(2131821167), ScreenUtils.dpToPx(25.0f)),
    DOWNLOAD_PICS(2131624413, CommonUtils.getString(2131821194), 0),
    FEEDBACK(2131624415, CommonUtils.getString(2131821443), 0),
    ABOUT_US(2131624410, CommonUtils.getString(2131821107), 0);
    
    public int drawableResId;
    public int spaceHeight;
    public String title;

    /**
     * The title comes second and spaceHeight third, which is not the order of the field
     * declarations.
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
