/*
 * Parse callback that sets a decoded SVGA file on the given SVGAImageView and plays it from frame
 * 0. Parse errors are ignored, and the model argument is not kept.
 */
package app.detail.action;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.model.BaseDetailModel;


public class SvgaPlayListener implements SVGAParser.ParseCompletion {

    public final SVGAImageView svgaView;

    public SvgaPlayListener(BaseDetailModel model, SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override public void onComplete(SVGAVideoEntity videoItem) {
        svgaView.setVideoItem(videoItem);
        // stepToFrame(0, true) starts playback at the first frame.
        svgaView.stepToFrame(0, true);
    }

    @Override public void onError() {

    }
}
