/*
 * Base for video share list holders bound to a VideoSharePresenterImpl, adding a way to show or
 * hide the wrapped item view.
 */
package app.video.share.view;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.videoshare.VideoSharePresenterImpl;

import app.detail.action.PresenterViewHolder;
import app.recycler.ItemHolder;

public abstract class VideoShareHolderBase<VH extends ItemHolder> extends PresenterViewHolder<VideoSharePresenterImpl, VH> {

    public VH holder;

    public void setItemHidden(boolean hidden) {
        // Changes only when the state differs, so repeated calls do nothing and an INVISIBLE view
        // is left alone; each real change is also reported to VdsAgent.
        if (hidden && holder.itemView.getVisibility() == View.VISIBLE) {
            holder.itemView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.itemView, View.GONE);
        } else if (!hidden && holder.itemView.getVisibility() == View.GONE) {
            holder.itemView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.itemView, View.VISIBLE);
        }

    }
}
