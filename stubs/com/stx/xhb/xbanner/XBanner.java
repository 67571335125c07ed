// Stand-in for XBanner (library not on Maven Central): shows one banner page at a time from a layout, filled by the
// XBannerAdapter, and moves to the next page every few seconds when auto play is on.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final List<Object> data = new ArrayList<>();
    private int layoutResId;
    private int position;
    private boolean autoPlayAble;
    private XBannerAdapter adapter;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                showPage((position + 1) % data.size());
            }
            schedule();
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (!data.isEmpty()) {
            showPage(position);
        }
    }

    /** In clip-children mode neighbouring content may draw outside the page. */
    public void setIsClipChildrenMode(boolean clipChildrenMode) {
        // Only clipping is switched in this stub; in the library, clip-children mode also narrows
        // the pager so that the neighbouring pages show beside the current one.
        setClipChildren(!clipChildrenMode);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        schedule();
    }

    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        showPage(0);
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlayAble && data.size() > 1) {
            postDelayed(next, AUTO_PLAY_INTERVAL);
        }
    }

    private void showPage(int index) {
        removeAllViews();
        position = index;
        if (data.isEmpty() || layoutResId == 0) {
            return;
        }
        // Pages are swapped in place in this stub, with no swiping and no indicator, unlike the
        // library's pager.
        View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(page);
        if (adapter != null) {
            adapter.loadBanner(this, data.get(index), page, index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
