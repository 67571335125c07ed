/*
 * Handles a tap on a face item in the panel grid. It always passes the item's tag view to the
 * panel, ignores an item that is already selected, and otherwise reports the face to the panel's
 * select listener.
 */
package app.moment.facepanel;

import android.view.View;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.bean.MomentFace;
import com.mm.recorduisdk.moment.MomentFacePanelLayout;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.face.util.RecorderUtils;
import app.camera.facetip.FaceResourceManager;
import app.ui.moment.facepanel.item.FaceItem;

public class FaceClickHandler implements BaseAdapter.OnItemClickListener {
    public final MomentFacePanelLayout panel;

    public FaceClickHandler(MomentFacePanelLayout view) {
        this.panel = view;
    }

    @Override
    public void onItemClick(@NonNull View v, @NonNull ItemHolder holder, int position, @NonNull AdapterItem<?> item) {
        MomentFacePanelLayout.onFaceItemClick(this.panel, ((FaceItem.FaceItemHolder)holder).tagView);

        FaceItem faceItem = (FaceItem)item;
        MomentFace face = faceItem.face;
        // Tapping the selected item still runs onFaceItemClick above but reports nothing again.
        if (faceItem.selected) {
            return;
        }

        boolean refresh = true;

        // A face whose file exists but is not reported as downloaded gets updateFaceState instead
        // of the single-row refresh below.
        if (!FaceResourceManager.getInstance().isFaceDownloaded(face) && RecorderUtils.hasFaceFile(face)) {
            this.panel.updateFaceState(face, false);
            refresh = false;
        }

        if (this.panel.faceSelectListener != null) {
            this.panel.faceSelectListener.onFaceSelected(face);
        }

        if (refresh) {
            BaseAdapter adapter = this.panel.adapter;
            // indexOf returns -1 when the item is no longer in the adapter, so no change is
            // notified.
            int index = adapter.items.indexOf(item);
            if (index != -1) {
                adapter.notifyItemChanged(index, null);
            }
        }
    }
}
