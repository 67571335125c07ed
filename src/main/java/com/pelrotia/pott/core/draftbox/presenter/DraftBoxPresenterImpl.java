/*
 * Runs the draft-box screen: it loads saved drafts from the DAO into a LoadMoreAdapter of
 * DraftBoxModel rows, opens a draft for editing, and removes or refreshes rows afterwards.
 * initRecyclerView must run first, as it fills the adapter. onItemClicked saves the tapped
 * position in currentIndex, which update then uses to replace or remove that row.
 */
package com.pelrotia.pott.core.draftbox.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.common.model.PlaceHolderModel;
import com.pelrotia.pott.core.draftbox.DraftBoxContract;
import com.pelrotia.pott.core.draftbox.model.DraftBoxModel;
import com.pelrotia.pott.core.draftbox.repository.DraftBoxRepositoryImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.startup.helper.AppContext;
import app.feed.publish.desc.DescParams;
import app.ui.list.LoadMoreAdapter;
import app.common.album.Router;
import app.common.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 草稿箱的Presenter实现类
 */
public class DraftBoxPresenterImpl extends DraftBoxContract.Presenter<DraftBoxRepositoryImpl> {

    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * Position of the last edit tap, 0 until one happens; update acts on this row.
     */
    public int currentIndex;

    public Activity getActivity() {
        return mView.getActivity();
    }

    public LoadMoreAdapter<?> getAdapter() {
        return adapter;
    }

    public void initRecyclerView(LoadMoreRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        List<DescParams> drafts = AppContext.daoManager.getDescParams();
        // With no saved drafts, a single placeholder row is shown instead.
        if (drafts == null || drafts.size() == 0) {
            adapter.addItem(new PlaceHolderModel(-1, "没有草稿"));
            return;
        }
        int added = 0;
        for (DescParams draft : drafts) {
            // Skips a video draft whose first video file no longer exists; video drafts without
            // videos and photo drafts are kept.
            boolean del = draft.isVideo() && draft.getVideos() != null && draft.getVideos().size() > 0 && !FileUtils.exists(new File(draft.getVideos().get(0).filePath));
            if (del) {
                continue;
            }
            DraftBoxModel model = new DraftBoxModel(draft);
            model.presenter = this;
            // Inserting at 0 reverses DAO order: drafts A, B, C show as C, B, A.
            adapter.addItem(0, model);
            added++;
        }
        // All drafts were skipped, so the placeholder is shown as in the empty case.
        if (added == 0) {
            adapter.addItem(new PlaceHolderModel(-1, "没有草稿"));
            return;
        }
        adapter.markItemRead(0);
    }

    public void onItemClicked(int position, DescParams draft) {
        currentIndex = position;
        Router.openUploadFromDraft(getActivity(), draft);
    }

    /**
     * 移除指定位置的条目
     *
     * @param position ItemRemoved position
     */
    public void onItemRemoved(int position) {
        // Position is an adapter position and must point to an existing row.
        adapter.removeModel(adapter.getItem(position));
    }

    /**
     * 更新Adapter中索引为currentIndex的DraftBoxModel中的DescParams，为null时移除该条目
     */
    public void update(DescParams descParams) {
        // Precondition: currentIndex must still name the tapped row, so no rows may be inserted or
        // removed between onItemClicked and this call.
        if (descParams == null) {
            adapter.removeModel(adapter.getItem(currentIndex));
            return;
        }
        // The cast requires that row to be a DraftBoxModel, not a placeholder.
        DraftBoxModel dm = (DraftBoxModel) adapter.getItem(currentIndex);
        dm.draft = descParams;
        // Rebinding makes bindData rebuild the pages and texts from the new draft.
        adapter.notifyItemChanged(currentIndex);
    }

}
