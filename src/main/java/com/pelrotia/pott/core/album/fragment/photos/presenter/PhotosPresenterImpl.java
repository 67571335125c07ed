/*
 * Backs an album photo grid. It loads folder data from a shared store, or queries for it on a
 * background task, then binds the first folder's photos into a four-column staggered adapter in
 * pages of up to LOAD_SIZE models. Selection is tracked in three structures: selectPhotoList holds
 * the chosen local beans in order, beans pairs each chosen bean with its adapter position, and
 * selectSizeNotLocal holds the paths of non-local picks. On a selection change, new
 * NumberedPhotoModel items are built and swapped into the adapter through doModelReplace, so the
 * numbers shown follow selectPhotoList order. nextToUploadActivity passes the final selection on
 * to the next screen.
 */
package com.pelrotia.pott.core.album.fragment.photos.presenter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.stetho.common.ArrayListAccumulator;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.activity.view.AlbumActivity;
import com.pelrotia.pott.core.album.fragment.photos.PhotosContract;
import com.pelrotia.pott.core.album.fragment.photos.repository.PhotosRepositoryImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;
import com.pelrotia.pott.core.photoselect.view.PhotoEditPageActivity;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.core.report.view.SimpleAlbumSelectActivity;
import com.pelrotia.pott.framework.widget.fastscroll.FastScrollRecyclerView;

import app.util.CommonUtils;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.common.album.StringUtils;
import app.photo.upload.AlbumDataStore;
import app.ui.widget.StaggeredSpacingDecoration;
import app.ui.fastscroll.FastScroller;
import app.ui.fastscroll.PopupInfo;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.PageItem;
import app.jalnovan.main.feature.AppGlobals;
import app.album.folder.PhotoFolderView;
import app.album.photos.PhotosDataCallback;
import app.main.code.feature.photo.callback.SelectionResetListener;
import app.album.data.AlbumFolderInfo;
import app.main.code.feature.photo.data.PositionedPhoto;
import app.pager.touch.PhotoSelectListener;
import app.photo.model.NumberedPhotoModel;
import app.feed.publish.desc.DescParams;
import app.platform.base.AppContextHolder;
import app.util.ScreenUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;
import app.task.TaskExecutor;
import app.filter.ui.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import app.filter.ui.ImageLoader;

public class PhotosPresenterImpl extends PhotosContract.Presenter<PhotosRepositoryImpl> {

    /**
     * 80 * 100 = 8000, the most photo models that one bindThirdTabDataAdapter call appends before
     * it adds the footer.
     */
    public static final int LOAD_SIZE = 80 * 100;//做一个最大分页
    public List<AlbumFolderInfo> allFolderInfoList;
    public LoadMoreAdapter<?> tab2Adapter = new LoadMoreAdapter<>();
    /**
     * Kept index-aligned with selectPhotoList: the renumbering loops pair selectPhotoList.get(i)
     * with beans.get(i).position.
     */
    public List<PositionedPhoto> beans = new ArrayList<>();  // 点击选择的照片的Position和PhotoInfoBean
    /**
     * Paths of selected photos that are not in the local album. They count toward the 10-photo cap
     * together with selectPhotoList, are placed first in the preview selection, and can be
     * replaced as a whole through the setter.
     */
    public List<String> selectSizeNotLocal = new ArrayListAccumulator<>();
    /**
     * Maps a non-local path to the index at which nextToUploadActivity inserts it into the
     * outgoing uri list.
     */
    public Map<String, Integer> posList = new HashMap<>();
    public ArrayList<PhotoInfoBean> selectPhotoList = new ArrayList<>();
    /**
     * The list the grid currently shows. The scroll popup looks up photos in it by adapter
     * position, and load-more continues paging through it.
     */
    public List<PhotoInfoBean> currentPhotoList = new ArrayList<>();

