// Stand-in for DragFlowLayout (heaven7, not on Maven Central): a wrapping row layout whose items are inflated and bound
// by its DragAdapter; dragging is not supported (the app turns it off).
package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DragFlowLayout extends ViewGroup {

    public static final int DRAG_STATE_IDLE = 1;

    public class DragItemManager {
        @SuppressWarnings("unchecked")
        public void addItem(Object data) {
            View itemView = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), DragFlowLayout.this, false);
            adapter.onBindData(itemView, getDragState(), data);
            addView(itemView);
        }
    }

    private final DragItemManager itemManager = new DragItemManager();
    private DragAdapter adapter;
    private boolean draggable = true;

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only stores the flag and nothing reads it; in the library it turns dragging of
     * items on or off.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setDragAdapter(DragAdapter adapter) {
        this.adapter = adapter;
    }

    public DragAdapter getDragAdapter() {
        return adapter;
    }

    /**
     * Always the idle state in this stub, so addItem binds every item as idle; in the library this
     * reports the current drag state.
     */
    public int getDragState() {
        return DRAG_STATE_IDLE;
    }

    public DragItemManager getDragItemManager() {
        return itemManager;
    }

    /** Ends any drag and lays the items out again. */
    public void finishDrag() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
