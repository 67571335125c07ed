/*
 * Shows the photos grouped under one map marker's region in a four-column staggered grid and lets
 * the user pick them in a numbered order before the description step. initViews reads the marker
 * from the arguments, chooses the region map and key from its zoom level and fills the adapter.
 * selectedPhotos is the shared selection; each grid item's number is its 1-based place there, kept
 * in step by onPhotoAdded, onPhotoRemoved, updateSelectNums and the EventBus handler
 * selectPhotoList. onCompleteClicked stores the selection in the step params, looks up a POI for
 * the marker's photo, then navigates.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.mm.recorduisdk.recorder.activity.VideoRecordAndEditActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.model.BasePhotoModel;
import com.pelrotia.pott.core.report.entity.event.AlbumSelectPhotoEvent;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromHomeFragment;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.jalnovan.main.feature.AppGlobals;
import app.photo.model.PhotoItemModel;
import app.pager.touch.PhotoSelectListener;
import app.feed.publish.desc.DescParams;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.common.SpUtils;
import app.core.base.util.geo.ZoomLevel;
import app.map.MarkerInfoBean;
import app.ui.widget.StaggeredSpacingDecoration;
import app.ui.list.LoadMoreAdapter;
import app.ui.list.PageItem;
import app.flow.fragment.StepNavigator;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * t选择图片
 */
