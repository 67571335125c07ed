/*
 * A DampingViewPager with only the two standard view constructors, so it keeps the single
 * page-change listener swap and adds no behaviour.
 */
package com.pelrotia.pott.common.photo_preview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The preview's pager of photos (activity_preview_photo's photo_view_pager).
 */
public class PhotoViewPager extends DampingViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
