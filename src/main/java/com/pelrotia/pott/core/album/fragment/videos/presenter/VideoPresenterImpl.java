/*
 * Feeds a four-column staggered grid with the device's videos, newest first, in pages of
 * LOAD_SIZE. initView wires the adapter, spacing and layout to the recycler view, then calls
 * loadAlbumPhotos, which copies and sorts the shared video list and binds the first page. Each
 * load-more callback binds the next page starting at nextStartIndex, so currentPhotoList and
 * nextStartIndex carry the state from one page to the next. The presenter also keeps the selection
 * list, limited through canSelectCallback, and clears or resets selection state when the view
 * asks.
 */
package com.pelrotia.pott.core.album.fragment.videos.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrotia.pott.core.album.activity.view.AlbumActivity;
import com.pelrotia.pott.core.album.fragment.photos.PhotosContract;
import com.pelrotia.pott.core.album.fragment.photos.repository.PhotosRepositoryImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.main.code.feature.photo.data.PositionedPhoto;
import app.album.data.VideoInfoBean;
import app.album.folder.PhotoFolderView;
import app.album.video.item.VideoItemModel;
import app.ui.widget.StaggeredSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.PageItem;
import app.common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VideoPresenterImpl extends PhotosContract.Presenter<PhotosRepositoryImpl> {
    /**
     * Number of source entries scanned per page; entries whose files are missing are skipped, so a
     * page can show fewer items.
     */
    public static final int LOAD_SIZE = 80;
    public LoadMoreAdapter tab2Adapter = new LoadMoreAdapter<>();

    /**
     * 所有文件夹下的视频
     */
    public List<VideoInfoBean> allFolderInfoList;

    public List<PositionedPhoto> beans = new ArrayList<>();
    /**
     * 选中图片集合
     */
    public ArrayList<VideoInfoBean> selectPhotoList = new ArrayList<>();


    /**
     * The list being paged; replaced on every bindThirdTabDataAdapter call.
     */
    public List<VideoInfoBean> currentPhotoList = new ArrayList<>();

    /**
     * Start index for the next load-more page, set by bindThirdTabDataAdapter.
     */
    private int nextStartIndex = 0;

    /**
     * Scans photos from startPosition up to LOAD_SIZE entries, adds a model for each entry whose
     * file exists, then appends a page footer. A start of 0 clears existing models and footers
     * first, while later pages append. Example: with 170 videos, pages start at 0, 80 and 160, and
     * the third page scans indexes 160 to 169.
     */
    public void bindThirdTabDataAdapter(List<VideoInfoBean> photos, int startPosition) {
        this.currentPhotoList = photos;
        // An empty list returns before clearing, so the adapter keeps whatever models it already
        // shows.
        if (photos.size() == 0) {
            return;
        }
        if (startPosition == 0) {
            tab2Adapter.clearModels();
            tab2Adapter.clearFooters();
        }
        tab2Adapter.removeLoadMore();
        for (int i = startPosition; i < (startPosition + LOAD_SIZE) && i < photos.size(); i++) {
            if (FileUtils.exists(new File(photos.get(i).filePath))) {
                // Publish data comes from the host only when it is an AlbumActivity; any other
                // host, or none, gives null.
                VideoItemModel photoItemModel = new VideoItemModel(photos.get(i), getActivity() instanceof AlbumActivity ? ((AlbumActivity) getActivity()).createPublishData() : null);
                tab2Adapter.addModel(photoItemModel);
            }
        }
        // Capped at the list size: after the 170-entry example above the value stays 170, so a
        // further load-more scans nothing but still adds a footer.
        nextStartIndex = Math.min(startPosition + LOAD_SIZE, photos.size());
        tab2Adapter.addFooter(new PageItem());
    }

    /**
     * Always binds from index 0, so a reload replaces the grid rather than appending to it.
     */
    private void bindDataForTabAdapter() {
        // allFolderInfoList is never null after loadAlbumPhotos; an empty list binds nothing.
        List<VideoInfoBean> photos = allFolderInfoList.size() <= 0 ? new ArrayList<>() : allFolderInfoList;
        bindThirdTabDataAdapter(photos, 0);
    }

    /**
     * 获取Activity
     */
    public Activity getActivity() {
        // Null before the view is attached; callers such as the item loop then fall back to null
        // publish data.
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }

    /**
     * Call once per recycler view, since each call adds another spacing decoration and ends by
     * loading and binding the first page.
     */
    public void initView(LoadMoreRecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(tab2Adapter);
        tab2Adapter.recyclerView = recyclerView;
        int spanCount = 4;
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(spanCount, 1, 1, 0));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The next page starts at the first index not yet scanned. Posting defers the adapter
        // change until after the current scroll callback.
        recyclerView.setOnLoadMoreListener(() -> recyclerView.post(() -> bindThirdTabDataAdapter(currentPhotoList, nextStartIndex)));


        loadAlbumPhotos();

    }


    public BasePhotoModel.CanSelectCallback canSelectCallback = new BasePhotoModel.CanSelectCallback() {
        @Override
        public boolean canSelectMore() {
            // Selection is allowed while fewer than 10 videos are selected, giving at most 10.
            return selectPhotoList.size() < 10;
        }

        @Override
        public boolean showSelectNum() {
            return true;
        }
    };

    public void loadAlbumPhotos() {
        // Sorting a copy leaves the order of the shared video list unchanged.
        allFolderInfoList = new ArrayList<>(AppGlobals.mediaTaskHelper.videoList);
        Collections.sort(allFolderInfoList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PhotoInfoBean left = (VideoInfoBean) o1;
                PhotoInfoBean right = (VideoInfoBean) o2;
                // Null entries sort to the end; non-null entries compare with their arguments
                // swapped, so shooting times 5 and 9 sort as 9 then 5.
                if (left == null && right == null) {
                    return 0;
                } else if (left == null) {
                    return 1;
                } else if (right == null) {
                    return -1;
                } else {
                    return Long.compare(right.getFormatShootingTime(), left.getFormatShootingTime());
                }
            }
        });
        bindDataForTabAdapter();
    }


    /**
     * 批量修改 照片状态从 预览阶段
     */
    public void updatePhotoSelectStatusFromPreview(List<String> filePaths) {
        // Both the selection list and beans are emptied whatever paths are passed.
        selectPhotoList.clear();
        beans.clear();
    }

    /**
     * 重置数据
     */

    public void resetData(List<PhotoInfoBean> photos) {
        selectPhotoList.clear();
        // Needs an attached view; the count is refreshed right after the selection list is
        // emptied.
        mView.refreshSelectedCount();
        // A null or empty list skips the loop, so only the selection list is reset.
        if (photos != null && photos.size() != 0) {
            for (PhotoInfoBean item : photos) {
                item.hasSelect = false;
            }
        }
    }

    /**
     * Returns the live list, so callers see later changes to it.
     */
    public ArrayList<VideoInfoBean> getSelectPhotoList() {
        return selectPhotoList;
    }
}
