/*
 * Parse callback for an SVGA animation. Once the file is decoded, it sets the video on the given
 * SVGAImageView and plays it from frame 0. Parse errors are ignored.
 */
package app.detail.action;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

import app.flow.presenter.BaseSubscriber;

public class HeartSvgaLoadListener implements SVGAParser.ParseCompletion {

    public final SVGAImageView svgaView;

    public HeartSvgaLoadListener(BaseSubscriber parent, SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        svgaView.setVideoItem(videoItem);
        // stepToFrame(0, true) starts playback at the first frame, and any loop count set on the
        // view by its creator applies.
        svgaView.stepToFrame(0, true);
    }

    @Override public void onError() {

    }
}
