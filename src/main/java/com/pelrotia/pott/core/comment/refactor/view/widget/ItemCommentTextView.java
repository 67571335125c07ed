/*
 * A text view that can swallow its own click: with linkClickSpan set, performClick reports true
 * without running normal click handling, and every touch event clears the flag before normal
 * processing.
 */
package com.pelrotia.pott.core.comment.refactor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ItemCommentTextView extends AppCompatTextView {
    public boolean linkClickSpan;

    public ItemCommentTextView(Context context) {
        super(context);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Resetting first keeps the flag from one gesture from blocking clicks in later ones.
        this.linkClickSpan = false;
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean performClick() {
        // A true flag skips super.performClick entirely, so no click listener fires.
        return this.linkClickSpan || super.performClick();
    }

    public void setLinkClickSpan(boolean linkClickSpan) {
        this.linkClickSpan = linkClickSpan;
    }

    public ItemCommentTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ItemCommentTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