    /**
     * Returns null when no view is attached, so model.setActivity calls made without a view
     * receive null.
     */
    public Activity getActivity() {
        if (mView == null) {
            return null;
        }
        return mView.getActivity();
    }
    public Map<String, Integer> getPosList() {
        return posList;
    }

    public ArrayList<PhotoInfoBean> getSelectPhotoList() {
        return selectPhotoList;
    }

    public List<String> getSelectSizeNotLocal() {
        return selectSizeNotLocal;
    }

    public void setSelectSizeNotLocal(List<String> selectSizes) {
        this.selectSizeNotLocal = selectSizes;
    }

    public void initView(FastScrollRecyclerView recyclerView) {
        // With no animator, the notifyItemChanged calls from doModelReplace redraw cells in place
        // instead of cross-fading them.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(tab2Adapter);
        tab2Adapter.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new StaggeredSpacingDecoration(4, 1, 1, 0));
        // The four columns match the span count passed to the spacing decoration on the line
        // above.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        //监听滚动事件，改变列表右侧滚动条中间的提示View文字
        recyclerView.getFastScrollDelegate().scrollListener = new FastScroller.ScrollListener() {
            @Override
            public void onStartScroll(View handleView, FastScroller fastScroller) {
                //do nothing
            }

            @Override
            public void onScrolled(View handleView, FastScroller fastScroller, int x, int y, float percent) {
                //监听滚动，显示日期
                final View firstVisible = recyclerView.getChildAt(0);
                // Adapter position of the top child. The size check below keeps footer positions,
                // which lie past the photo list, from indexing currentPhotoList.
                final int firstVisiblePos = recyclerView.getChildAdapterPosition(firstVisible);
                if (firstVisiblePos<currentPhotoList.size()){
                    PhotoInfoBean infoBean=  currentPhotoList.get(firstVisiblePos);
                    // The label is shown only when a shooting time is set, but its text comes from
                    // the file's last-modified time, formatted as year and month.
                    if (!StringUtils.isEmpty(infoBean.getShooting_time())){
                        String s = TimeUtils.format("yyyy年MM月",new File(infoBean.getFilePath()).lastModified());
                        if (fastScroller.popupInfo != null)
                            fastScroller.popupInfo.textView.setText(s);
                    }
                }
            }

            @Override
            public void onStopScroll(View handleView, FastScroller fastScroller) {
                //do nothing
            }
        };
        // 用默认参数重建滚动条的提示View
        FastScroller scrollDelegate = recyclerView.getFastScrollDelegate();
        // The Measurer reads default popup parameters from the scroll delegate. The rebuilt
        // PopupInfo supplies the textView that onScrolled writes to.
        PopupInfo.Measurer builder = new PopupInfo.Measurer(recyclerView.getFastScrollDelegate());
        scrollDelegate.popupInfo = new PopupInfo(builder.anchor, builder.width, builder.height,
                builder.offset, builder.animationStyle);

