/*
 * Runnable that, when run, makes the stored view holder's video image view invisible, so the view
 * keeps its layout space but is not drawn.
 */
package app.detail.action;

import android.view.View;

import com.pelrotia.pott.common.model.FeedMediaModel;

/**
 * 用于通知 ImageView 显示处理的 Runnable
 */
public class ImageHideRunnable implements Runnable {
    public final FeedMediaModel.ViewHolder holder;

    public ImageHideRunnable(FeedMediaModel feedMediaModel, FeedMediaModel.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void run() {
        // INVISIBLE rather than GONE, so surrounding layout does not shift when the image
        // disappears.
        holder.ivVideo.setVisibility(View.INVISIBLE);
    }
}
