// Stand-in for the recorder UI SDK's sticker view (vendor SDK): one placed sticker image.
package com.mm.recorduisdk.widget.sticker;

import android.content.Context;
import android.widget.ImageView;

public class StickerView extends ImageView {
    public StickerView(Context context) {
        super(context);
    }
}
