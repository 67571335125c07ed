/*
 * Parse-completion callback for an SVGA animation: once parsing finishes, it resizes the held
 * image view to the animation's own size and shows the first frame. A parse error leaves the view
 * unchanged.
 */
package app.im.chat.ui;

import com.opensource.svgaplayer.utils.SVGARect;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.core.im.model.ItemAudioMessageModel;


public class SvgaPlayCallback implements SVGAParser.ParseCompletion {
    public final SVGAImageView imageView;

    public SvgaPlayCallback(final ItemAudioMessageModel data, SVGAImageView svgaImageView) {
        imageView = svgaImageView;
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        SVGARect videoSize = videoItem.getVideoSize();
        // The casts truncate the float size, so a 120.8 by 64.5 video gives a 120 by 64 view; the
        // view must already have layout params.
        layoutParams.width = (int) videoSize.getWidth();
        layoutParams.height = (int) videoSize.getHeight();
        imageView.setLayoutParams(layoutParams);
        imageView.setVideoItem(videoItem);
        // Stops on frame 0 without starting playback.
        imageView.stepToFrame(0, false);
    }

    @Override
    public void onError() {

    }
}
