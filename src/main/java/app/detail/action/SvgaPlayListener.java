package app.detail.action;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.model.BaseDetailModel;

import g.w.a.f_2;
import g.w.a.j_2;

/**
 * Plays a loaded animation in svgaView. The model argument is not kept and errors are ignored.
 */
public class SvgaPlayListener implements f_2.c_2 {

    public final SVGAImageView svgaView;

    public SvgaPlayListener(BaseDetailModel model, SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override public void a(j_2 videoItem) {
        svgaView.setVideoItem(videoItem);
        svgaView.a(0, true);
    }

    @Override public void onError() {

    }
}
