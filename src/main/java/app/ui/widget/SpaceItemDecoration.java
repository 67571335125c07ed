/*
 * Works out each item's offsets from its adapter position and the item count. An item's leading
 * edge gets startSpace if it is first, else space. Only the last item's trailing edge gets
 * endSpace, so each gap between neighbours is added once, not twice. A LinearLayoutManager in
 * horizontal orientation puts the offsets on the left and right; any other layout manager gets
 * them on the top and bottom.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;

/**
 * Spacing for a linear list along its orientation: startSpace before the first item, space
 * between items and endSpace after the last one. The no-argument form leaves a 1dp gap between
 * items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int startSpace;
    public final int space;
    public final int endSpace;

    public SpaceItemDecoration() {
        this(0, ScreenUtils.dpToPx(1), 0);
    }

    public SpaceItemDecoration(int startSpace, int space, int endSpace) {
        this.startSpace = startSpace;
        this.space = space;
        this.endSpace = endSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position leaves outRect as it was handed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // Example with count 3, startSpace 8, space 4 and endSpace 8: position 0 gets 8 before,
        // position 1 gets 4, and position 2 gets 4 before and 8 after. A single item gets
        // startSpace before and endSpace after.
        int before = position == 0 ? startSpace : space;
        int after = position == count - 1 ? endSpace : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
