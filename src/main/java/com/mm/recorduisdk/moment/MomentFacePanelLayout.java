// Stand-in for the recorder UI SDK's face (mask) panel (vendor SDK): a grid of the catalog's faces with loading and selection states.
package com.mm.recorduisdk.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.bean.MomentFace;

import java.util.ArrayList;
import java.util.List;

import app.moment.facepanel.FaceClickHandler;
import app.moment.facepanel.FaceIndex;
import app.moment.facepanel.GridSpacingDecoration;
import app.moment.model.FaceCallback;
import app.moment.model.FaceEntry;
import app.moment.model.FaceMaskData;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ClickAdapter;
import app.ui.moment.facepanel.item.FaceItem;

/**
 * Shows one category of a face catalog in a grid. setData builds a FaceIndex over the catalog,
 * installs FaceHook as its loader and shows the first category. Selection and loading flags live
 * on the index's FaceItem groups, and the adapter is told which cells to rebind.
 */
public class MomentFacePanelLayout extends FrameLayout {
    /**
     * Used both as the grid's column count and by the spacing decoration, so the two agree.
     */
    private static final int SPAN_COUNT = 5;

    public interface OnFaceSelectListener {
        void onFaceSelected(MomentFace face);
    }

    /** Tells which category is the user's own ("my faces"). */
    public interface CategoryChecker {
        boolean isMyCategory(String type);
    }

    /** Told when a face joins a category after the data was set. */
    public interface FaceAddListener {
        void onFaceAdded(FaceEntry entry, MomentFace face, FaceItem item, List<FaceItem> items);
    }

    /**
     * Taken from the catalog in setData and may be null; its first entry's name picks the category
     * shown first.
     */
    public List<FaceEntry> categories;
    public BaseAdapter adapter = new ClickAdapter();
    public OnFaceSelectListener faceSelectListener;
    public CategoryChecker locateHelper;
    public final List<FaceCallback> faceCallbacks = new ArrayList<>();
    /**
     * Null until setData; every method here that reads it returns early or shows nothing while it
     * is null.
     */
    public FaceIndex modelsManager;
    /**
     * Kept even when there is no index yet, so hasSelection reflects the last setSelectedItem
     * call.
     */
    public MomentFace selectedFace;
    /** The category shown in the grid. */
    public String shownCategory;

    public final RecyclerView recyclerView;
    public final ProgressBar progressView;
    public final TextView failedView;

    public MomentFacePanelLayout(Context context) {
        this(context, null);
    }

    public MomentFacePanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, SPAN_COUNT, 0));
        recyclerView.setAdapter(adapter);
        // Clicks on grid cells go through FaceClickHandler, which is given this panel.
        adapter.onItemClickListener = new FaceClickHandler(this);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        // The spinner is visible from construction until setData, hideProgress or showLoadFailed
        // hides it.
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedView = new TextView(context);
        failedView.setText("加载失败");
        failedView.setVisibility(GONE);
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnFaceResourceSelectListener(OnFaceSelectListener listener) {
        faceSelectListener = listener;
    }

    public void setLocateHelper(CategoryChecker checker) {
        locateHelper = checker;
    }

    public void addFaceCallback(FaceCallback callback) {
        faceCallbacks.add(callback);
    }

    /** Shows the catalog: the first category's faces in the grid. */
    public void setData(FaceMaskData data) {
        categories = data.faces;
        modelsManager = new FaceIndex(data);
        // Set right after the index is built, so faces the index adds later can refresh the shown
        // category.
        modelsManager.loader = new FaceHook(this);
        hideProgress();
        // A null or empty catalog gives null here, and showCategory(null) leaves the grid empty.
        String first = categories != null && !categories.isEmpty() ? categories.get(0).name : null;
        showCategory(first);
    }

    public void showCategory(String category) {
        // Recorded before any check so FaceHook can compare against it even when nothing could be
        // loaded.
        shownCategory = category;
        List<AdapterItem<?>> items = new ArrayList<>();
        if (modelsManager != null && category != null) {
            List<FaceItem> faces = modelsManager.getCategoryItems(category);
            if (faces != null) {
                items.addAll(faces);
            }
        }
        // The items are always replaced. An unknown category or a missing index clears the grid
        // instead of leaving the old one.
        adapter.setItems(items);
    }

    public FaceIndex getModelsManager() {
        return modelsManager;
    }

    public void showLoading() {
        failedView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
    }

    public void showLoadFailed() {
        progressView.setVisibility(GONE);
        failedView.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
        failedView.setVisibility(GONE);
    }

    public boolean hasSelection() {
        return selectedFace != null;
    }

    /** Marks face as the selected one (every item showing it) and clears the rest. */
    public void setSelectedItem(MomentFace face) {
        selectedFace = face;
        if (modelsManager == null) {
            return;
        }
        // Walks every item of every group, not just the shown category, so items in other
        // categories carry the right state when their category is shown.
        for (List<FaceItem> group : modelsManager.facesById.values()) {
            for (FaceItem item : group) {
                // Matches by id, so every item of that face is marked. A null face clears all
                // items; selecting id "7" marks only items whose face id is "7".
                item.selected = face != null && item.face.getId().equals(face.getId());
            }
        }
        // Any cell may have changed, so the whole adapter is rebound rather than single positions.
        adapter.notifyDataSetChanged();
    }

    /** Rebinds the cells that show face. */
    public void refreshFace(MomentFace face) {
        if (modelsManager == null || face == null) {
            return;
        }
        List<FaceItem> group = modelsManager.getFaceGroup(face);
        if (group == null) {
            return;
        }
        for (FaceItem item : group) {
            // Items not in the current adapter list give -1 and are skipped; they bind with their
            // new state once their category is shown.
            int index = adapter.items.indexOf(item);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Sets the flag on every item of the face's group, then rebinds the visible ones through
     * refreshFace.
     */
    public void setFaceLoading(MomentFace face, boolean loading) {
        if (modelsManager == null || face == null) {
            return;
        }
        List<FaceItem> group = modelsManager.getFaceGroup(face);
        if (group != null) {
            for (FaceItem item : group) {
                item.loading = loading;
            }
        }
        refreshFace(face);
    }

    /** The face's resource is being fetched (loading true) or not. */
    public void updateFaceState(MomentFace face, boolean loading) {
        setFaceLoading(face, loading);
    }

    /** A tapped cell drops its "new" tag. */
    public static void onFaceItemClick(MomentFacePanelLayout panel, View tagView) {
        // A null tag view is ignored.
        if (tagView != null) {
            tagView.setVisibility(GONE);
        }
    }

    /** Hook of the index: a face added to the shown category shows up in the grid. */
    public static class FaceHook implements FaceIndex.IndexHook, FaceAddListener {
        public final MomentFacePanelLayout panel;

        public FaceHook(MomentFacePanelLayout panel) {
            this.panel = panel;
        }

        @Override
        public void onFaceAdded(FaceEntry entry, MomentFace face, FaceItem item, List<FaceItem> items) {
            // A null entry name never matches. Calling showCategory again rebuilds the item list
            // from the index, which now includes the new item.
            if (entry.name != null && entry.name.equals(panel.shownCategory)) {
                panel.showCategory(panel.shownCategory);
            }
        }
    }
}
