package app.widget.flowlayout;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

import com.heaven7.android.dragflowlayout.DragAdapter;

/**
 * A DragFlowLayout adapter whose items keep their data as the view tag; subclasses give the item
 * layout and bind each view. Positions count the items bound through this binder, which a layout
 * gets anew each time it is filled.
 */
public abstract class SimpleItemBinder extends DragAdapter<Object> {
    private int boundCount;
    private final Map<View, Integer> positions = new WeakHashMap<>();

    public abstract int getLayoutId();

    public abstract void bindView(@NonNull View itemView, int position, @NonNull Object data);

    @Override
    public int getItemLayoutId() {
        return getLayoutId();
    }

    @Override
    public void onBindData(View itemView, int dragState, Object data) {
        Integer position = positions.get(itemView);
        if (position == null) {
            position = boundCount++;
            positions.put(itemView, position);
        }
        itemView.setTag(data);
        bindView(itemView, position, data);
    }

    @Override
    public Object getData(View itemView) {
        return getItem(itemView);
    }

    @NonNull
    public Object getItem(View itemView) {
        return itemView.getTag();
    }
}