public class HomeFloatingFrag extends BaseStepWithParamsFragment<PhotoDescPresenterImpl, DescParams>
        implements PhotoSelectListener, BasePhotoModel.CanSelectCallback {
    /**
     * Holds one PhotoItemModel per region photo plus a PageItem footer, so every loop over items
     * skips entries that are not PhotoItemModel.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    /**
     * Selection in pick order; index + 1 is the number drawn on a photo, and this list goes to the
     * step params on Complete and to the preview.
     */
    public List<PhotoInfoBean> selectedPhotos = new ArrayList<>();

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.mRv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.mTv_complete)
    public TextView mTextViewComplete;
    @BindView(R.id.ll_multi)
    public ImageView imageMulti;
    /**
     * Marker taken from the "marker" argument in initViews; its photoInfoBean supplies the region
     * keys and the photo used for the POI lookup. When null, Complete stores the photos but does
     * not navigate.
     */
    public MarkerInfoBean mapMarker;
    /**
     * Photos of the marker's region read from mediaTaskHelper; becomes null when the region key
     * has no entry, in which case the grid stays empty.
     */
    public List<PhotoInfoBean> photoList = new ArrayList<>();
    @BindView(R.id.rl_parent)
    public RelativeLayout rlParent;
    /**
     * Set on the first qualifying scroll and not cleared here, so the header animation runs at
     * most once per fragment instance.
     */
    public boolean scrollTipShown;

    public HomeFloatingFrag() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_floating_anchor;
    }

    /**
     * Both helpers return the same step listener; the anonymous subscriber in onCompleteClicked
     * uses them to reach this fragment's navigator.
     */
    public static StepNavigator presenterOfCallback(HomeFloatingFrag target) {
        return target.getStepListener();
    }

    public static StepNavigator presenterOf(HomeFloatingFrag target) {
        return target.getStepListener();
    }

    @Override
    public void onStepShown() {
        // Views are not bound yet, so there is nothing to refresh; the host background update is
        // skipped too.
        if (null == mRv) {
            return;
        }
        if (getArguments() != null) {
            // Another step may pass back photos it deselected under "clearList"; removeAll must
            // run before updateSelectNums, because that method decides hasSelect from what remains
            // in selectedPhotos.
            List<PhotoInfoBean> clearList = (List<PhotoInfoBean>) getArguments().getSerializable("clearList");
            if (!CommonUtils.isEmptyList(clearList)) {
                selectedPhotos.removeAll(clearList);
                updateSelectNums(clearList);
                updateCompleteButton();
            }
        }
        // The host activity's background is updated with true while this step is shown and with
        // false in onStepHidden.
        FragmentActivity mActivity = getActivity();
        if (mActivity instanceof PhotoSelectFloatActivity) {
            ((PhotoSelectFloatActivity) mActivity).updateParentBackground(true);
        }
    }

    @Override
    public void onStepHidden() {
        FragmentActivity mActivity = getActivity();
        if (mActivity instanceof PhotoSelectFloatActivity) {
            ((PhotoSelectFloatActivity) mActivity).updateParentBackground(false);
        }

    }

    /**
     * Hides the button when nothing is selected; otherwise its label is the complete string
     * followed by the count in parentheses, e.g. three picks give <complete>(3).
     */
    public final void updateCompleteButton() {
        int visibility = selectedPhotos.size() == 0 ? View.GONE : View.VISIBLE;
        mTextViewComplete.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTextViewComplete, visibility);
        mTextViewComplete.setText(MessageFormat.format("{0}({1})", ScreenUtils.getString(R.string.complete), selectedPhotos.size()));
    }

    /**
     * Renumbers the grid after photos have left selectedPhotos, which callers must do first. Each
     * removed photo's old number is found by filePath; every photo still selected with a number at
     * or above it drops by one, and photos no longer selected get 0. Example: A=1, B=2, C=3,
     * remove B: oldNum is 2, C goes from 3 to 2, A stays 1, B becomes 0.
     */
    public final void updateSelectNums(List<PhotoInfoBean> deleteList) {
        for (PhotoInfoBean deleteInfoBean : deleteList) {
            int oldNum = 0;
            for (AdapterItem adapterItem : adapter.items) {
                if (!(adapterItem instanceof PhotoItemModel)) {
                    continue;
                }
                PhotoItemModel adapterPhoto = (PhotoItemModel) adapterItem;
                if (adapterPhoto.getBean().filePath.equals(deleteInfoBean.filePath)) {
                    oldNum = adapterPhoto.getNum();
                    break;
                }
            }
            // A photo that is not in the grid or had no number leaves the others unchanged.
            if (oldNum == 0) {
                continue;
            }
            for (AdapterItem adapterItem : adapter.items) {
                if (!(adapterItem instanceof PhotoItemModel)) {
                    continue;
                }
                PhotoItemModel adapterPhoto = (PhotoItemModel) adapterItem;
                PhotoInfoBean bean = adapterPhoto.getBean();
                // hasSelect is recomputed for every item from the current selection, not only for
                // the removed one.
                bean.hasSelect = selectedPhotos.contains(bean);
                int newNum = adapterPhoto.getNum();
                if (!bean.hasSelect) {
                    adapterPhoto.setNum(0);
                } else {
                    adapterPhoto.setNum(newNum >= oldNum ? newNum - 1 : newNum);
                }
            }
        }
        // One full refresh after all removals instead of per-item notifications.
        adapter.notifyDataSetChanged();
    }

    /**
     * Close button finishes the host activity, running its shared-element exit transition if one
     * is set.
     */
    @OnClick(R.id.mIv_close)
    public void onClick() {
        FragmentActivity mActivity = getActivity();
        if (null != mActivity) {
            mActivity.supportFinishAfterTransition();
        }
    }

    @OnClick(R.id.mTv_complete)
    public void onCompleteClicked() {
        // Stored before the marker check, so the params carry the selection even when no marker
        // exists and nothing else happens.
        getParams().setPhotos(selectedPhotos);
        MarkerInfoBean markerInfo = mapMarker;
        if (null == markerInfo) {
            return;
        }
        PhotoInfoBean infoBean = markerInfo.photoInfoBean;
        // Both outcomes navigate to DescFromHomeFragment with this fragment's own arguments; only
        // a success with at least one result sets a POI.
        infoBean.generatePoiData(new BaseSubscriber<DataResponse<PoiSearchResult>>(null) {
            @Override
            public void onFail(String errorMsg) {
                // A failed lookup still moves on, leaving the params' POI as it was.
                super.onFail(errorMsg);
                presenterOf(HomeFloatingFrag.this).navigateToStep(DescFromHomeFragment.class, getArguments());
            }
            @Override
            public void onSuccess(DataResponse<PoiSearchResult> dataResponse) {
                PoiSearchResult.PoiItem poiItem = new PoiSearchResult.PoiItem();
                // Only the first search result is used; its coordinates, name, address and sid are
                // copied into a fresh PoiItem. A null or empty result list leaves the POI unset.
                if (null != dataResponse.data && dataResponse.data.getList() != null && dataResponse.data.getList().size() > 0) {
                    PoiSearchResult.PoiItem poiBean = dataResponse.data.getList().get(0);
                    poiItem.setLat(poiBean.getLat());
                    poiItem.setLng(poiBean.getLng());
                    poiItem.setName(poiBean.getName());
                    poiItem.setAddress(poiBean.getAddress());
                    poiItem.setSid(poiBean.getSid());
                    getParams().setPoiData(poiItem);
                }
                presenterOfCallback(HomeFloatingFrag.this).navigateToStep(DescFromHomeFragment.class, getArguments());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireNonNull turns a missing base view into an immediate exception before ButterKnife
        // binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        // Registered per view and removed in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so the pair must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reported to the photo items through CanSelectCallback: true while fewer than 10 photos are
     * selected, false once 10 are.
     */
    @Override
    public boolean canSelectMore() {
        return selectedPhotos.size() < 10;
    }


    /**
     * Rebuilds the selection from an ordered list of file paths sent over EventBus, on the main
     * thread because it updates views. Paths not present in this grid are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPhotoList(AlbumSelectPhotoEvent event) {
        this.selectedPhotos.clear();
        List<String> select = event.getSelectPhotoList();
        for (AdapterItem adapterItem : adapter.items) {
            if (!(adapterItem instanceof PhotoItemModel)) {
                continue;
            }
            PhotoItemModel item = (PhotoItemModel) adapterItem;
            PhotoInfoBean bean = item.getBean();
            bean.hasSelect = select.contains(bean.filePath);
            // indexOf gives -1 for an unselected path, so such items get number 0; with [p3, p1],
            // p3 shows 1 and p1 shows 2.
            item.setNum(select.indexOf(bean.filePath) + 1);
            if (bean.hasSelect)
                this.selectedPhotos.add(bean);
        }
        // The loop collects in grid order, so the list is re-sorted into the event's order to keep
        // index + 1 equal to the numbers set above.
        Collections.sort(this.selectedPhotos, (a, b) -> Integer.compare(select.indexOf(a.filePath), select.indexOf(b.filePath)));
        adapter.notifyDataSetChanged();
        updateCompleteButton();
    }

    @Override
    public void initViews() {
        super.initViews();
        imageMulti.setVisibility(View.GONE);
        mRv.addItemDecoration(new StaggeredSpacingDecoration(4, 1, 1, 0));
        mRv.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        mRv.setAdapter(adapter);
        stepListener.onPageStateChanged(false, false, false, "", "", -1);
        updateCompleteButton();
        // Clears earlier items and the footer so a repeated initViews does not duplicate the grid.
        adapter.clearData();
        adapter.clearFooters();
        // Without arguments there is no marker; the rest of the method then works from a blank
        // PhotoInfoBean.
        mapMarker = getArguments() == null ? null : (MarkerInfoBean) getArguments().getSerializable("marker");
        PhotoInfoBean photoInfo = mapMarker != null ? mapMarker.photoInfoBean : new PhotoInfoBean();
        // The marker's map level picks which region map is read and how deep the key goes; with no
        // marker, level 0 is passed to fromZoom.
        ZoomLevel mapLevel = ZoomLevel.fromZoom(null != mapMarker ? mapMarker.getMapLevel() : 0);
        // Keys join the region names with "_" down to the chosen level, e.g. CITY reads
        // country_province_city and DISTRICT adds photoInfo.distinct. COUNTRY and CITY use
        // dedicated maps, the other levels getByLevel; any other level leaves photoList as it was.
        switch (mapLevel) {
            case COUNTRY:
                photoList = AppGlobals.mediaTaskHelper.getCountryMap().get(photoInfo.country);
                tvTitle.setText(MessageFormat.format("{0} {1}", ScreenUtils.getString(R.string.my_photo), photoInfo.country));
                break;
            case PROVINCE:
                photoList = AppGlobals.mediaTaskHelper.getByLevel(2).get(photoInfo.country + "_" + photoInfo.province);
                tvTitle.setText(MessageFormat.format("{0} {1}", ScreenUtils.getString(R.string.my_photo), photoInfo.province));
                break;
            case CITY:
                photoList = AppGlobals.mediaTaskHelper.getCityMap().get(photoInfo.country + "_" + photoInfo.province + "_" + photoInfo.city);
                tvTitle.setText(MessageFormat.format("{0} {1}", ScreenUtils.getString(R.string.my_photo), photoInfo.city));
                break;
            case DISTRICT:
                photoList = AppGlobals.mediaTaskHelper.getByLevel(4).get(photoInfo.country + "_" + photoInfo.province + "_" + photoInfo.city + "_" + photoInfo.distinct);
                tvTitle.setText(MessageFormat.format("{0} {1}", ScreenUtils.getString(R.string.my_photo), photoInfo.distinct));
                break;
            case BUSINESS:
                photoList = AppGlobals.mediaTaskHelper.getByLevel(5).get(photoInfo.country + "_" + photoInfo.province + "_" + photoInfo.city + "_" + photoInfo.distinct + "_" + photoInfo.business);
                tvTitle.setText(MessageFormat.format("{0} {1}", ScreenUtils.getString(R.string.my_photo), photoInfo.business));
                break;
            default:
                break;
        }
        // No photos for this key: the method stops before items, footer, counter, scroll listener
        // and the preference write.
        if (photoList == null) {
            return;
        }
        int nums = 0;
        // Counts uploaded photos for the header and clears hasSelect so every item starts
        // unselected; each item previews through openPhotoPicker and asks this fragment whether
        // more can be picked.
        for (PhotoInfoBean photoInfoBean : photoList) {
            if (photoInfoBean.hasUpload) {
                nums++;
            }
            photoInfoBean.hasSelect = false;
            BasePhotoModel photoItemModel = new PhotoItemModel(photoInfoBean, this)
                    .setActivity(getActivity())
                    .setClickPreviewCallback(this::openPhotoPicker)
                    .setCanSelectCallback(this);
            adapter.addItem(photoItemModel);

        }
        // Footer goes after all photo items.
        adapter.addFooter(new PageItem());
        // E.g. 3 uploaded out of 12 reads <already_upload>3/12<photo>.
        tvMsg.setText(MessageFormat.format("{0}{1}/{2}{3}", ScreenUtils.getString(R.string.already_upload), nums, photoList.size(), ScreenUtils.getString(R.string.photo)));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first scroll step moving more than 50 pixels down animates rlParent's top
                // margin from the dp_to_px_135 size to the dp_to_px_24 size.
                if (dy > 50 && !scrollTipShown) {
                    scrollTipShown = true;
                    final int start = ScreenUtils.getDimenPixelSize(R.dimen.dp_to_px_135);
                    final int end = ScreenUtils.getDimenPixelSize(R.dimen.dp_to_px_24);
                    AppGlobals.animateInt(start, end, 200, HomeFloatingFrag.this::animateTopMargin);
                }
            }
        });
        //点击底部按钮，不在上传标记置为true
        SpUtils.getDefault().preferences.edit().putBoolean("clickUploadButtonNoUpload", true).apply();

    }

    /**
     * Animator callback: writes the current animated int into the top margin, and setLayoutParams
     * triggers the new layout. The cast requires rlParent to sit in a RelativeLayout.
     */
    public final void animateTopMargin(ValueAnimator value) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlParent.getLayoutParams();
        params.topMargin = (int) value.getAnimatedValue();
        rlParent.setLayoutParams(params);
    }


    @Override
    public void onPhotoRemoved(int position, PhotoInfoBean bean) {
        // Removed first so updateSelectNums sees the photo as unselected.
        selectedPhotos.remove(bean);
        updateSelectNums(Collections.singletonList(bean));
        updateCompleteButton();
    }

    @Override
    public void onPhotoAdded(int position, PhotoInfoBean bean) {
        // Videos never enter selectedPhotos: with photos already picked a toast refuses, otherwise
        // the video is handed straight to VideoRecordAndEditActivity.
        if (bean.isVideo()) {
            if (selectedPhotos.size() > 0) {
                ToastUtils.showToast(ScreenUtils.getString(R.string.tip_video_limit));
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            VideoRecordAndEditActivity.start(activity, "", bean.generateVideo(true), 233);
            return;
        }
        // A new photo is appended, so it gets the next number; every item is then renumbered from
        // its index, e.g. selected [A, B] plus C shows C as 3.
        selectedPhotos.add(bean);
        for (AdapterItem adapterItem : adapter.items) {
            if (!(adapterItem instanceof PhotoItemModel)) {
                continue;
            }
            PhotoItemModel adapterPhoto = (PhotoItemModel) adapterItem;
            PhotoInfoBean current = adapterPhoto.getBean();
            current.hasSelect = selectedPhotos.contains(current);
            if (selectedPhotos.contains(current)) {
                adapterPhoto.setNum(selectedPhotos.indexOf(current) + 1);
            } else {
                adapterPhoto.setNum(0);
            }
        }
        adapter.notifyDataSetChanged();
        updateCompleteButton();
    }

    @Override
    public boolean showSelectNum() {
        return true;
    }

    /**
     * Preview gets the whole region list and the current selection.
     */
    public final void openPhotoPicker(PhotoInfoBean bean) {
        ImageLoader.openPreview(getActivity(), bean, photoList, selectedPhotos);
    }
}
