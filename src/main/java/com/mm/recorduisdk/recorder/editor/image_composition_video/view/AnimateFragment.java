/*
 * Shows the editor's animation options as a horizontal list and keeps one of them marked selected.
 * initView wraps each of the editor's animates in an AnimateItem, marks the one with animateType
 * 1, and sets up the list and its click handling. loadData later moves the mark to the item whose
 * type matches the editor's selectedAnimate. Tapping an unselected item clears every flag, sets
 * that item, reports it through selectAnimate and redraws the list. The selected flags live on the
 * LiveAnimate objects the editor returned, so the editor and this list share them, and editor must
 * be a LivePhotoEditor.
 */
package com.mm.recorduisdk.recorder.editor.image_composition_video.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.R;

import app.face.util.RecorderUtils;
import app.ui.widget.SpaceItemDecoration;
import app.recorder.editor.livephoto.adapter.AnimateItem;
import app.recorder.editor.livephoto.model.LiveAnimate;
import app.recorder.ui.camera.LivePhotoEditor;
import app.recycler.AdapterItem;
import app.recycler.ClickAdapter;
import app.recycler.ItemHolder;
import app.recycler.click.ClickBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画设置
 *
 */
public class AnimateFragment extends BaseLivePhotoFragment {

    public RecyclerView recyclerView;
    public List<AdapterItem<?>> items;
    public ClickAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.live_photo_animate_page_layout;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void loadData() {
        // items stays null until initView runs, so a call before that changes nothing.
        if (items == null) {
            return;
        }
        // Must be non-null whenever the list has items, since its animateType is read for each
        // one.
        LiveAnimate editAnimate = ((LivePhotoEditor) editor).selectedAnimate;
        // The raw cast holds because initView fills items only with AnimateItem instances.
        for (AnimateItem item : (List<AnimateItem>) (List) items) {
            LiveAnimate animate = item.animate;
            // Matching is by animateType, not identity, so every item sharing the selected type
            // ends up marked.
            if (animate.animateType == editAnimate.animateType) {
                animate.selected = true;
            } else {
                animate.selected = false;
            }
        }
        // Redraws every row because any item's flag may have flipped.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view) {
        List<LiveAnimate> animates = ((LivePhotoEditor) editor).getAnimates();
        List<AdapterItem<?>> items = new ArrayList<>(animates.size());
        for (LiveAnimate animate : animates) {
            items.add(new AnimateItem(animate));
        }
        this.items = items;

        // Default mark before the editor's choice is applied: the animate with type 1, or none if
        // no animate has that type.
        for (AnimateItem item : (List<AnimateItem>) (List) items) {
            LiveAnimate animate = item.animate;
            if (animate.animateType == 1) {
                animate.selected = true;
            } else {
                animate.selected = false;
            }
        }

        recyclerView = view.findViewById(R.id.animate_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The spacing values are given in dp and converted to pixels for the current display.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(RecorderUtils.dipToPxByDisplay(28.0F), 0, RecorderUtils.dipToPxByDisplay(8.0F));
        recyclerView.addItemDecoration(itemDecoration);
        // Without an item animator, the full refreshes after a selection redraw rows with no
        // change animation.
        recyclerView.setItemAnimator(null);

        adapter = new ClickAdapter();
        adapter.addBinder(new ClickBinder<AnimateItem.AnimateHolder>(AnimateItem.AnimateHolder.class){

            @Nullable
            @Override
            public View findView(@NonNull AnimateItem.AnimateHolder holder){
                // The whole row is the click target.
                return holder.itemView;
            }

            @Override
            public void onItemClick(@NonNull View view, @NonNull AnimateItem.AnimateHolder holder, int position, @NonNull AdapterItem item){
                selectItem(item);
            }

            public void selectItem(@NonNull AdapterItem adapterItem){
                LiveAnimate animate = ((AnimateItem) adapterItem).animate;
                // Tapping the item that is already selected does nothing, so the editor is not
                // told again.
                if (animate.selected){
                    return;
                }

                // Clears every flag first so that only the tapped item stays selected.
                for (AdapterItem item : AnimateFragment.this.items) {
                    ((AnimateItem) item).animate.selected = false;
                }

                animate.selected = true;
                ((LivePhotoEditor) editor).selectAnimate(animate);

                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // The items are handed over after the adapter is attached, and the selection flags have
        // already been set.
        adapter.setItems(items);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
