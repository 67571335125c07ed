/*
 * Binds location entries into flow layout item views and passes taps to the click listener held by
 * the shared model. Each bound view keeps its entry as its tag, and getItem reads it back from
 * there.
 */
package app.uploadpic.poiselect.entity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.LocationFlowLayoutModel;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.widget.flowlayout.SimpleItemBinder;

public class LocationFlowItemBinder extends SimpleItemBinder {

    public final LocationFlowLayoutModel model;

    public LocationFlowItemBinder(LocationFlowLayoutModel model) {
        this.model = model;
    }

    @Override
    public void bindView(View itemView, int position, Object data) {
        ItemFlowLayoutData flowLayoutEntity = (ItemFlowLayoutData) data;
        // The entry is kept as the tag for getItem. Data that is not an ItemFlowLayoutData already
        // fails the cast above with a ClassCastException.
        itemView.setTag(flowLayoutEntity);
        ImageView layoutIcon = (ImageView) itemView.findViewById(R.id.icon_flowlayout);
        MediumSizeTextView layoutText = (MediumSizeTextView) itemView.findViewById(R.id.text_flowlayout);
        layoutText.setText(flowLayoutEntity.getLocationName());
        // The icon shows only for the current-location entry and is removed from the layout for
        // all others.
        layoutIcon.setVisibility(flowLayoutEntity.isCurrentLocation() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The listener is read when the item is tapped, so it can be set after binding. While
            // it is null, taps do nothing.
            if (model.itemClickListener == null) {
                return;
            }
            model.itemClickListener.call(flowLayoutEntity);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_poi_select_flow_layout;
    }

    @Override
    @NonNull
    public Object getItem(View itemView) {
        return (ItemFlowLayoutData) itemView.getTag();
    }
}
