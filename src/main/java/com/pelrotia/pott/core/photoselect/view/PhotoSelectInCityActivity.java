/*
 * Lets the user pick photos taken in one city from a four-column grid and passes the choice on to
 * the upload flow. initData finds the city's photo list in a cached entity or the global city map,
 * drops entries with an invalid file path and fills the adapter with one PhotoItemModel per photo.
 * The selection lives in selectedList, whose order gives each item its 1-based number.
 * onPhotoAdded, onPhotoRemoved, onActivityResult and the AlbumSelectPhotoEvent subscriber each
 * edit that list, then renumber the models and refresh the Complete button. A video is never added
 * to the list; it opens the video editor at once, and only while nothing is selected.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.momocv.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import com.pelrotia.pott.common.event.UploadEvent;
import app.jalnovan.main.feature.AppGlobals;
import app.pager.touch.PhotoSelectListener;
import app.photo.model.PhotoFilterItem;
import app.photo.model.PhotoItemModel;
import app.feed.publish.desc.DescParams;
import app.common.album.Router;
import app.ui.widget.StaggeredSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.perf.json.JsonUtils;
import app.recycler.AdapterItem;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoSelectInCityActivity extends BaseCommonActivity implements PhotoSelectListener, BasePhotoModel.CanSelectCallback {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;

    @BindView(R.id.image_title_right_multi)
    public ImageView imageTitleRightMulti;
    @BindView(R.id.text_view_complete)
    public TextView mTextViewComplete;
    @BindView(R.id.publish)
    public TextView publish;

    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    /**
     * Holds the photos shown in the grid, and is also passed whole to the previewer. initData
     * replaces it and removes entries whose file path fails validation.
     */
    public List<PhotoInfoBean> photoList = new ArrayList<>();

    /**
     * Holds the current selection in pick order. An item's displayed number is its index here plus
     * one, and 0 means unselected.
     */
    public List<PhotoInfoBean> selectedList = new ArrayList<>();

    @BindView(R.id.book_store_back_icon)
    public NotificationImage backIcon;
    /**
     * Toggled by onMultiClick. While true, the adapter carries a PhotoFilterItem header.
     */
    public boolean multiMode;

    @Override
    public void initListeners() { }

    @Override
    public boolean showSelectNum() {
        return true;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
        String city = getIntent().getStringExtra("city");
        // Each source is tried only while the list is still null: first the JSON cached by Router
        // under entity 3, then the city map entry keyed by the city name, then the first non-empty
        // entry whose first photo has that city, then one whose first photo has that province.
        photoList = (List<PhotoInfoBean>) JsonUtils.fromJson((String) Router.getCachedEntity(3), new TypeToken<List<PhotoInfoBean>>() {
        }.getType());
        if (photoList == null)
            photoList = AppGlobals.mediaTaskHelper.getCityPhotoMap().get(city);

        if (photoList == null) {
            // Only the first photo of each entry is checked. matchKey keeps its initial value when
            // no entry matches.
            String matchKey = "";
            for (Map.Entry<String, List<PhotoInfoBean>> entry : AppGlobals.mediaTaskHelper.getCityPhotoMap().entrySet()) {
                if (entry.getValue().size() != 0 && entry.getValue().get(0).city.equals(city)) {
                    matchKey = entry.getKey();
                    break;
                }
            }
            photoList = AppGlobals.mediaTaskHelper.getCityPhotoMap().get(matchKey);
        }

        // Runs the same scan against the province field, so a province name passed as the city
        // still finds its photos.
        if (photoList == null) {
            String matchKey = "";
            for (Map.Entry<String, List<PhotoInfoBean>> entry : AppGlobals.mediaTaskHelper.getCityPhotoMap().entrySet()) {
                if (entry.getValue().size() != 0 && entry.getValue().get(0).province.equals(city)) {
                    matchKey = entry.getKey();
                    break;
                }
            }
            photoList = AppGlobals.mediaTaskHelper.getCityPhotoMap().get(matchKey);
        }


        // With no photos, the adapter is never attached and the title is left unset.
        if (CommonUtils.isEmptyList(photoList)) {
            return;
        }
        // Invalid entries are collected first and removed after the loop, because removing while
        // iterating the list would throw ConcurrentModificationException.
        List<PhotoInfoBean> needDelete = new ArrayList<>();

        for (PhotoInfoBean photoInfo : photoList) {
            if (!CommonUtils.isValidInput(photoInfo.filePath)) {
                needDelete.add(photoInfo);

            }
        }
        photoList.removeAll(needDelete);
        for (PhotoInfoBean photoInfo : photoList) {
            // An item that fails to build is printed and skipped, so the rest of the grid still
            // loads.
            try {
                adapter.addItem(new PhotoItemModel(photoInfo, this).setClickPreviewCallback(this::previewPhoto).setActivity(this).setCanSelectCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mRv.setAdapter(adapter);
        // The title is the localized prefix followed by the location text of the first remaining
        // photo, or nothing if validation emptied the list.
        title.setText(MessageFormat.format(ScreenUtils.getString(R.string.photo_select_in_city_title) + "   {0}", CommonUtils.isEmptyList(photoList) ? "" : ImageLoader.getLocationText(photoList.get(0))));
    }

    @Override
    public void onPhotoAdded(int pos, PhotoInfoBean photo) {
        // A video is rejected with a toast while any photo is selected. Otherwise the editor
        // starts with request code 233 and a DescParams holding the intent's label and the
        // still-empty selection.
        if (photo.isVideo()) {
            // 已有选中的照片时不能再选择视频
            if (selectedList.size() > 0) {
                ToastUtils.showToast(ScreenUtils.getString(R.string.photo_select_in_city_toast));

                return;
            }
            VideoRecordAndEditActivity.start(this, JsonUtils.toJson(new DescParams((LabelBean) getIntent().getSerializableExtra("bean"), selectedList)), photo.generateVideo(getIntent().getBooleanExtra("fromMap", false)), 233);
        } else {
            // Every model is renumbered from its position in selectedList. With A and B selected,
            // adding C sets A=1, B=2 and C=3, and sets every unselected model to 0.
            selectedList.add(photo);
            for (AdapterItem item : adapter.items) {
                if (!(item instanceof PhotoItemModel)) {
                    continue;
                }
                BasePhotoModel model = (PhotoItemModel) item;
                PhotoInfoBean photoInfoBean = model.getBean();
                photoInfoBean.hasSelect = selectedList.contains(photoInfoBean);
                if (selectedList.contains(photoInfoBean)) {
                    int indexOfSelect = selectedList.indexOf(photoInfoBean) + 1;
                    model.setNum(indexOfSelect);
                } else {
                    model.setNum(0);
                }
            }

            adapter.notifyDataSetChanged();
            updateCompleteButton();
        }
    }

    @Override
    public void onPhotoRemoved(int pos, PhotoInfoBean photo) {
        // Remaining numbers are shifted down.
        selectedList.remove(photo);
        // The photo must leave selectedList first. renumberSelections reads the old number from
        // the model but takes selected state from the list, so the removed photo ends at 0.
        renumberSelections(Collections.singletonList(photo));

        updateCompleteButton();
    }

    @Override
    public boolean canSelectMore() {
        // Caps the selection at ten; once ten are chosen, further picks are refused.
        return selectedList.size() < 10;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        imageTitleRightMulti.setVisibility(View.GONE);
        mRv.addItemDecoration(new StaggeredSpacingDecoration(4, 1, 1, 0));
        mRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // The publish view and the multi-select toggle are hidden; completion goes through
        // mTextViewComplete.
        publish.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(publish, View.GONE);

    }

    /**
     * 刷新大于当前num的照片序列
     *
     * @param items 已删除的照片
     */
    public final void renumberSelections(List<PhotoInfoBean> items) {
        // The first pass collects the number each removed photo showed, matched by file path. A
        // photo showing 0 was not selected and adds nothing.
        List<Integer> removedNumbers = new ArrayList<>();
        for (PhotoInfoBean item : items) {
            int mNumber = 0;
            for (AdapterItem adapterItem : adapter.items) {
                if (!(adapterItem instanceof PhotoItemModel)) {
                    continue;
                }
                BasePhotoModel model = (PhotoItemModel) adapterItem;
                if (model.getBean().filePath.equals(item.filePath)) {
                    mNumber = model.getNum();
                    break;
                }
            }

            if (mNumber == 0) {
                continue;
            }
            removedNumbers.add(mNumber);
        }

        // The second pass shifts each survivor down by the count of removed numbers at or below
        // its own. With 1, 2, 3 and 4 selected and #1 and #3 removed, #2 becomes 1 and #4 becomes
        // 2.
        if (!removedNumbers.isEmpty()) {
            for (AdapterItem adapterItem : adapter.items) {
                if (!(adapterItem instanceof PhotoItemModel)) {
                    continue;
                }
                BasePhotoModel model = (PhotoItemModel) adapterItem;
                PhotoInfoBean photoInfoBean = model.getBean();
                photoInfoBean.hasSelect = selectedList.contains(photoInfoBean);
                int index = model.getNum();
                if (photoInfoBean.hasSelect) {
                    // Selected items move down by one for each removed number at or below them.
                    // Removed items are no longer selected and drop to 0. For example, with 1,2,3
                    // and #2 removed, #3 becomes 2.
                    int shift = 0;
                    for (int removed : removedNumbers) {
                        if (index >= removed) {
                            shift++;
                        }
                    }
                    index = index - shift;
                } else {
                    index = 0;
                }
                model.setNum(index);
            }
        }
        adapter.notifyDataSetChanged();
    }


    public final void updateCompleteButton() {
        // Hidden while the selection is empty; otherwise shows the label with the count, e.g.
        // label(3) for three photos. Locale.CHINA fixes the digit formatting.
        int visibility = selectedList.size() == 0 ? View.GONE : View.VISIBLE;
        this.mTextViewComplete.setVisibility(visibility);
        // Also reports the visibility change to the VdsAgent tracker.
        VdsAgent.onSetViewVisibility(this.mTextViewComplete, visibility);
        this.mTextViewComplete.setText(String.format(Locale.CHINA, "%s(%d)", ScreenUtils.getString(R.string.album_float_choose_count), selectedList.size()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 with a non-empty clearList is handled. Those photos are removed
        // before renumbering, for the same reason as in onPhotoRemoved.
        if (data != null) {
            if (requestCode != 102) {
                return;
            }

            List<PhotoInfoBean> returnList = (List<PhotoInfoBean>) data.getSerializableExtra("clearList");
            if (CommonUtils.isEmptyList(returnList)) {
                return;
            }
            selectedList.removeAll(returnList);

            renumberSelections(returnList);
            updateCompleteButton();
        }

    }

    public final void previewPhoto(PhotoInfoBean bean) {
        ImageLoader.openPreview(this, bean, this.photoList, this.selectedList);
    }

    @OnClick(R.id.book_store_back_icon)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.text_view_complete)
    public void onCompleteClicked() {
        // Does nothing while the selection is empty. Otherwise the selection, the intent's label
        // bean and its fromMap flag go to the upload screen.
        if (CommonUtils.isEmptyList(selectedList)) {
            return;
        }
        DescParams descParams = new DescParams((LabelBean) getIntent().getSerializableExtra("bean"), selectedList);
        descParams.setFromMap(getIntent().getBooleanExtra("fromMap", false));
        Router.openUpload(this, descParams);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select_in_city;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.image_title_right_multi)
    public void onMultiClick() {
        // Turning the mode on scrolls to the top and adds a PhotoFilterItem header; turning it off
        // removes all headers.
        this.multiMode = !multiMode;
        imageTitleRightMulti.setImageResource(multiMode ? R.mipmap.icon_multi_select : R.mipmap.icon_multi_unselect);

        if (this.multiMode) {
            mRv.getLayoutManager().scrollToPosition(0);
            adapter.addHeader(new PhotoFilterItem());
        } else {
            adapter.removeHeaders();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onUploadEvent(UploadEvent uploadEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        // Rebuilds the selection from the event's file paths. Numbers follow the order of
        // pathList, and an absent path gives indexOf -1 and so 0. selectedList itself is filled in
        // grid order, and paths with no grid item are ignored.
        selectedList.clear();
        List<String> pathList = event.getSelectPhotoList();
        for (AdapterItem item : adapter.items) {
            if (!(item instanceof PhotoItemModel)) {
                continue;
            }
            BasePhotoModel model = (PhotoItemModel) item;
            PhotoInfoBean photoInfoBean = model.getBean();
            photoInfoBean.hasSelect = pathList.contains(photoInfoBean.filePath);
            model.setNum(pathList.indexOf(photoInfoBean.filePath) + 1);
            if (photoInfoBean.hasSelect) {
                selectedList.add(photoInfoBean);
            }
        }

        adapter.notifyDataSetChanged();
        updateCompleteButton();
        // Goes straight on to upload as if Complete were pressed; nothing happens if no path
        // matched.
        onCompleteClicked();
    }


}
