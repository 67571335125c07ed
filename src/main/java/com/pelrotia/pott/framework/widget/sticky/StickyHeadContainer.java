package com.pelrotia.pott.framework.widget.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the sticky header drawn over a list. StickyItemDecoration tells it which adapter position
 * is stuck (the data callback then binds that item) and pushes the header up with scrollChild as
 * the next title arrives.
 */
public class StickyHeadContainer extends FrameLayout {
    public int stickyPosition = -1;
    public DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public View getHeader() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Height of the header; 0 without one. */
    public int getChildHeight() {
        View header = getHeader();
        return header == null ? 0 : header.getHeight();
    }

    /** Binds the header to the item at position when it changes. */
    public void setStickyPosition(int position) {
        if (position == stickyPosition) {
            return;
        }
        stickyPosition = position;
        if (dataCallback != null) {
            dataCallback.onDataChange(position);
        }
    }

    /** Moves the header up by -offset (offset is 0 or negative). */
    public void scrollChild(int offset) {
        View header = getHeader();
        if (header != null) {
            header.setTranslationY(offset);
        }
    }

    /** Forgets the stuck position and puts the header back in place. */
    public void reset() {
        stickyPosition = -1;
        scrollChild(0);
    }

    public interface DataCallback {
        void onDataChange(int position);
    }
}
