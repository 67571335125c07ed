// Stand-in for the recorder UI SDK's sticker panel (vendor SDK): the sticker grid that hands a tapped sticker to its listener.
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import sticker.adapter.MomentStickerAdapter;

public class MomentStickerPanel extends FrameLayout {

    /** Receives the stickers picked in the panel. */
    public interface StickerListener {
    }

    /** What a tapped cell needs: the panel and the activity it runs in. */
    public static class PanelHolder {
        public final MomentStickerPanel panel;
        public final Context activity;

        public PanelHolder(MomentStickerPanel panel) {
            this.panel = panel;
            this.activity = panel.getContext();
        }
    }

    public static class MomentStickerClickListener extends PanelHolder
            implements MomentStickerAdapter.MomentStickerListener {
        public MomentStickerClickListener(MomentStickerPanel panel) {
            super(panel);
        }
    }

    public StickerListener listener;
    public MomentStickerAdapter adapter;

    public MomentStickerPanel(Context context) {
        super(context);
    }

    public MomentStickerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MomentStickerAdapter adapter) {
        this.adapter = adapter;
        adapter.listener = new MomentStickerClickListener(this);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
