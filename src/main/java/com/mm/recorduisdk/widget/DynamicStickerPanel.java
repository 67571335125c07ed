// Stand-in for the recorder UI SDK's dynamic sticker panel (vendor SDK): the list of downloadable stickers and its select listener.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sticker.adapter.DynamicStickerAdapter;

public class DynamicStickerPanel extends FrameLayout {

    /** Receives the sticker picked in the panel. */
    public interface StickerSelectListener {
    }

    public static class DynamicStickerClickListener implements DynamicStickerAdapter.DynamicStickerListener {
        public final DynamicStickerPanel panel;

        public DynamicStickerClickListener(DynamicStickerPanel panel) {
            this.panel = panel;
        }
    }

    public DynamicStickerAdapter adapter;
    public StickerSelectListener selectListener;

    public DynamicStickerPanel(Context context) {
        super(context);
    }

    public DynamicStickerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DynamicStickerAdapter adapter) {
        this.adapter = adapter;
        adapter.listener = new DynamicStickerClickListener(this);
    }
}
