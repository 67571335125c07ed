/*
 * A Glide target that shows the delivered image in imageView and then decodes the SVGA asset named
 * by markerKey. SvgaFrameCallback plays that animation using this object's anchorView and
 * svgaView. The target is bound to icon, but the drawable is set on view, which may be a different
 * ImageView.
 */
package app.home.map.card;

import com.opensource.svgaplayer.SVGAParser;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class MapSvgaTarget extends ImageViewTarget {
    public final ImageView imageView;
    public final String markerKey;
    public final View anchorView;
    public final SVGAImageView svgaView;

    public MapSvgaTarget(MapCardPresenter owner, ImageView icon, ImageView view, String key, View anchor, SVGAImageView svga) {
        super(icon);
        this.imageView = view;
        this.markerKey = key;
        this.anchorView = anchor;
        this.svgaView = svga;
    }

    @Override
    public void setResource(@Nullable Object resource) {
        Drawable drawable = (Drawable) resource;
        // A null drawable skips decoding, so no animation starts.
        if (drawable != null){
            imageView.setImageDrawable(drawable);
            SVGAParser.Companion.shareParser().decodeFromAssets(markerKey, new SvgaFrameCallback(this));
        }
    }
}
