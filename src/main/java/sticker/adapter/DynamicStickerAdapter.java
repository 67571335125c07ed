/*
 * Backs a RecyclerView of dynamic stickers, loading each item's path image into its row. Once the
 * loading flag is set, binding also shows or hides a spinning progress view, depending on what is
 * on disk for that item. A tap resolves the item through the listener, which is cast to the
 * panel's click listener. If the item's resourceUrl is not already downloading, the tap sets the
 * loading flag on the panel's adapter. All rows share one layout, whose resource id doubles as the
 * view type given to onCreateViewHolder.
 */
package sticker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.widget.DynamicStickerPanel;

import app.filter.ui.ImageLoader;
import app.face.util.RecorderUtils;
import app.startup.helper.AppContext;
import app.moment.sticker.StickerPaths;
import recorder.item.MediaItemInfo;
import app.media.core.FileDownloader;

import java.io.File;
import java.util.List;

/**
 * 动态贴纸列表
 */
public class DynamicStickerAdapter extends RecyclerView.Adapter {
    public List<MediaItemInfo> items;
    public DynamicStickerListener listener;
    /**
     * While false, onBindViewHolder leaves progressView untouched and only loads the image.
     */
    public boolean loading = false;

    public interface DynamicStickerListener {
    }

    public class DynamicStickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImage;
        public ImageView progressView;

        public DynamicStickerViewHolder(final View view) {
            super(view);
            stickerImage = view.findViewById(R.id.dynamic_sticker_iv);
            progressView = view.findViewById(R.id.dynamic_sticker_progress);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // With no listener attached, taps are ignored.
                    DynamicStickerListener listener = outerAdapter().listener;
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the holder is unbound or during a layout
                        // change, so the tap is dropped rather than indexing the list with -1.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The listener must be the panel's click listener, or this cast throws
                        // ClassCastException.
                        DynamicStickerPanel.DynamicStickerClickListener clickListener =
                                (DynamicStickerPanel.DynamicStickerClickListener) listener;
                        // The item comes from the panel's adapter list at the tapped position, not
                        // from this adapter's own items field.
                        MediaItemInfo item = clickListener.panel.adapter.items.get(position);
                        // A tap on an item whose resourceUrl is already downloading is ignored, so
                        // it does not set loading again.
                        if (item != null && !FileDownloader.getInstance().isDownloading(item.resourceUrl)) {
                            DynamicStickerPanel panel = clickListener.panel;
                            panel.adapter.loading = true;
                            DynamicStickerPanel.StickerSelectListener selectListener = panel.selectListener;
                        }
                    }
                }
            });
        }

        /**
         * Lets the anonymous click listener reach this adapter's listener field.
         */
        final DynamicStickerAdapter outerAdapter() {
            return DynamicStickerAdapter.this;
        }
    }

    public DynamicStickerAdapter(List<MediaItemInfo> items, RecyclerView recyclerView) {
        this.items = items;
    }

    public MediaItemInfo getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout id as the view type lets onCreateViewHolder inflate viewType
        // directly.
        return R.layout.layout_dynamic_sticker_item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DynamicStickerViewHolder vh = (DynamicStickerViewHolder) holder;
        final MediaItemInfo item = getItem(position);
        ImageLoader.load(item.path).into(vh.stickerImage);
        if (loading) {
            // Sticker resources live under basePath/dynamic_sticker, and the folder is created on
            // the first loading-state bind if it is absent.
            File folder = new File(StickerPaths.basePath, "dynamic_sticker");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // Each item's folder sits two levels down, named by its title and then its mediaType.
            File toFile = new File(folder, item.title + File.separator + item.mediaType);
            // listFiles returns null when the folder is missing or is not a directory, and the
            // null check handles that case.
            File[] subs = toFile.listFiles();
            boolean isReady = false;
            if (subs != null && subs.length != 0) {
                for (File sub : subs) {
                    // The item counts as ready on disk when any entry's name contains "params".
                    if (sub.getName().contains("params")) {
                        isReady = true;
                        break;
                    }
                }
            }
            if (isReady) {
                vh.progressView.setVisibility(View.GONE);
                vh.progressView.clearAnimation();
            } else {
                // When the files are not ready, the spinner runs only if
                // RecorderUtils.isResourceReady reports true for the item; otherwise it is hidden.
                if (RecorderUtils.isResourceReady(item)) {
                    vh.progressView.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(AppContext.context, R.anim.loading);
                    vh.progressView.startAnimation(animation);
                } else {
                    vh.progressView.setVisibility(View.GONE);
                    vh.progressView.clearAnimation();
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType.
        return new DynamicStickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }
}
