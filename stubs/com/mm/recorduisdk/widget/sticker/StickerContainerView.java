// Stand-in for the recorder UI SDK's sticker container (vendor SDK): places sticker images at screen positions.
package com.mm.recorduisdk.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickerContainerView extends FrameLayout {
    /** The visible area (global coordinates) the stickers are placed in. */
    public Rect visibleRect;

    public StickerContainerView(Context context) {
        super(context);
    }

    public StickerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the bitmap with its top-left at the screen position (x, y). */
    public StickerView addSticker(Bitmap bitmap, int x, int y) {
        StickerView view = new StickerView(getContext());
        view.setImageBitmap(bitmap);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        LayoutParams lp = new LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        lp.leftMargin = x - origin[0];
        lp.topMargin = y - origin[1];
        addView(view, lp);
        return view;
    }
}
