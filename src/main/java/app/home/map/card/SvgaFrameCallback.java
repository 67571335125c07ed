package app.home.map.card;

import android.graphics.Bitmap;

import app.filter.ui.ImageLoader;
import g.w.a.d_2;
import g.w.a.e_2;
import g.w.a.f_2;
import g.w.a.j_2;

/**
 * Once the animation item is ready, plays it in svgaView with a snapshot of anchorView.
 */
public class SvgaFrameCallback implements f_2.c_2 {
    public final MapSvgaTarget owner;

    public SvgaFrameCallback(MapSvgaTarget owner) {
        this.owner = owner;
    }

    @Override
    public void a(j_2 videoItem) {
        Bitmap bitmap = ImageLoader.viewToBitmap(owner.anchorView);
        e_2 dynamicEntity = new e_2();
        d_2 drawable = new d_2(videoItem, dynamicEntity);
        // If no snapshot could be taken, the animation plays without the "frame" image.
        if (bitmap!=null) {
            String key = "frame";
            dynamicEntity.b.put(key, bitmap);
        }
        owner.svgaView.setImageDrawable(drawable);
        owner.svgaView.c();
    }

    @Override
    public void onError() {

    }
}
