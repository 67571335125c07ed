/*
 * Places a sticker picked in the sticker panel onto the image being edited. run loads the item's
 * bitmap and, if it is usable, posts the placement to the UI thread through the panel holder's
 * activity. There the sticker is centred on the anchor view and a log line is written. A limit of
 * 20 stickers is then enforced. Otherwise the adapter's item at index is added to the fragment's
 * sticker container, and the new view is mapped to that item.
 */
package app.filter.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.mm.recorduisdk.recorder.view.ImageEditFragment;
import com.mm.recorduisdk.widget.MomentStickerPanel;
import com.mm.recorduisdk.widget.MomentStickerPanel.PanelHolder;
import com.mm.recorduisdk.widget.sticker.StickerContainerView;
import com.mm.recorduisdk.widget.sticker.StickerView;

import app.filter.ui.ImageLoader;
import app.moment.model.MaskItem;
import app.core.record.ui.listeners.ImageEditListener;
import app.error.ErrorReporter;
import app.util.toast.ToastHelper;

import java.util.HashMap;

public class StickerAddRunnable implements Runnable {
    public final MaskItem item;
    public final int[] location;
    public final View anchor;
    public final int index;
    public final PanelHolder panelHolder;

    public StickerAddRunnable(PanelHolder panelHolder, MaskItem item, int[] location, View anchor, int index) {
        this.panelHolder = panelHolder;
        this.item = item;
        this.location = location;
        this.anchor = anchor;
        this.index = index;
    }

    @Override
    public void run() {
        // This bitmap is used only to check that the image loads and to centre the sticker. If it
        // is null or recycled, nothing is posted and no limit message appears.
        Bitmap stickerBitmap = ImageLoader.load(item.name).get();
        if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
            ((Activity) panelHolder.activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Center the sticker on the anchor view
                    int posX = location[0] + (anchor.getWidth() - stickerBitmap.getWidth()) / 2;
                    int posY = location[1] + (anchor.getHeight() - stickerBitmap.getHeight()) / 2;
                    String message = "放置位置 " + posX + ":" + posY;
                    ErrorReporter reporter = ErrorReporter.getInstance();
                    reporter.log("ming-----" + message);

                    MomentStickerPanel panel = panelHolder.panel;
                    MomentStickerPanel.StickerListener stickerListener = panel.listener;
                    if (stickerListener != null) {
                        // The sticker added is the adapter's item at index, loaded afresh below,
                        // not the item field.
                        MaskItem stickerItem = panel.adapter.getItem(index);
                        // The panel listener must be an ImageEditListener, or this cast throws.
                        ImageEditListener listener = (ImageEditListener) stickerListener;
                        int stickerCount = ImageEditFragment.getStickerCount(listener.fragment);
                        // At 20 or more stickers, a message is shown and the stickers are
                        // refreshed instead of adding one.
                        if (stickerCount >= 20) {
                            String errorMessage = "最多只能添加 20 个贴纸";
                            ToastHelper.show(errorMessage);
                            listener.fragment.refreshStickers();
                        } else {
                            Bitmap bitmap = ImageLoader.load(stickerItem.name).get();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                Rect visibleRect = new Rect();
                                View rootView = ImageEditFragment.getRootView(listener.fragment);
                                rootView.getGlobalVisibleRect(visibleRect);
                                StickerContainerView container = listener.fragment.stickerContainer;
                                // The container receives the root view's on-screen visible rect
                                // before the sticker is added.
                                container.visibleRect = visibleRect;
                                StickerView stickerView = container.addSticker(bitmap, posX, posY);
                                listener.fragment.refreshStickers();
                                ImageEditFragment fragment = listener.fragment;
                                // The map is created on first use; an existing entry for the same
                                // view is left unchanged.
                                if (fragment.stickerItems == null) {
                                    fragment.stickerItems = new HashMap<>();
                                }
                                if (!fragment.stickerItems.containsKey(stickerView)) {
                                    fragment.stickerItems.put(stickerView, stickerItem);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