        recyclerView.setOnLoadMoreListener(() -> {
            // The next page starts at the number of photo models already bound, which is the item
            // count minus the footers. Example: after a first page of 8000 photos plus one footer,
            // 8001 - 1 = 8000, so indices 8000 to 15999 are bound next. The post defers this
            // adapter change until after the scroll callback.
            recyclerView.post(() -> bindThirdTabDataAdapter(currentPhotoList, tab2Adapter.getItemCount() - tab2Adapter.getFooters().size()));
        });
        loadAlbumPhotos();
    }

    public void loadAlbumPhotos() {
        AlbumDataStore mediaTaskHelper = AppGlobals.mediaTaskHelper;
        // Reuses the folder list cached in AppGlobals. A non-empty cache is bound at once.
        // Otherwise a progress view is shown and the query runs on the executor, with a
        // PhotosDataCallback holding this presenter and the store.
        allFolderInfoList = mediaTaskHelper.folderInfoList;
        if (!CommonUtils.isEmptyList(allFolderInfoList)) {
            // A copy is passed because saveBindDataForTabAdapter clears allFolderInfoList before
            // addAll, and passing the same list would leave it empty.
            saveBindDataForTabAdapter(new ArrayList<>(allFolderInfoList), 0);
        } else {
            if (mView != null) mView.showProgress();
            TaskExecutor.execute(2, () -> {
                ViewUtil.queryPhotos(AppContextHolder.context, new PhotosDataCallback(this, mediaTaskHelper));
            });
        }
    }

    /**
     * For each photo model, hasSelect is set when the bean's path is in uris, and the shown number
     * is its 1-based index in uris. Example: with uris [a, b], bean b gets 2, and a bean not in
     * the list gets -1 + 1 = 0.
     */
    private void updatePhotoSelectStatusForUI(LoadMoreAdapter<?> adapter, List<String> uris, boolean isFromPreview) {
        for (AdapterItem item : adapter.models) {
            if (item instanceof BasePhotoModel) {
                BasePhotoModel model = (BasePhotoModel) item;
                PhotoInfoBean bean = model.getBean();
                bean.hasSelect = uris.contains(bean.filePath);
                model.resetNum(uris.indexOf(bean.filePath) + 1);
                // From preview, selected beans are re-added here, then put in uri order.
                if (isFromPreview && bean.hasSelect) {
                    selectPhotoList.add(bean);
                    // The stored position is the bean's index in currentPhotoList. Models are
                    // added in list order, so this index is its adapter position.
                    beans.add(new PositionedPhoto(currentPhotoList.indexOf(bean), bean));
                }
            }
        }
    }

    /**
     * Removes every photo model whose file path fails isValidInput, both from the adapter and from
     * the first folder's photo list. Non-photo items such as the footer are skipped.
     */
    private void removeModelWhenPhotoNotExist(LoadMoreAdapter<?> adapter) {
        AlbumFolderInfo albumFolderInfo = allFolderInfoList.get(0);
        if (adapter != null && albumFolderInfo != null && !CommonUtils.isEmptyList(albumFolderInfo.getPhotoList())) {
            for (Iterator<? extends AdapterItem> adapterItemIterator = adapter.models.iterator(); adapterItemIterator.hasNext(); ) {
                AdapterItem adapterItem = adapterItemIterator.next();
                if (!(adapterItem instanceof BasePhotoModel)) {
                    continue;
                }
                PhotoInfoBean bean = ((BasePhotoModel) adapterItem).getBean();
                if (!CommonUtils.isValidInput(bean.filePath)) {
                    // Iterator.remove is used because removing from models inside the for-each
                    // would throw ConcurrentModificationException.
                    adapterItemIterator.remove();
                    albumFolderInfo.getPhotoList().remove(bean);
                }
            }
            // A single full refresh is done once the loop has finished, because each removal
            // shifts the positions after it.
            adapter.notifyDataSetChanged();
        }
    }

    public final void saveBindDataForTabAdapter(final List<AlbumFolderInfo> folderInfoList, int start) {
        if (CommonUtils.isEmptyList(folderInfoList)) return;
        // Posted to the main handler so that the shared list and the adapter are changed only on
        // the UI thread. An empty input returns early and keeps the current data.
        UiThreadPoster.mainHandler.post(() -> {
            this.allFolderInfoList.clear();
            this.allFolderInfoList.addAll(folderInfoList);
            // Written back to the global store so a later loadAlbumPhotos finds a non-empty cache
            // and skips the query.
            AppGlobals.mediaTaskHelper.folderInfoList = allFolderInfoList;
            bindDataForTabAdapter(start);
        });
    }

    private void bindDataForTabAdapter(int start) {
        // Only the first folder is ever shown. With no folders, an empty list makes the binder
        // return early.
        List<PhotoInfoBean> photoList = allFolderInfoList.size() <= 0 ? new ArrayList<>() : allFolderInfoList.get(0).getPhotoList();
        bindThirdTabDataAdapter(photoList, start);

    }

    /**
     * Replaces currentPhotoList even when the new list is empty, and then returns without touching
     * the adapter. Example: with 100 photos and start 0, items and footers are cleared, models 0
     * to 99 are added, and one PageItem footer is set.
     */
    public void bindThirdTabDataAdapter(List<PhotoInfoBean> photoList, int start) {
        this.currentPhotoList = photoList;
        if (photoList.size() == 0) {
            return;
        }
        if (start == 0) {
            tab2Adapter.clearItems();
            tab2Adapter.clearFooters();
        }
        tab2Adapter.startLoading();
        for (int i = start; i < start + LOAD_SIZE; i++) {
            if (i >= photoList.size()) {
                break;
            }
            PhotoInfoBean photoInfoBean = photoList.get(i);

            // A number of 0 marks a cell as unselected.
            NumberedPhotoModel model = new NumberedPhotoModel(photoInfoBean, operateListener, 0);
            model.setClickPreviewCallback(bean -> launchPreviewPage(bean));
            model.setActivity(getActivity()).setCanSelectCallback(canSelectCallback);
            tab2Adapter.addItem(model);
        }
        tab2Adapter.setFooter(new PageItem());
    }

    /**
     * The preview's selection lists the non-local picks first, as beans that carry only a
     * filePath, followed by the local selections.
     */
    private void launchPreviewPage(PhotoInfoBean bean) {
        List<PhotoInfoBean> thisSelectList = new ArrayList<>();
        for (String selected : selectSizeNotLocal) {
            PhotoInfoBean photoInfo = new PhotoInfoBean();
            photoInfo.filePath = selected;
            thisSelectList.add(photoInfo);
        }
        thisSelectList.addAll(selectPhotoList);
        ImageLoader.openPreview(getActivity(), bean, currentPhotoList, thisSelectList);
    }

    public BasePhotoModel.CanSelectCallback canSelectCallback = new BasePhotoModel.CanSelectCallback() {

        @Override
        public boolean canSelectMore() {
            // The cap counts local and non-local picks together. Example: 7 local plus 3 non-local
            // gives 10, so selecting more is refused.
            return selectPhotoList.size() + selectSizeNotLocal.size() < 10;
        }

        @Override
        public boolean showSelectNum() {
            return true;
        }
    };

    /**
     * Clears the local selection, refreshes the count, and resets hasSelect on each bean passed
     * in. A null or empty list only clears the selection.
     */
    public void resetData(List<PhotoInfoBean> beanList) {
        selectPhotoList.clear();
        mView.refreshSelectedCount();
        if (beanList != null && beanList.size() != 0) {
            for (PhotoInfoBean bean : beanList) {//重置本地相册选中状态
                bean.hasSelect = false;
            }
        }
    }

    public void nextToUploadActivity(Activity activity, LabelBean labelBean, boolean isFromMap) {
        // This branch returns only a path list. Local paths come first, in selection order, then
        // non-local ones are inserted at their stored positions.
        if (activity instanceof SimpleAlbumSelectActivity) {
            List<String> uris = new ArrayList<>();
            for (PhotoInfoBean bean : selectPhotoList) {
                uris.add(bean.filePath);
            }
            // 对选中非本地图片的处理
            for (String selected : selectSizeNotLocal) {
                //将非本地图片添加到一个固定的地方
                if (posList.containsKey(selected)) {
                    Integer position = posList.get(selected);
                    // An index is only used when it is at most the current size, so the add stays
                    // in range. Inserts follow selectSizeNotLocal order, so earlier inserts shift
                    // later ones. Example: uris [a, b] with x mapped to 1 gives [a, x, b].
                    if (position <= uris.size()) {
                        uris.add(position, selected);
                    }
                }
            }

            AlbumSelectPhotoEvent event = new AlbumSelectPhotoEvent(uris);
            SimpleAlbumSelectActivity simpleAlbumSelectActivity = (SimpleAlbumSelectActivity) activity;
            simpleAlbumSelectActivity.selectPhotoList(event);
            return;
        }

        DescParams params = new DescParams(labelBean, selectPhotoList);
        params.setFromMap(isFromMap);
        // POI data from AlbumActivity is attached only when none of the selected pictures carries
        // a location.
        if (activity instanceof AlbumActivity && !params.isPicsHasLocation()){
            params.setPoiData(((AlbumActivity) activity).getPoiData());
        }
        // The params are built first, but nothing is opened when the selection is empty.
        if (CommonUtils.isEmptyList(selectPhotoList)) return;
        // A single photo opens the edit page; two or more go to the upload route.
        if (selectPhotoList.size() == 1) {
            String filePath = selectPhotoList.get(0).filePath;
            PhotoEditPageActivity.start(activity,filePath,params);
            return;
        }

        Router.openUpload(activity, params);
    }

    /**
     * Rebuilds the selection from the preview's uri list. Once the beans are re-marked,
     * selectPhotoList is sorted into uri order, and beans is sorted into selectPhotoList order so
     * the two stay index-aligned.
     */
    public void updatePhotoSelectStatusFromPreview(List<String> uris) {
        selectPhotoList.clear();
        beans.clear();
        updatePhotoSelectStatusForUI(tab2Adapter, CommonUtils.nullToEmptyList(uris), true);
        selectPhotoList.sort(Comparator.comparingInt(bean -> uris.indexOf(bean.filePath)));
        beans.sort(Comparator.comparingInt(photo -> selectPhotoList.indexOf(photo.bean)));
    }

    public void updateUIWhenDeleteAlbumPhoto(int pos) {
        // Only index 0, the folder shown in the grid, is handled.
        if (pos != 0) {
            return;
        }
        //观察对象是allFolderInfolist
        if (!CommonUtils.isEmptyList(allFolderInfoList) && allFolderInfoList.get(0) != null) {
            // When the observed folder reports a selection reset, photos whose paths are no longer
            // valid are pruned from the grid.
            ViewUtil.observeFolder(allFolderInfoList.get(0), new SelectionResetListener() {
                @Override
                public void onSelectionReset() {
                    removeModelWhenPhotoNotExist(tab2Adapter);
                }
            });
        }
    }

    /**
     * For each returned bean: it is dropped from selectPhotoList, any beans entry equal to a probe
     * with position 0 has its cell reset to unnumbered, and that entry is then removed. The
     * remaining selections are renumbered afterwards.
     */
    public void updateWhenActivityResult(List<PhotoInfoBean> result) {
        if (CommonUtils.isEmptyList(result))
            return;
        for (PhotoInfoBean bean : result) {
            selectPhotoList.remove(bean);

            for (PositionedPhoto positionedPhoto : beans) {
                PositionedPhoto temp = new PositionedPhoto(0, bean);
                if (positionedPhoto.equals(temp)) {
                    bean.hasSelect = false;
                    NumberedPhotoModel model = new NumberedPhotoModel(bean, operateListener, 0);
                    model.setActivity(getActivity())
                            .setClickPreviewCallback(photoInfoBean -> launchPreviewPage(photoInfoBean))
                            .setCanSelectCallback(canSelectCallback);
                    doModelReplace(model, positionedPhoto.position);
                }
            }
            beans.remove(new PositionedPhoto(0, bean));
        }

        // Renumbers the remaining selections 1 to n, pairing selectPhotoList.get(i) with
        // beans.get(i).position.
        for (int i = 0; i < beans.size(); i++) {
            NumberedPhotoModel model = new NumberedPhotoModel(selectPhotoList.get(i), operateListener, i + 1);
            model.setActivity(getActivity())
                    .setClickPreviewCallback(photoInfoBean ->launchPreviewPage(photoInfoBean))
                    .setCanSelectCallback(canSelectCallback);
            doModelReplace(model, beans.get(i).position);
        }
    }

    private void doModelReplace(NumberedPhotoModel newModel, int position) {
        // requireNonNull throws if the adapter has no item at the position. The new model is
        // inserted at the old model's index before the old one is removed, so the list size and
        // the neighbouring indices stay the same.
        AdapterItem oldAdapterItem = Objects.requireNonNull(tab2Adapter.getItem(position));
        int index = tab2Adapter.models.indexOf(oldAdapterItem);
        if (index != -1) {
            tab2Adapter.models.add(index, newModel);
            tab2Adapter.models.remove(oldAdapterItem);
            tab2Adapter.notifyItemChanged(index);
        }
    }

    //判断本地相册选中的照片，是否已经被添加到发布列表中
    private void handleClickItemPhoto(boolean isSelected, PhotoInfoBean bean) {
        // A bean already in the list is not added again. At 10 local selections a toast is shown
        // and nothing is added; this check counts selectPhotoList only.
        if (isSelected && !selectPhotoList.contains(bean)) {
            if (selectPhotoList.size() == 10){
                ToastUtils.showToastResource(R.string.album_chosen_count_limit_text);
            }else {
                selectPhotoList.add(bean);
            }
        } else if (!isSelected) {
            selectPhotoList.remove(bean);
        }
        if (mView != null) mView.refreshSelectedCount();
    }

    /**
     * One listener is shared by every model created here, so all cells report into the same
     * selection state.
     */
    public PhotoSelectListener operateListener = new PhotoSelectListener() {
        @Override
        public void onPhotoAdded(int position, PhotoInfoBean bean) {//用户点击了照片后的回调
            // Videos never join the selection. If photos are already chosen, a toast is shown;
            // otherwise the recorder/editor opens with the description (an empty string when null)
            // and request code 233.
            if (bean.isVideo()) {
                if (selectPhotoList.size() > 0) {
                    ToastUtils.showToast(ScreenUtils.getString(R.string.select_photo_and_video));
                } else {
                    VideoRecordAndEditActivity.start(getActivity(),bean.getDESC()==null?"":bean.getDESC(),bean.generateVideo(false),233);
                }
                return;
            }
            handleClickItemPhoto(true, bean);

            // The number is the size of selectPhotoList after handleClickItemPhoto has run, so a
            // newly added photo shows the last number.
            NumberedPhotoModel model = new NumberedPhotoModel(bean, this, selectPhotoList.size());
            model.setActivity(getActivity())
                    .setClickPreviewCallback(pb -> launchPreviewPage(pb))
                    .setCanSelectCallback(canSelectCallback);

            // With no item at this position, the selection change above is kept, but no cell is
            // replaced and nothing is appended to beans.
            if (tab2Adapter.getItem(position) == null) {
                return;
            }
            doModelReplace(model, position);
            beans.add(new PositionedPhoto(position, bean));
        }

        @Override
        public void onPhotoRemoved(int position, PhotoInfoBean bean) {
            // Removes the pair, renumbers the remaining cells 1 to n, and then resets the removed
            // cell to 0. Any exception is printed and swallowed, leaving the replacements already
            // made in place.
            handleClickItemPhoto(false, bean);
            try {
                beans.remove(new PositionedPhoto(position, bean));
                for (int i = 0; i < beans.size(); i++) {
                    NumberedPhotoModel newModel = new NumberedPhotoModel(selectPhotoList.get(i), this, i + 1);
                    newModel.setActivity(getActivity())
                            .setClickPreviewCallback(photoInfoBean -> launchPreviewPage(photoInfoBean))
                            .setCanSelectCallback(canSelectCallback);
                    doModelReplace(newModel, beans.get(i).position);
                }

                //将取消的照片恢复到默认状态
                NumberedPhotoModel model = new NumberedPhotoModel(bean, this, 0);
                model.setActivity(getActivity())
                        .setClickPreviewCallback(photoInfoBean -> launchPreviewPage(photoInfoBean))
                        .setCanSelectCallback(canSelectCallback);
                doModelReplace(model, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
