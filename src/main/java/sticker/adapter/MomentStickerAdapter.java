/*
 * Backs a RecyclerView of mask stickers, loading an image keyed by each item's name into its row.
 * A tap resolves the item from the adapter of the panel's click listener and reads the row's
 * on-screen location. It then posts a StickerAddRunnable to the TaskExecutor, carrying the
 * listener, item, location, row view and position. The single layout id also serves as the view
 * type.
 */
package sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.widget.MomentStickerPanel;

import app.filter.ui.ImageLoader;
import app.task.TaskExecutor;
import app.moment.model.MaskItem;
import app.filter.widget.StickerAddRunnable;

import java.util.List;

/**
 * 动态贴纸列表
 */
public class MomentStickerAdapter extends RecyclerView.Adapter {

    public List<MaskItem> items;
    public MomentStickerListener listener;

    public interface MomentStickerListener {
    }

    public class MomentStickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;

        public MomentStickerViewHolder(final View itemView) {
            super(itemView);
            stickerImage = itemView.findViewById(R.id.sticker_iv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // With no listener attached, taps are ignored.
                    MomentStickerListener listener = outerAdapter().listener;
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // NO_POSITION means the holder is unbound or mid-layout, so the tap is
                        // dropped instead of reading index -1.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The listener must be the panel's click listener, or this cast throws
                        // ClassCastException.
                        MomentStickerPanel.MomentStickerClickListener clickListener =
                                (MomentStickerPanel.MomentStickerClickListener) listener;
                        // The item is read from the panel's adapter list at the tapped position,
                        // not from this adapter's own items field.
                        MaskItem item = clickListener.panel.adapter.items.get(pos);
                        if (item != null) {
                            int[] location = new int[2];
                            // The location is captured at tap time, because the row can scroll or
                            // be recycled before the posted task runs.
                            itemView.getLocationOnScreen(location);
                            TaskExecutor.post(2, new StickerAddRunnable(clickListener, item, location, itemView, pos));
                        }
                    }
                }
            });
        }

        /**
         * Lets the anonymous click listener reach this adapter's listener field.
         */
        final MomentStickerAdapter outerAdapter() {
            return MomentStickerAdapter.this;
        }
    }

    public MomentStickerAdapter(List<MaskItem> items, RecyclerView recyclerView) {
        this.items = items;
    }

    public MaskItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates viewType
        // directly.
        return R.layout.layout_moment_sticker_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MomentStickerViewHolder vh = (MomentStickerViewHolder) holder;
        // The image is loaded from the item's name field.
        ImageLoader.load(items.get(position).name).into(vh.stickerImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MomentStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
