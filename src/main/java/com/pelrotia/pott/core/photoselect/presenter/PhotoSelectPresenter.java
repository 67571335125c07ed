/*
 * Builds and refreshes the adapters behind the photo picker. There is a folder list, and a
 * two-page pager: page 0 lists photo groups and page 1 shows the photos of one folder. The view
 * must call initViewPager and initFolder before getPhotos, because getPhotos fills adapter1,
 * adapter2 and mFolderListAdapter without null checks. getPhotos reads the folders from
 * Api.photoHelper, marks the first folder as selected and fills all three adapters.
 * onFolderItemSelected then swaps the grid to another folder, matched by name. mSelectFolderName
 * is the shared state that every FolderModel is built with, and photo selection events are passed
 * on to the view, which owns the selected list and its limit.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.project.app.module.Api;
import com.project.app.module.photo.adapter.EmptyPhotoModel;
import com.project.app.module.photo.adapter.PhotoGroupModel;
import app.photo.model.PhotoPagerAdapter;
import app.album.data.AlbumFolderInfo;
import com.project.app.module.photo.listener.PhotoActionListener;
import app.ui.widget.SpaceItemDecoration;
import app.ui.list.LoadMoreAdapter;
import com.project.app.support.widget.recycler.adapter.ListFooterModel;
import com.project.app.support.widget.recycler.adapter.LoadListener;
import app.startup.helper.AppContext;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.adapter.FolderModel;
import com.pelrotia.pott.core.photoselect.adapter.PhotoModel;
import com.pelrotia.pott.core.photoselect.repository.PhotoSelectImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhotoSelectPresenter extends PhotoSelectContract.Presenter<PhotoSelectImpl> implements PhotoActionListener, PhotoModel.SelectChecker {
    /**
     * Folder list adapter; created in initFolder and emptied and rebuilt whole by each
     * updateAdapterFolder call.
     */
    public LoadMoreAdapter mFolderListAdapter;
    /**
     * Folders as last read in getPhotos; index 0 is the folder shown first.
     */
    public List<AlbumFolderInfo> mAllFolderInfos = new ArrayList<>();
    /**
     * Name of the folder whose photos currently fill adapter2; empty when no folders were found.
     */
    public String mSelectFolderName = "";

    /**
     * Pager page 0, filled with one PhotoGroupModel per photo group in initCityList.
     */
    public LoadMoreAdapter adapter1;
    /**
     * Pager page 1, the photo grid of the selected folder, rebuilt by updateAdapter.
     */
    public LoadMoreAdapter adapter2;

    /**
     * Each PhotoModel asks this as its SelectChecker, and the answer comes straight from the
     * view's selection limit.
     */
    @Override
    public boolean canSelect() {
        return mView.canSelect();
    }

    public Activity getActivity() {
        return mView.getActivity();
    }

    @Override
    public void getPhotos() {
            // Loading is skipped while no view is attached, since the result goes straight to the
            // view.
            if (mView == null) {
                return;
            }

            mAllFolderInfos = Api.photoHelper.getFolders();

            //第一次设置初始状态
            mView.onPhotosLoaded(mAllFolderInfos, mAllFolderInfos.size() <= 0 ? null : mAllFolderInfos.get(0).getPhotoList());
            // With no folders the view gets a null photo list, the name becomes empty and the grid
            // is built from an empty list, so it holds only its footer.
            mSelectFolderName = mAllFolderInfos.size() <= 0 ? "" : mAllFolderInfos.get(0).getFolderName();
            // Must run after mSelectFolderName is set, because each FolderModel is created with
            // that name.
            updateAdapterFolder();
            updateAdapter(mAllFolderInfos.size() <= 0 ? new ArrayList<>() : mAllFolderInfos.get(0).getPhotoList());
            initCityList();
    }


    /**
     * Creates the folder adapter and attaches it to the given list with a vertical layout and
     * spacing; getPhotos and onFolderItemSelected rely on this having run.
     */
    public void initFolder(RecyclerView recyclerView) {
        mFolderListAdapter = new LoadMoreAdapter();
        recyclerView.setAdapter(mFolderListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppContext.context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
    }

    /**
     * Creates the two page adapters in order, so adapter1 is page 0 and adapter2 is page 1, and
     * installs them in the pager.
     */
    public void initViewPager(ViewPager viewPager) {
        PhotoPagerAdapter.Builder builder = new PhotoPagerAdapter.Builder();
        builder.context = viewPager.getContext();
        adapter1 = new LoadMoreAdapter<>();
        builder.adapters.add(0, adapter1);
        adapter2 = new LoadMoreAdapter<>();
        builder.adapters.add(1, adapter2);
        builder.callback = new LoadListener.Callback() {
            @Override
            public void onLoadMore(int index) {
            }

            @Override
            public void onRefresh(int index) {

            }
        };

        viewPager.setAdapter(new PhotoPagerAdapter(builder));
    }

    /**
     * Picking the folder already shown only tells the view, which closes the panel; any other
     * folder triggers a grid rebuild first.
     */
    public void onFolderItemSelected(AlbumFolderInfo folderInfo) {
        if (mView == null) {
            return;
        }
        if (mSelectFolderName.equals(folderInfo.getFolderName())) {
            mView.onFolderSelected(folderInfo);
            return;
        }
        mSelectFolderName = folderInfo.getFolderName();

        // Finds the first folder whose name, with a null or empty name read as "", equals the
        // picked one; if none matches, the grid keeps its old photos.
        for (AlbumFolderInfo f : mAllFolderInfos) {
            CharSequence folderName = f.getFolderName();
            if ((TextUtils.isEmpty(folderName) ? "" : folderName.toString()).equals(folderInfo.getFolderName())) {
                updateAdapter(f.getPhotoList());
                break;
            }
        }
        // Rebuilt after the name changes so the folder items are created against the new
        // selection.
        updateAdapterFolder();
        mView.onFolderSelected(folderInfo);
    }

    private void updateAdapterFolder() {
        mFolderListAdapter.clear();
        mFolderListAdapter.clearFooter();

        for (AlbumFolderInfo folderInfo : mAllFolderInfos) {
            FolderModel folder = new FolderModel(folderInfo, mSelectFolderName);
            folder.listener = this;
            mFolderListAdapter.add(folder);
        }
        ListFooterModel footer = new ListFooterModel();
        mFolderListAdapter.setFooter(footer);
    }

    /**
     * Adds photos from last to first, so the last photo in the list appears first in the grid.
     */
    private void updateAdapter(List<PhotoInfoBean> photoInfoBeans) {
        adapter2.clear();
        adapter2.clearFooter();

        for (int i = photoInfoBeans.size() - 1; i >= 0; i--) {
            PhotoModel photo = new PhotoModel(photoInfoBeans.get(i), this);
            photo.activity = getActivity();
            photo.checker = this;
            adapter2.add(photo);
        }

        //补全图片空位
        int needEmptyNum = photoInfoBeans.size() % 4;
        // Pads with empty cells up to a multiple of 4; 10 photos give 10 % 4 = 2 and (4 - 2) % 4 =
        // 2 fillers, while 8 photos give (4 - 0) % 4 = 0.
        for (int i = 0; i < (4 - needEmptyNum) % 4; i++) {
            EmptyPhotoModel photo = new EmptyPhotoModel();
            adapter2.add(photo);
        }
        ListFooterModel footer = new ListFooterModel();
        adapter2.setFooter(footer);
    }

    /**
     * Adds one group model per entry of Api.photoHelper.getPhotoGroups(), keyed by the map key,
     * then a footer.
     */
    private void initCityList() {
        adapter1.clearFooter();
        for (Map.Entry<String, List<PhotoInfoBean>> entry : Api.photoHelper.getPhotoGroups().entrySet()) {
            PhotoGroupModel photoGroupModel = new PhotoGroupModel(AppContext.context, entry.getKey(), entry.getValue());
            adapter1.add(photoGroupModel);
        }
        ListFooterModel footer = new ListFooterModel();
        adapter1.setFooter(footer);

    }
    /**
     * Selection is passed to the view, which decides whether it fits under the limit.
     */
    @Override
    public void onSelectPhoto(PhotoInfoBean photoInfoBean) {
        if (mView == null) {
            return;
        }
        mView.updateSelection(true, photoInfoBean);
    }

    @Override
    public void onUnSelect(PhotoInfoBean photoInfoBean) {
        if (mView == null) {
            return;
        }
       mView.updateSelection(false,photoInfoBean);
    }
}
