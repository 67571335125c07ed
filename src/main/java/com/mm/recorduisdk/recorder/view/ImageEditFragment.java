// Stand-in for the recorder UI SDK's image edit screen (vendor SDK): the photo with the stickers placed on it.
package com.mm.recorduisdk.recorder.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.recorduisdk.widget.sticker.StickerContainerView;
import com.mm.recorduisdk.widget.sticker.StickerView;

import java.util.Map;

import app.moment.model.MaskItem;

public class ImageEditFragment extends Fragment {
    public StickerContainerView stickerContainer;
    /** Which sticker item each placed sticker view shows. */
    public Map<StickerView, MaskItem> stickerItems;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        stickerContainer = new StickerContainerView(inflater.getContext());
        return stickerContainer;
    }

    public static int getStickerCount(ImageEditFragment fragment) {
        return fragment.stickerContainer == null ? 0 : fragment.stickerContainer.getChildCount();
    }

    public static View getRootView(ImageEditFragment fragment) {
        return fragment.getView();
    }

    /** Redraws the placed stickers. */
    public void refreshStickers() {
        if (stickerContainer != null) {
            stickerContainer.invalidate();
        }
    }
}
