package app.detail.action;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.model.BaseDetailModel;

import g.w.a.f_2;
import g.w.a.j_2;

import androidx.annotation.NonNull;

/**
 * Load callback for the like animation. On load it hides the like count and plays the item in
 * svgaView.
 */
public class LikeSvgaLoadListener implements f_2.c_2 {

    public final SVGAImageView svgaView;
    public final BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder;

    public LikeSvgaLoadListener(BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder, SVGAImageView svgaView) {
        this.parentHolder = parentHolder;
        this.svgaView = svgaView;
    }

    @Override public void a(@NonNull j_2 videoItem) {
        // The count is hidden only on a successful load, reached through the parent subscriber's
        // outer holder.
        parentHolder.outer.holder.tvLikeNumber.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(parentHolder.outer.holder.tvLikeNumber, View.GONE);
        svgaView.setVideoItem(videoItem);
        svgaView.a(0, true);
    }

    /**
     * Load failures are ignored and the count stays as it was.
     */
    @Override public void onError() {

    }
}
