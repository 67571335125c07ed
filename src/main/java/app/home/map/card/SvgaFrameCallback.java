/*
 * Finishes the SVGA decode started by MapSvgaTarget. It draws the owner's anchorView to a bitmap
 * and places it in the animation's "frame" slot. It then sets the resulting drawable on the
 * owner's svgaView and starts it. A decode error does nothing.
 */
package app.home.map.card;

import app.ui.util.ViewBitmapUtils;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGADrawable;
import android.graphics.Bitmap;

import app.filter.ui.ImageLoader;

public class SvgaFrameCallback implements SVGAParser.ParseCompletion {
    public final MapSvgaTarget owner;

    public SvgaFrameCallback(MapSvgaTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        Bitmap bitmap = ViewBitmapUtils.viewToBitmap(owner.anchorView);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        // If the view yields no bitmap, the animation still plays, just without the dynamic frame
        // image.
        if (bitmap!=null) {
            String key = "frame";
            dynamicEntity.setDynamicImage(bitmap, key);
        }
        owner.svgaView.setImageDrawable(drawable);
        owner.svgaView.startAnimation();
    }

    @Override
    public void onError() {

    }
}
