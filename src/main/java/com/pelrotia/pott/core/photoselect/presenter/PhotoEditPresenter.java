/*
 * Drives the photo edit page. It owns a lazily created ImageBeautyProcessor that renders into a
 * FastImageGLTextureView, and connects swipe gestures, panel animations and edit controls to it.
 * initImageProcess must run first; until then the filter, beauty and save methods return early or
 * report null. Horizontal drags on the filter pager call switchToFilter to blend the current
 * filter with its neighbour. When a drag ends, switchFilter animates that blend to a whole filter
 * and commits the position through selectTargetFilter. The bottom panel animations resize the
 * panel and, when the preview is narrow enough, scale the preview into the space the panel frees.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.mcamera.filtermanager.MMPresetFilter;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.PhotoEditPageContract$Presenter;
import com.pelrotia.pott.core.photoselect.PlaceHolderFragment;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;
import com.pelrotia.pott.core.photoselect.model.ItemFuncPanelModel;
import com.pelrotia.pott.core.photoselect.repository.PhotoEditRepository;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;
import com.pelrotia.pott.framework.Utils;

import app.jalnovan.main.feature.AppGlobals;
import app.main.core.module.photoselect.PhotoEditView;
import app.common.UiThreadPoster;
import app.common.album.FilterResourceManager;
import com.galravan.mdlog.MDLog;
import app.ui.list.LoadMoreAdapter;
import app.util.ScreenUtils;
import shared.media.gallery.io.exif.ExifHelper;
import app.imaging.beauty.ImageBeautyProcessor;
import app.imaging.beauty.ImageProcessor;
import app.imaging.beauty.log.ExporterLog;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import project.android.imageprocessing.FastImageGLTextureView;

public class PhotoEditPresenter extends PhotoEditPageContract$Presenter<PhotoEditRepository> {
    /**
     * The same 192 dp height is written as a literal in getTargetScale and in both panel
     * animations, so a new panel height has to be changed in each of those places.
     */
    public static final int BOTTOM_PANEL_HEIGHT = 192;
    /**
     * Blend fraction between the current filter and its neighbour during a drag, kept in 0 to 1. A
     * value of 0 means no drag blend is showing, and the drag-end handlers then do nothing.
     */
    public float currentFilterOffset;
    /**
     * Index into filterResourceList of the filter that is fully applied; only selectTargetFilter
     * and setCurrentFilterPosition change it.
     */
    public int currentFilterPosition;
    /**
     * Created on the first switch and reused afterwards; each switchFilter call cancels it and
     * replaces its listeners.
     */
    public ValueAnimator filterAnim;
    /**
     * Null until initImageProcess runs; every use casts it to ImageBeautyProcessor.
     */
    public ImageProcessor imageProcessor;
    public LoadMoreAdapter panelAdapter = new LoadMoreAdapter<>();
    /**
     * Loaded once when the presenter is built. The pager page count and the filter names come from
     * this list, and reloadMissingFilterWhenDownloadDone does not replace it.
     */
    public List<MMPresetFilter> filterResourceList = FilterResourceManager.loadPresetFilters(false);

    /**
     * Returns an empty name for an index outside the list, so the view is still called for a bad
     * position.
     */
    private String getTargetFilterName(int position) {
        return (position < 0 || position >= this.filterResourceList.size()) ? "" : this.filterResourceList.get(position).name;
    }

    /**
     * Scale that grows the preview by the panel's height. For a 1000 px tall view on a density-3
     * screen, 192 dp is 576 px, which gives 576 / 1000 + 1 = 1.576.
     */
    private float getTargetScale(ItemImageSize itemImageSize) {
        return ((ScreenUtils.dpToPx(192.0f) * 1.0f) / itemImageSize.getHeight()) + 1.0f;
    }

    /**
     * Animates currentFilterOffset to 0 or 1 over 200 ms. Unless stay is set, it lands on the next
     * or previous filter and wraps around the ends; stay snaps the blend back onto the current
     * filter. With 5 filters at position 0, moving back makes the target 4.
     */
    private void switchFilter(final boolean toNext, boolean stay) {
        int size = this.filterResourceList.size();
        int step = toNext ? 1 : -1;
        int fromPosition = this.currentFilterPosition;
        int targetPosition = stay ? this.currentFilterPosition : this.currentFilterPosition + step;
        if (targetPosition < 0) {
            targetPosition = size - 1;
            // wrapping backwards animates from one past the last filter
            fromPosition = size;
        } else if (targetPosition >= size) {
            targetPosition = 0;
        }
        // End value of the blend: a forward move runs to 1 and a backward move to 0, and stay
        // reverses this so the blend returns to the untouched filter. For example, a forward drag
        // left at 0.4 and then reverted animates from 0.4 to 0.
        int targetOffset = stay ? (!toNext ? 1 : 0) : (toNext ? 1 : 0);
        ValueAnimator valueAnimator = this.filterAnim;
        // Android's cancel still calls onAnimationEnd on the old listener. An interrupted switch
        // therefore commits its own target before the listeners below are replaced.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.filterAnim.cancel();
        }
        if (this.filterAnim == null) {
            this.filterAnim = new ValueAnimator();
        }
        this.filterAnim.setDuration(200L);
        // Starting from the live offset lets the animation continue from where the finger left the
        // blend instead of jumping.
        this.filterAnim.setFloatValues(this.currentFilterOffset, targetOffset);
        this.filterAnim.removeAllUpdateListeners();
        this.filterAnim.removeAllListeners();
        final int animFromPosition = fromPosition;
        this.filterAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                // The exact end values are skipped here; the end listener applies the settled
                // filter with zero blend instead.
                if (floatValue >= 1.0f || floatValue <= 0.0f || PhotoEditPresenter.this.imageProcessor == null) {
                    return;
                }
                ((ImageBeautyProcessor) PhotoEditPresenter.this.imageProcessor).applyFilter(animFromPosition, toNext, floatValue);
            }
        });
        final int endPosition = targetPosition;
        this.filterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // In the stay case the target is the current filter, so only the blend is
                // cleared.
                if (endPosition == PhotoEditPresenter.this.currentFilterPosition) {
                    // With a single filter, a non-stay move also ends here, because the target
                    // wraps back to the current index.
                    if (PhotoEditPresenter.this.imageProcessor != null) {
                        ((ImageBeautyProcessor) PhotoEditPresenter.this.imageProcessor).applyFilter(endPosition, toNext, 0.0f);
                    }
                    PhotoEditPresenter.this.currentFilterOffset = 0.0f;
                    return;
                }
                // A different target becomes the current filter through selectTargetFilter, which
                // also sends its name to the view. The offset is then reset so the next drag
                // starts from no blend.
                PhotoEditPresenter.this.selectTargetFilter(endPosition, toNext, true);
                PhotoEditPresenter.this.currentFilterOffset = 0.0f;
            }
        });
        this.filterAnim.start();
    }

    /**
     * Maps a drag offset to a blend on the current filter without changing the position. A
     * negative offset becomes a forward blend of -offset and a positive one a backward blend of 1
     * - offset: -0.25 gives 0.25 forward, and 0.25 gives 0.75 backward.
     */
    private void switchToFilter(float offset) {
        try {
            if (this.imageProcessor == null) {
                return;
            }
            int position = this.currentFilterPosition;
            this.currentFilterOffset = offset > 0.0f ? 1.0f - offset : -offset;
            ((ImageBeautyProcessor) this.imageProcessor).applyFilter(position, offset < 0.0f, this.currentFilterOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the panel from scratch with one model for each EditType whose getType() matches
     * panelType, in enum order, each showing its stored level or 0.
     */
    @Override
    public void bindBottomFuncPanelData(RecyclerView recyclerView, int panelType, Map<PhotoEditType.EditType, Integer> map, Utils.Callback<PhotoEditType.EditType> callback) {
        this.panelAdapter.clearModels();
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        List panelModels = new ArrayList();
        for (PhotoEditType.EditType editType : PhotoEditType.EditType.values()) {
            if (editType.getType() == panelType) {
                panelModels.add(new ItemFuncPanelModel(editType, getProgressByEditType(map, editType), callback));
            }
        }
        this.panelAdapter.addModels((Collection) panelModels);
        recyclerView.setAdapter(this.panelAdapter);
    }

    /**
     * Shows the pager only when there are filters and gives it one empty PlaceHolderFragment per
     * filter, so its page count matches the filter list. Drag offsets reach the filter logic
     * through the moving listener set below.
     */
    public void bindFilterViewPager(final FragmentActivity fragmentActivity, FilterScrollMoreViewPager filterScrollMoreViewPager) {
        int visibility = CommonUtils.isEmptyList(this.filterResourceList) ? View.GONE : View.VISIBLE;
        filterScrollMoreViewPager.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(filterScrollMoreViewPager, visibility);
        final List fragmentList = new ArrayList();
        for (int i = 0; i < this.filterResourceList.size(); i++) {
            String tag = "fragment" + i;
            fragmentList.add(new PlaceHolderFragment());
        }
        filterScrollMoreViewPager.setAdapter(new FragmentPagerAdapter(fragmentActivity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return (Fragment) fragmentList.get(position);
            }
        });
        // A confirmed single tap hides the bottom panel, and the tap is reported as handled
        // whether or not a view is attached.
        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                PhotoEditPresenter photoEditPresenter = PhotoEditPresenter.this;
                if (photoEditPresenter.mView != null) {
                    photoEditPresenter.mView.hideBottomFuncPanel();
                    return true;
                }
                return true;
            }
        });
        filterScrollMoreViewPager.setBeforeCheckEnableTouchListener(gestureDetector::onTouchEvent);
        filterScrollMoreViewPager.setHorizontalMovingListener(new FilterScrollMoreViewPager.HorizontalMovingListener() {
            @Override
            public void onMove(float offset) {
                PhotoEditPresenter.this.switchToFilter(offset);
            }

            // If a drag ends with no blend showing, nothing changes. Otherwise a negative offset
            // moves to the next filter and a positive one to the previous filter.
            @Override
            public void onMoveEnd(float offset) {
                if (PhotoEditPresenter.this.currentFilterOffset == 0.0f) {
                    return;
                }
                PhotoEditPresenter.this.switchFilter(offset < 0.0f, false);
            }

            // If the pager reports a move-state change while a blend is showing, the blend is
            // animated back onto the current filter with stay set.
            @Override
            public void onMoveStateChanged(boolean toNext) {
                if (PhotoEditPresenter.this.currentFilterOffset == 0.0f) {
                    return;
                }
                PhotoEditPresenter.this.switchFilter(toNext, true);
            }
        });
    }

    public List<MMPresetFilter> getFilterResourceList() {
        return this.filterResourceList;
    }

    /**
     * Returns the stored level for editType, or 0 when the map is empty, has no entry for it, or
     * editType is null.
     */
    public int getProgressByEditType(Map<PhotoEditType.EditType, Integer> map, PhotoEditType.EditType editType) {
        Integer num = map.get(editType);
        if (!CommonUtils.isEmptyMap(map) && num != null && editType != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Reads only the image bounds, not its pixels, swaps width and height for 90 and 270 degree
     * EXIF rotation, and fits the result to the screen. Square images become screen-width squares.
     * Landscape images fill the width, so 4000x3000 on a 1080 px screen gives 1080x810. Portrait
     * images take maxHeight, so 3000x4000 with maxHeight 1200 gives 900x1200.
     */
    @Override
    public ItemImageSize getShownImageSize(int maxHeight, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int degree = CommonUtils.getExifRotation(path);
        // images rotated by 90 or 270 degrees have their sides swapped
        boolean rotated = degree == 90 || degree == 270;
        ItemImageSize itemImageSize = new ItemImageSize(rotated ? options.outHeight : options.outWidth, rotated ? options.outWidth : options.outHeight);
        float ratio = itemImageSize.getWidth() * 1.0f / itemImageSize.getHeight();
        if (itemImageSize.getWidth() == itemImageSize.getHeight()) {
            return new ItemImageSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        }
        if (itemImageSize.getWidth() > itemImageSize.getHeight()) {
            int screenWidth = ScreenUtils.getScreenWidth();
            return new ItemImageSize(screenWidth, (int) (screenWidth / ratio));
        } else if (itemImageSize.getHeight() <= itemImageSize.getWidth()) {
            return new ItemImageSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        } else {
            return new ItemImageSize((int) (maxHeight * ratio), maxHeight);
        }
    }

    @Override
    public int getValidAreaMaxHeight() {
        return (ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(307.0f)) - ScreenUtils.getStatusBarHeight();
    }

    /**
     * Collapses the panel from 192 dp to 0 over 150 ms and hides it at the end. At the same time,
     * if shouldScale allows, the preview grows from a top-centre pivot into the freed space.
     */
    @Override
    public void hideBottomPanelAnimation(FastImageGLTextureView fastImageGLTextureView, final FrameLayout frameLayout) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(ScreenUtils.dpToPx(192.0f), 0);
        heightAnimator.addUpdateListener(animation -> {
            frameLayout.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
            frameLayout.requestLayout();
        });
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                frameLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(frameLayout, View.GONE);
            }
        });
        heightAnimator.setDuration(150L);
        heightAnimator.start();
        // getWidth and getHeight return the laid-out size, which earlier scaling does not change,
        // so this decision matches the one showBottomPanelAnimation makes.
        ItemImageSize itemImageSize = new ItemImageSize(fastImageGLTextureView.getWidth(), fastImageGLTextureView.getHeight());
        if (shouldScale(itemImageSize)) {
            fastImageGLTextureView.setPivotX(itemImageSize.getWidth() / 2.0f);
            fastImageGLTextureView.setPivotY(0.0f);
            float targetScale = getTargetScale(itemImageSize);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(fastImageGLTextureView, View.SCALE_X.getName(), 1.0f, targetScale);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(fastImageGLTextureView, View.SCALE_Y.getName(), 1.0f, targetScale);
            animatorSet.setDuration(300L);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.start();
        }
    }

    /**
     * The first call builds the processor, loads the photo into the GL view with a new output
     * path, and gives it the preset filters. Later calls only swap the bitmap and keep that output
     * path and preset list. Either way the current filter is reapplied with no blend. Exceptions
     * are printed and dropped; if loading fails after construction, the field is already set, so
     * the next call takes the swap branch.
     */
    public void initImageProcess(Context context, String path, FastImageGLTextureView fastImageGLTextureView) {
        try {
            // A new path is made on every call but is used only when the processor is first built.
            File file = new File(CommonUtils.newImagePath());
            if (this.imageProcessor == null) {
                ExporterLog.setLevel(3);
                this.imageProcessor = new ImageBeautyProcessor();
                ((ImageBeautyProcessor) this.imageProcessor).loadImage(context, path, fastImageGLTextureView, file.getAbsolutePath());
                ((ImageBeautyProcessor) this.imageProcessor).setPresetFilters(this.filterResourceList);
            } else {
                ((ImageBeautyProcessor) this.imageProcessor).replaceBitmap(path);
            }
            ((ImageBeautyProcessor) this.imageProcessor).applyFilter(this.currentFilterPosition, true, 0.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the current edits to a file and reports the updated photo. It reports null when
     * there is nothing to render, when there is no processor, or when the save fails. Assigning
     * saveCallback below replaces any callback set by an earlier call.
     */
    @Override
    public void processImage(String filterName, final PhotoInfoBean photoInfoBean, boolean forceProcess, final Utils.Callback<PhotoInfoBean> callback) {
        // A filter counts as original unless store data with a manifest exists and no original
        // entry has filterName as its display name. So when there is no store data, only
        // forceProcess leads to a render.
        boolean isOriginalFilter = true;
        StoreFilterResourceData resourceData = FilterResourceManager.getStoreData();
        if (resourceData != null && resourceData.getManifest() != null) {
            isOriginalFilter = false;
            Iterator<FilterResourceEntity.ItemFilter> it = resourceData.getManifest().getFilters().iterator();
            while (it.hasNext()) {
                FilterResourceEntity.ItemFilter next = it.next();
                if (next.isOriginal() && next.getDisplayName().equals(filterName)) {
                    isOriginalFilter = true;
                    break;
                }
            }
        }
        // nothing to render unless a non-original filter is chosen or processing is forced
        if (!((!isOriginalFilter && !TextUtils.isEmpty(filterName)) || forceProcess)) {
            callback.call(null);
            return;
        }
        ImageProcessor processor = this.imageProcessor;
        if (processor == null) {
            callback.call(null);
            return;
        }
        ((ImageBeautyProcessor) processor).saveCallback = new ImageProcessor.ProcessCallback() {
            @Override
            public void onSaved(String filePath) {
                // An empty result path falls back to the source photo's own path, so the caller
                // still receives a file.
                if (TextUtils.isEmpty(filePath)) {
                    MDLog.i("TAG_UPLOAD_PIC", "滤镜 onProcessCompleted filePath empty");
                    filePath = photoInfoBean.filePath;
                }
                final String resultPath = filePath;
                // EXIF writing, the bean update and the callback run on the main thread. Only the
                // shooting time is written when both coordinates are invalid; if just one is
                // invalid, the location is still written.
                UiThreadPoster.mainHandler.post(() -> {
                    double lat = photoInfoBean.getLat();
                    double lng = photoInfoBean.getLng();
                    if (ExifHelper.isInvalidCoordinate(lat) && ExifHelper.isInvalidCoordinate(lng)) {
                        ExifHelper.writeShootingTime(new File(resultPath), photoInfoBean.getShooting_time());
                    } else {
                        ExifHelper.writeLocation(new File(resultPath), lat, lng, photoInfoBean.getShooting_time());
                    }
                    photoInfoBean.setFilePath(resultPath);
                    AppGlobals.mediaTaskHelper.updatePhoto(photoInfoBean);
                    callback.call(photoInfoBean);
                });
            }

            // Unlike onSaved, a failure calls back directly on whatever thread reports it.
            @Override
            public void onSaveFailed() {
                MDLog.i("TAG_UPLOAD_PIC", "滤镜 onProcessFailed");
                callback.call(null);
            }
        };
        ((ImageBeautyProcessor) this.imageProcessor).addOverlay(null, null, 0, 0);
    }

    /**
     * Gives the processor a fresh preset list loaded with the true flag and reapplies the current
     * filter. filterResourceList itself is kept, so filter names and page count still follow the
     * original list.
     */
    public void reloadMissingFilterWhenDownloadDone() {
        ImageProcessor processor = this.imageProcessor;
        if (processor == null) {
            return;
        }
        ((ImageBeautyProcessor) processor).setPresetFilters(FilterResourceManager.loadPresetFilters(true));
        ((ImageBeautyProcessor) this.imageProcessor).applyFilter(this.currentFilterPosition, true, 0.0f);
    }

    /**
     * Applies the filter with no blend, then records the position and sends the view its name,
     * which is empty when out of range. With no processor nothing changes, not even the position.
     * Exceptions are printed and dropped.
     */
    public void selectTargetFilter(int position, boolean toNext, boolean fromSwipe) {
        try {
            if (this.imageProcessor == null) {
                return;
            }
            ((ImageBeautyProcessor) this.imageProcessor).applyFilter(position, toNext, 0.0f);
            this.currentFilterPosition = position;
            String targetFilterName = getTargetFilterName(position);
            mView.onFilterChanged(targetFilterName, fromSwipe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a 0 to 100 level to a fraction, so 35 becomes 0.35. The setter is chosen by the
     * EditType constant's declaration position, so reordering that enum changes which setter a
     * type reaches; other positions are ignored.
     */
    @Override
    public void setBeautyLevelByEditType(PhotoEditType.EditType editType, int level) {
        if (this.imageProcessor == null) {
            return;
        }
        float value = (level * 1.0f) / 100.0f;
        int ordinal = editType.ordinal();
        if (ordinal == 2) {
            ((ImageBeautyProcessor) this.imageProcessor).setThinFace(value);
        } else if (ordinal == 3) {
            ((ImageBeautyProcessor) this.imageProcessor).setBigEye(value);
        } else if (ordinal == 4) {
            ((ImageBeautyProcessor) this.imageProcessor).setSkinWhiten(value);
        }
    }

    public void setCurrentFilterPosition(int currentFilterPosition) {
        this.currentFilterPosition = currentFilterPosition;
    }

    /**
     * Passes the strength through unchanged; the call is ignored before initImageProcess.
     */
    public void setFilterProgress(float progress) {
        ImageProcessor processor = this.imageProcessor;
        if (processor != null) {
            ((ImageBeautyProcessor) processor).setFilterIntensity(progress);
        }
    }

    /**
     * True only when the scaled width still fits the screen. A 600 px wide view at scale 1.576
     * becomes 945.6 px and fits a 1080 px screen. A view already as wide as the screen never
     * scales, because the scale exceeds 1.
     */
    public boolean shouldScale(ItemImageSize itemImageSize) {
        return itemImageSize.getWidth() * getTargetScale(itemImageSize) <= ((float) ScreenUtils.getScreenWidth());
    }

    /**
     * Reverses the hide. It opens the panel from 0 to 192 dp and makes it visible as the animation
     * starts. When shouldScale holds, it also shrinks the preview from its current scale back to 1
     * in the same 300 ms set. The overshoot interpolator briefly carries height and scale past
     * their end values.
     */
    @Override
    public void showBottomPanelAnimation(FastImageGLTextureView fastImageGLTextureView, final FrameLayout frameLayout) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, ScreenUtils.dpToPx(192.0f));
        heightAnimator.addUpdateListener(animation -> {
            frameLayout.getLayoutParams().height = ((Integer) animation.getAnimatedValue()).intValue();
            frameLayout.requestLayout();
        });
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                frameLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(frameLayout, View.VISIBLE);
            }
        });
        ItemImageSize itemImageSize = new ItemImageSize(fastImageGLTextureView.getWidth(), fastImageGLTextureView.getHeight());
        if (shouldScale(itemImageSize)) {
            fastImageGLTextureView.setPivotX(itemImageSize.getWidth() / 2.0f);
            fastImageGLTextureView.setPivotY(0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(fastImageGLTextureView, View.SCALE_X.getName(), fastImageGLTextureView.getScaleX(), 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(fastImageGLTextureView, View.SCALE_Y.getName(), fastImageGLTextureView.getScaleY(), 1.0f);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.setDuration(300L);
            // Adding the height animator to the set makes it share the set's duration and
            // interpolator, so the panel and the preview move together.
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, heightAnimator);
            animatorSet.start();
            return;
        }
        heightAnimator.setDuration(300L);
        heightAnimator.setInterpolator(new OvershootInterpolator());
        heightAnimator.start();
    }

    /**
     * Updates the progress of each panel model already shown from the new map, then rebinds all
     * rows; models of other kinds are left alone.
     */
    @Override
    public void updateProgressActivityResult(Map<PhotoEditType.EditType, Integer> map) {
        for (Object item : this.panelAdapter.models) {
            if (item instanceof ItemFuncPanelModel) {
                ItemFuncPanelModel itemFuncPanelModel = (ItemFuncPanelModel) item;
                itemFuncPanelModel.progress = getProgressByEditType(map, itemFuncPanelModel.editType);
            }
        }
        this.panelAdapter.notifyDataSetChanged();
    }
}
