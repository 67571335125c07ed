package app.recorder.editor.livephoto.order;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.recorder.editor.image_composition_video.view.OrderFragment;
import com.mm.recorduisdk.recorder.model.Photo;

import app.recorder.ui.camera.LivePhotoEditor;

import java.util.Collections;
import java.util.List;

/**
 * @description: 触发图片顺序“拖拽操作”并更新生效
 */
public class OrderDragCallback extends ItemTouchHelper.Callback {

    /**
     * onMove casts the host to OrderFragment.DragHost, so any other implementation fails with
     * ClassCastException on the first move.
     */
    public interface OrderDragHost {

    }
    public OrderDragHost host;
    public boolean longPressDrag = true;

    public OrderDragCallback(@NonNull OrderDragHost host) {
        this.host = host;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDrag;
    }

    /**
     * Drags move along START and END only. UP and DOWN are swipe directions, and no user swipe
     * starts while isItemViewSwipeEnabled returns false.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.START | ItemTouchHelper.END,
                ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so tagged targets keep their place.
        if (target.itemView.getTag(-100) != null) {
            // 带有该 tag 的条目不参与换位
            return false;
        }

        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        OrderFragment fragment = ((OrderFragment.DragHost) host).fragment;
        Collections.swap(OrderFragment.getOrderItems(fragment), fromPosition, toPosition);
        // fragment.editor must be a LivePhotoEditor for this cast.
        LivePhotoEditor presenter = (LivePhotoEditor) fragment.editor;
        List<Photo> photos = presenter.photos;
        photos.add(toPosition, photos.remove(fromPosition));
        // The fragment's adapter takes the same swap and is told of the single move after each
        // step of a drag; only the editor hears the new order, as a full refresh would end the drag.
        Collections.swap(fragment.adapter.getModels(), fromPosition, toPosition);
        fragment.adapter.notifyItemMoved(fromPosition, toPosition);
        presenter.onPhotosChanged();
        // Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
