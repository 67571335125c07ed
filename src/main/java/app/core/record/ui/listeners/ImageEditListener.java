package app.core.record.ui.listeners;

import com.mm.recorduisdk.recorder.view.ImageEditFragment;
import com.mm.recorduisdk.widget.MomentStickerPanel;

/**
 * The image edit screen's sticker listener: stickers picked in the panel are placed on its fragment.
 */
public class ImageEditListener implements MomentStickerPanel.StickerListener {
    public final ImageEditFragment fragment;

    public ImageEditListener(ImageEditFragment fragment) {
        this.fragment = fragment;
    }
}
