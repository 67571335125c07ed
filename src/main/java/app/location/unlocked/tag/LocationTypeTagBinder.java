/*
 * Binds one location-type tag string into a flow-layout item. The tag shows in black when the
 * model's selected tags contain it and in grey otherwise. The selected flag lives on the text view
 * under a view-tag key; each click flips it, recolours the text and passes the new state and the
 * tag to the model's listener. Nothing here changes the model's selected set itself. getData reads
 * back the string that bindView stored as the item view's tag, so bindView has to run first.
 */
package app.location.unlocked.tag;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.SubmitLocationTypeTagModel;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.util.ScreenUtils;
import app.widget.flowlayout.SimpleItemBinder;

public class LocationTypeTagBinder extends SimpleItemBinder {
    public final SubmitLocationTypeTagModel model;

    public LocationTypeTagBinder(SubmitLocationTypeTagModel pattern){
        this.model = pattern;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_location_tag;
    }

    @NonNull
    @Override
    public Object getData(@NonNull View itemView) {
        return (String) itemView.getTag();
    }

    @Override
    public void bindView(@NonNull final View convertView, int position, @NonNull Object data) {
        // The item view keeps the string so that getData can return it later.
        final String tag = (String) data;
        convertView.setTag(tag);
        final MediumSizeTextView textView = convertView.findViewById(R.id.tvVideoTag);
        textView.setText(tag);
        // A null selected list counts as nothing selected, so the tag starts grey.
        boolean hasContainTag = SubmitLocationTypeTagModel.getSelectedTags(model) != null && SubmitLocationTypeTagModel.getSelectedTags(model).contains(tag);
        // 2131297738 为保存选中状态的 tag key
        textView.setTag(R.id.location_type_tag_binder_view,hasContainTag);
        textView.setTextColor(ScreenUtils.getColor(hasContainTag ? R.color.black : R.color.color_B5BAC6));
        textView.setOnClickListener(v -> {
            // Without a listener a click changes nothing, not even the colour.
            if (model.tagListener == null){
                return;
            }
            // The flag was stored as a Boolean during binding; the click flips it, and both the
            // colour and the listener then read the new value.
            textView.setTag(R.id.location_type_tag_binder_view, !(boolean)textView.getTag(R.id.location_type_tag_binder_view));
            textView.setTextColor(ScreenUtils.getColor((boolean)textView.getTag(R.id.location_type_tag_binder_view) ? R.color.black : R.color.color_B5BAC6));
            model.tagListener.onItemClick((boolean)textView.getTag(R.id.location_type_tag_binder_view),tag);
        });
    }
}
