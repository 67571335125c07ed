package app.detail.action;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

import app.flow.presenter.BaseSubscriber;
import g.w.a.f_2;
import g.w.a.j_2;

/**
 * Plays the heart animation in svgaView once loaded. The parent is not kept and load errors are
 * ignored.
 */
public class HeartSvgaLoadListener implements f_2.c_2 {

    public final SVGAImageView svgaView;

    public HeartSvgaLoadListener(BaseSubscriber parent, SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override public void a(@NonNull j_2 videoItem) {
        svgaView.setVideoItem(videoItem);
        svgaView.a(0, true);
    }

    @Override public void onError() {

    }
}
