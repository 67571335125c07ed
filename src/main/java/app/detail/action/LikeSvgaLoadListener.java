/*
 * Parse callback for the like animation. When the SVGA file is decoded, it hides the like count
 * text, sets the video on the given view and plays it from frame 0. Parse errors are ignored.
 */
package app.detail.action;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGAParser;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrotia.pott.common.model.BaseDetailModel;


import androidx.annotation.NonNull;

public class LikeSvgaLoadListener implements SVGAParser.ParseCompletion {

    public final SVGAImageView svgaView;
    public final BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder;

    public LikeSvgaLoadListener(BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder, SVGAImageView svgaView) {
        this.parentHolder = parentHolder;
        this.svgaView = svgaView;
    }

    @Override public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        // The count is hidden only once decoding succeeds, so if parsing fails the number stays
        // visible.
        parentHolder.outer.holder.mTextViewLikeNum.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(parentHolder.outer.holder.mTextViewLikeNum, View.GONE);
        svgaView.setVideoItem(videoItem);
        svgaView.stepToFrame(0, true);
    }

    @Override public void onError() {

    }
}
