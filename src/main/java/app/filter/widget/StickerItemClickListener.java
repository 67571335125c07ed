/*
 * Handles a tap on an item in the skin-and-face panel's list. It updates the panel's selection to
 * the tapped position and then shows the page at that same position, so list positions must match
 * page indexes.
 */
package app.filter.widget;

import android.view.View;

import androidx.annotation.NonNull;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.mm.recorduisdk.widget.MomentSkinAndFacePanelLayout;

public class StickerItemClickListener implements BaseAdapter.OnItemClickListener {
    public final MomentSkinAndFacePanelLayout panel;

    public StickerItemClickListener(MomentSkinAndFacePanelLayout panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(@NonNull View view,
                            @NonNull ItemHolder itemHolder,
                            int position,
                            @NonNull AdapterItem<?> adapterItem) {

        MomentSkinAndFacePanelLayout.updateSelection(panel, position);
        panel.showPage(position);

    }
}
