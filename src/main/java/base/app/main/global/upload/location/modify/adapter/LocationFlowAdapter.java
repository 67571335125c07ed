/*
 * Fills each city chip of the modify-location flow layout from an ItemFlowLayoutData: the name
 * goes into the text view, and the location icon shows only for the current location. The click
 * listener reads model.itemSelectListener when the tap happens, so a listener set after binding
 * still gets the item.
 */
package base.app.main.global.upload.location.modify.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.modifylocation.model.LocationFlowLayoutModel;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.widget.flowlayout.SimpleItemBinder;

/**
 * Binds the city chips of the modify-location flow layout; a tap hands the chip's data to the model's
 * itemSelectListener.
 */
public class LocationFlowAdapter extends SimpleItemBinder {
    public final LocationFlowLayoutModel model;

    public LocationFlowAdapter(LocationFlowLayoutModel model) {
        this.model = model;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_poi_select_flow_layout;
    }

    @Override
    public void bindView(@NonNull View itemView, int position, @NonNull Object data) {
        ItemFlowLayoutData item = (ItemFlowLayoutData) data;
        // Stores the same object that SimpleItemBinder.onBindData already set as the tag, so
        // getItem returns this chip's ItemFlowLayoutData.
        itemView.setTag(item);
        ImageView icon = itemView.findViewById(R.id.icon_flowlayout);
        MediumSizeTextView text = itemView.findViewById(R.id.text_flowlayout);
        text.setText(item.getLocationName());
        // GONE rather than INVISIBLE, so a chip without the icon leaves no gap for it.
        icon.setVisibility(item.isCurrentLocation() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            if (model.itemSelectListener != null) {
                model.itemSelectListener.call(item);
            }
        });
    }
}
