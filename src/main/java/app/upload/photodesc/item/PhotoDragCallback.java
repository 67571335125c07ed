/*
 * Lets the user long-press and drag photo tiles to reorder them, keeping the DescParams photo list
 * and the adapter's model list in the same order. Swiping is never allowed, and the trailing add
 * tile, when present, can neither move nor take part in a move. A drag start triggers a short
 * vibration, and when the dragged view is released the whole adapter is refreshed.
 */
package app.upload.photodesc.item;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.feed.publish.desc.DescParams;
import app.ui.list.LoadMoreAdapter;

import java.util.Collections;
import java.util.List;

public class PhotoDragCallback extends ItemTouchHelper.Callback{

    public LoadMoreAdapter adapter;
    public DescParams descData; // 要持有数据，切换图片里面的位置
    /**
     * True when the adapter's last item is the add tile rather than a photo.
     */
    public boolean hasAddButton;

    public PhotoDragCallback(LoadMoreAdapter adapter, DescParams descData, boolean hasAddButton) {
        this.adapter = adapter;
        this.descData = descData;
        this.hasAddButton = hasAddButton;   // 是否含有添加上传按钮 true是，false否
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return super.isItemViewSwipeEnabled();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Locks the item at itemCount minus one when the add tile is present: 3 photos plus the
        // tile give count 4, so position 3 cannot move; without the tile the result equals
        // itemCount, which matches no position.
        if (adapter.getItemCount() - (hasAddButton ? 1 : 0) == viewHolder.getAdapterPosition()) {
            return makeMovementFlags(0, 0);
        } else {
            int dragFlag;
            int swipeFlag;

            // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager;
            // grids drag in four directions, plain lists only sideways, other managers not at all.
            if ((recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }else  if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }else {
                dragFlag = 0;
            }
            swipeFlag = 0;
            return  makeMovementFlags(dragFlag, swipeFlag);
        }
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Only moves with both ends inside the photo list are applied, so the add tile is never a
        // source or a target.
        if (toPosition < descData.getPhotos().size() && fromPosition < descData.getPhotos().size()) {

            String desc =  "onMove: " + fromPosition + "  " + toPosition;

            // Both lists are moved by the same indices; this relies on model i matching photo i.
            moveItem(this.descData.getPhotos(), fromPosition, toPosition);
            moveItem(this.adapter.models, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
        }

        // True is returned even when nothing was moved.
        return true;
    }

    /**
     * Moves one element and shifts those between by one: from 1 to 3 in [a,b,c,d] rotates [b,c,d]
     * left to give [a,c,d,b], and from 3 to 1 rotates it right to give [a,d,b,c].
     */
    private static void moveItem(List<?> list, int from, int to) {
        if (from < to) {
            Collections.rotate(list.subList(from, to + 1), -1);
        } else {
            Collections.rotate(list.subList(to, from + 1), 1);
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swipe is disabled, so any non-idle state here is a drag starting.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator)AppGlobals.context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70); //震动70毫秒
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every item after the drop so the views reflect the reordered models.
        adapter.notifyDataSetChanged();
    }
}
