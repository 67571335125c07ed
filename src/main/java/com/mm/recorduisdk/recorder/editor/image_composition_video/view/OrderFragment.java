/*
 * Lets the user view, delete and drag-reorder the photos of a live-photo edit in a horizontal
 * list. onAttach and loadData build one OrderItem per editor photo. initView sets up the list, the
 * drag helper and the delete handler, and onReady attaches the adapter. refreshItems turns item
 * visibility on only when there are two or more photos, then gives the list to the adapter once it
 * exists. Deletions and moves are reported to the editor, which must be a LivePhotoEditor. The
 * drag callback reaches this fragment through DragHost and the static helpers.
 */
package com.mm.recorduisdk.recorder.editor.image_composition_video.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.model.Photo;

import app.face.util.RecorderUtils;
import app.ui.widget.SpaceItemDecoration;
import app.recorder.editor.livephoto.adapter.OrderItem;
import app.recorder.editor.livephoto.order.OrderDragCallback;
import app.recorder.ui.camera.LivePhotoEditor;
import app.recycler.AdapterItem;
import app.recycler.ClickAdapter;
import app.recycler.ItemHolder;
import app.recycler.click.ClickBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置照片顺序
 */
public class OrderFragment extends BaseLivePhotoFragment {

    public RecyclerView recyclerView;
    public ClickAdapter adapter;
    public List<AdapterItem<?>> items;
    public List<Photo> photos;
    public OrderDragCallback touchCallback;

    @Override
    public int getLayoutId() {
        return R.layout.live_photo_order_page_layout;
    }

    @Override
    public void onReady() {
        //关联数据与UI
        recyclerView.setAdapter(adapter);
        // initView creates the adapter but does not attach it. Items show only once onReady
        // attaches the adapter and refreshes it.
        refreshItems();
    }

    @Override
    public void loadData() {

        // Keeps the editor's own photo list, not a copy made here, so removals through the editor
        // show up in it.
        photos = ((LivePhotoEditor) editor).photos;
        items = buildItems(photos);
        refreshItems();
    }

    public final void refreshItems() {
        // With 2 or more photos every item gets visible=true, and with 1 or 0 they all get false.
        boolean visible = items.size() > 1;
        for (AdapterItem<?> item : items) {
            // buildItems adds only OrderItems, so this check passes for each entry it built.
            if (item instanceof OrderItem) {
                ((OrderItem) item).visible = visible;
            }
        }
        // refreshItems can run from loadData before initView has created the adapter. In that
        // case only the flags are updated.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.order_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // 添加自定义的分隔线
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(RecorderUtils.dipToPxByDisplay(28.0F), 0, RecorderUtils.dipToPxByDisplay(8.0F));
        recyclerView.addItemDecoration(itemDecoration);
        // No item animator, so the item updates after a drag or delete redraw without change
        // animations.
        recyclerView.setItemAnimator(null);

        // The host leads the drag callback back to this fragment.
        touchCallback = new OrderDragCallback(new DragHost(this));
        //注意把自己写的touchCallback传进去
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        //设置关联对象
        itemTouchHelper.attachToRecyclerView(recyclerView);

        adapter = new ClickAdapter();
        adapter.addBinder(new ClickBinder<OrderItem.OrderHolder>(OrderItem.OrderHolder.class) {

            @Nullable
            @Override
            public View findView(@NonNull OrderItem.OrderHolder holder) {
                // Only the delete view takes clicks, so tapping elsewhere on a row removes
                // nothing.
                return holder.deleteView;
            }

            @Override
            public void onItemClick(@NonNull View view, @NonNull OrderItem.OrderHolder holder, int position, @NonNull AdapterItem item) {
                removeItem(item);
            }

            public void removeItem(@NonNull AdapterItem adapterItem) {
                OrderItem orderItem = (OrderItem) adapterItem;
                Photo photo = orderItem.photo;
                // The item leaves the local list before the editor drops the photo, and the
                // refresh that follows recomputes visibility, so deleting down to one photo turns
                // every flag off.
                items.remove(orderItem);
                LivePhotoEditor livePhotoEditor = (LivePhotoEditor) editor;
                livePhotoEditor.removePhoto(photo);
                livePhotoEditor.onPhotosChanged();
                refreshItems();
            }
        });
    }

    @NonNull
    public final List<AdapterItem<?>> buildItems(@NonNull List<Photo> photos) {
        List<AdapterItem<?>> items = new ArrayList<>();
        // An empty source still yields a new, modifiable empty list.
        if (photos.isEmpty()) {
            return items;
        }

        for (Photo photo : photos) {
            items.add(new OrderItem(photo));
        }
        return items;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // editor must already be set when the fragment attaches, or this cast and read fail.
        photos = ((LivePhotoEditor) editor).photos;
        items = buildItems(photos);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** The drag callback's way back to the fragment whose items it reorders. */
    public static class DragHost implements OrderDragCallback.OrderDragHost {
        /**
         * Fragment whose items the drag callback reads and reorders.
         */
        public final OrderFragment fragment;

        public DragHost(OrderFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns the live list itself, so any reordering done through it changes the fragment's items
     * directly.
     */
    public static List<AdapterItem<?>> getOrderItems(OrderFragment fragment) {
        return fragment.items;
    }

    /** After a move: the editor gets the new photo order and the list is shown again. */
    public static void onOrderChanged(OrderFragment fragment) {
        ((LivePhotoEditor) fragment.editor).onPhotosChanged();
        // Recomputes visibility and gives the reordered items to the adapter again.
        fragment.refreshItems();
    }
}
