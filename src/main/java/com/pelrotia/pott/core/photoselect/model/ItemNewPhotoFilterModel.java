/*
 * Shows one filter thumbnail in a filter list and handles the case where its lookup or
 * unlock-animation files are missing on disk. bindData fills the label, name, icon and selected
 * look, then updateFirstFrame sets the first-frame preview and the retry panel. A tap on the retry
 * panel downloads missing URLs through FilterResourceManager and reruns updateFirstFrame on the
 * main thread. playUnlockAnimation marks the filter's unlock animation as played in preferences
 * and plays its frames on the lock cover. Both it and shake act on the holder saved by the latest
 * bind.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.framework.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.perf.json.JsonUtils;
import app.startup.helper.AppContext;
import app.photo.data.EmptyHolder;
import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.common.album.FilterResourceManager;
import app.ui.presenter.PresenterAdapter;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ItemNewPhotoFilterModel extends PresenterAdapter {
    /**
     * Receives this presenter on a tap anywhere on the item; when null, a tap does nothing beyond
     * the tracking call.
     */
    public Utils.Callback<ItemNewPhotoFilterModel> callback;
    public FilterResourceEntity.ItemFilter filter;
    /**
     * Taken from the filter once at construction; it alone drives the selected look in bindData
     * (colors, small icon, background selected state).
     */
    public boolean original;
    /**
     * Holder from the latest bindData, null before the first; shake reads it without a check, so
     * shake must follow a bind.
     */
    public ViewHolder viewHolder;

    public ItemNewPhotoFilterModel(FilterResourceEntity.ItemFilter itemFilter) {
        this.filter = itemFilter;
        this.original = itemFilter.isOriginal();
    }

    /**
     * category is used to build the first-frame path. The original filter always counts as
     * ready.
     */
    public final void updateFirstFrame(@NonNull ViewHolder viewHolder, String category) {
        FilterResourceEntity.ItemFilter itemFilter = this.filter;
        boolean showFirstFrame = true;
        boolean resourceReady;
        if (!itemFilter.isOriginal()) {
            String categoryDir = CommonUtils.getFiltersDir() + itemFilter.getCategory();
            // The lookup directory is the last path segment of the lookup with ".zip" removed;
            // e.g. a lookup ending in "/blue.zip" checks getFiltersDir() + "blue".
            String lookUpDir = CommonUtils.getFiltersDir() + CommonUtils.getLastPathSegment(itemFilter.getLookUp()).replace(".zip", "");
            // Missing when a pending unlock animation has no frames on disk, or when the lookup is absent
            resourceReady = !(!CommonUtils.isValidInput(categoryDir)
                    && FilterResourceManager.hasUnlockAnim(itemFilter.getCategory() + itemFilter.getIndex())
                    || !CommonUtils.isValidInput(lookUpDir));
        } else {
            resourceReady = true;
        }
        // Built from the category argument, not the filter's own category; for category "x" it is
        // getFiltersDir() + "x/x_000.png", the same file playUnlockAnimation uses as frame 0.
        String firstFramePath = CommonUtils.getFiltersDir() + category + "/" + category + "_000.png";
        if (this.filter.isOriginal() || !FilterResourceManager.hasUnlockAnim(this.filter.getCategory() + this.filter.getIndex())) {
            showFirstFrame = false;
        }
        if (showFirstFrame) {
            ImageLoader.load(firstFramePath, viewHolder.imageFirstFrame);
        } else {
            // Replacing the image keeps a recycled holder from showing a frame loaded for another
            // filter.
            viewHolder.imageFirstFrame.setImageResource(R.color.white_00);
        }
        // The preview needs both a pending animation and
        // ready resources. The retry panel shows exactly when resources are not ready.
        viewHolder.imageFirstFrame.setVisibility(showFirstFrame && resourceReady ? View.VISIBLE : View.GONE);
        int missingVisibility = resourceReady ? View.GONE : View.VISIBLE;
        viewHolder.layoutMissingResource.setVisibility(missingVisibility);
        VdsAgent.onSetViewVisibility(viewHolder.layoutMissingResource, missingVisibility);
        // Returns the retry panel to its idle state: layout text, refresh icon, no spinner.
        viewHolder.textRefreshTip.setText(viewHolder.refreshTipText);
        viewHolder.imageRefreshIcon.setVisibility(View.VISIBLE);
        viewHolder.loadingProgressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewHolder.loadingProgressBar, View.GONE);
    }

    @Override // app.ui.presenter.PresenterAdapter
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        // Saved so playUnlockAnimation and shake can reach the views after binding.
        this.viewHolder = viewHolder;
        String nullToEmptyString = CommonUtils.nullToEmptyString(this.filter.getCategory());
        TextView textView = viewHolder.textFilterCategory;
        // A null or empty category labels the item "Original"; otherwise category and index are
        // joined, e.g. "F" and 2 give "F2".
        textView.setText(TextUtils.isEmpty(nullToEmptyString) ? "Original" : nullToEmptyString + this.filter.getIndex());
        viewHolder.textFilterCategory.setTextColor(CommonUtils.getColor(this.original ? R.color.color_29_25 : R.color.color_151_25));
        viewHolder.textFilterName.setText(this.filter.getDisplayName());
        viewHolder.textFilterName.setTextColor(CommonUtils.getColor(this.original ? R.color.color_29 : R.color.color_151));
        if (this.filter.isOriginal()) {
            viewHolder.imageFilterIcon.setImageResource(R.mipmap.icon_filter_origin);
        } else {
            ImageLoader.load(viewHolder.imageFilterIcon, this.filter.getIcon(), false);
        }
        viewHolder.imageSmallFilter.setImageResource(this.original ? R.mipmap.icon_small_filter_select : R.mipmap.icon_small_filter_normal);
        viewHolder.layoutItemBottomBg.setSelected(this.original);
        viewHolder.layoutItemFilterBg.setSelected(this.original);
        // Runs on every bind, so a retry spinner left on a recycled holder is reset along with the
        // preview and panel state.
        updateFirstFrame(viewHolder, nullToEmptyString);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                ItemNewPhotoFilterModel itemNewPhotoFilterModel = ItemNewPhotoFilterModel.this;
                Utils.Callback<ItemNewPhotoFilterModel> callback = itemNewPhotoFilterModel.callback;
                if (callback != null) {
                    callback.onResult(itemNewPhotoFilterModel);
                }
            }
        });
        // The panel first switches to its loading look. It then gathers the lookup URL and, when
        // an unlock animation is pending, the category's animation URL, and downloads only the
        // URLs filterMissing returns. When nothing needs fetching, the result callback runs at
        // once with the filter's file list.
        viewHolder.layoutMissingResource.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                VdsAgent.lambdaOnClick(view);
                final ItemNewPhotoFilterModel itemNewPhotoFilterModel = ItemNewPhotoFilterModel.this;
                viewHolder.textRefreshTip.setText(R.string.item_new_photo_filter_refresh_tip);
                viewHolder.imageRefreshIcon.setVisibility(View.GONE);
                viewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewHolder.loadingProgressBar, View.VISIBLE);
                final FilterResourceEntity.ItemFilter itemFilter = itemNewPhotoFilterModel.filter;
                // Refreshes the item on the main thread once the resources are available
                final Utils.Callback resultCallback = (Utils.Callback<List<File>>) files -> {
                    Runnable runnable = () -> {
                        itemNewPhotoFilterModel.updateFirstFrame(viewHolder, CommonUtils.nullToEmptyString(itemFilter.getCategory()));
                        EventBus.getDefault().post(new EmptyHolder());
                    };
                    // The callback can run from downloadAll's completion as well as directly in
                    // this handler, so the view update and the EmptyHolder event are posted to the
                    // main handler.
                    UiThreadPoster.mainHandler.post(runnable);
                };
                // Resets the manager's shared retryCount before each tap-started attempt.
                FilterResourceManager.retryCount = 0;
                // The category must be found, since its animation URL is read below without a null
                // check.
                FilterResourceEntity.Category findCategory = FilterResourceManager.findCategory(itemFilter.getCategory());
                final List<String> urls = new ArrayList<>();
                String lookUp = itemFilter.getLookUp();
                if (FilterResourceManager.isValidUrl(lookUp)) {
                    urls.add(lookUp);
                }
                if (FilterResourceManager.isValidUrl(findCategory.getAnimationUrl()) && FilterResourceManager.hasUnlockAnim(itemFilter.getCategory() + itemFilter.getIndex())) {
                    urls.add(findCategory.getAnimationUrl());
                }
                if (CommonUtils.isEmptyList(urls)) {
                    resultCallback.onResult(FilterResourceManager.toFileList(itemFilter));
                } else {
                    final List filterMissing = FilterResourceManager.filterMissing(urls);
                    if (CommonUtils.isEmptyList(filterMissing)) {
                        resultCallback.onResult(FilterResourceManager.toFileList(itemFilter));
                    } else {
                        // On completion, onDownloaded receives the same missing list, the filter
                        // and the result callback.
                        FilterResourceManager.downloadAll(filterMissing,
                                result -> FilterResourceManager.onDownloaded(resultCallback, filterMissing, itemFilter, result));
                    }
                }
            }
        });
    }

    @Override // app.ui.presenter.PresenterAdapter
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override // app.ui.presenter.PresenterAdapter
    public int getLayoutRes() {
        return R.layout.item_item_new_photo_filter;
    }

    /**
     * If the retry panel is showing, a simulated tap on it starts fetching first. When an unlock
     * animation is pending for category plus index, the flag is set to false and the whole map is
     * stored as JSON with apply. Frames from the category directory are then played once on the
     * lock cover at 33 ms each (30 frames last about one second), and the first-frame preview is
     * hidden.
     */
    public void playUnlockAnimation() {
        Drawable frameDrawable;
        ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null && viewHolder.layoutMissingResource.getVisibility() == View.VISIBLE) {
            this.viewHolder.layoutMissingResource.performClick();
        }
        if (this.filter == null || this.viewHolder == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.filter.getCategory());
        sb.append(this.filter.getIndex());
        if (FilterResourceManager.hasUnlockAnim(sb.toString())) {
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(this.filter.getCategory());
            keyBuilder.append(this.filter.getIndex());
            String filterKey = keyBuilder.toString();
            Map<String, Boolean> unlockAnimMap = FilterResourceManager.getUnlockAnimMap();
            unlockAnimMap.put(filterKey, false);
            SpUtils spUtils = SpUtils.getDefault();
            String unlockAnimJson = JsonUtils.toJson(unlockAnimMap);
            spUtils.preferences.edit().putString("key_filter_unlock_anim_map_data", unlockAnimJson).apply();
            String category = this.filter.getCategory();
            FilterResourceEntity.Category findCategory = FilterResourceManager.findCategory(category);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // If the category directory is not valid input, the empty drawable is still set and
            // started, leaving the lock cover blank.
            if (CommonUtils.isValidInput(CommonUtils.getFiltersDir() + category)) {
                for (int frame = 0; frame < findCategory.getFrames(); frame++) {
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(category);
                    // Pads the frame number to three digits: frame 7 gives "_007", frame 42 gives
                    // "_042".
                    nameBuilder.append(frame < 10 ? "_00" : "_0");
                    nameBuilder.append(frame);
                    String frameName = nameBuilder.toString();
                    String framePath = CommonUtils.getFiltersDir() + category + "/" + frameName + ".png";
                    // Frames whose file is not valid or fails to decode are skipped, so the
                    // animation just gets shorter.
                    if (CommonUtils.isValidInput(framePath) && (frameDrawable = Drawable.createFromPath(framePath)) != null) {
                        animationDrawable.addFrame(frameDrawable, 33);
                    }
                }
                animationDrawable.setOneShot(true);
            }
            this.viewHolder.imageLockCover.setImageDrawable(animationDrawable);
            animationDrawable.start();
            this.viewHolder.imageFirstFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Runs a staggered animation on the filter icon with argument 1 and two eight-value offset
     * arrays alternating 0, 6, 0, -6.
     */
    public void shake() {
        AppContext.playStaggeredAnimation(this.viewHolder.imageFilterIcon, 1, new int[]{0, 6, 0, -6, 0, 6, 0, -6}, new int[]{6, 0, -6, 0, 6, 0, -6, 0});
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_filter_icon)
        public ImageView imageFilterIcon;
        @BindView(R.id.image_first_frame)
        public ImageView imageFirstFrame;
        @BindView(R.id.image_lock_cover)
        public ImageView imageLockCover;
        @BindView(R.id.image_refresh_icon)
        public ImageView imageRefreshIcon;
        @BindView(R.id.image_small_filter)
        public ImageView imageSmallFilter;
        @BindView(R.id.layout_item_bottom_bg)
        public LinearLayout layoutItemBottomBg;
        @BindView(R.id.layout_item_filter_bg)
        public RelativeLayout layoutItemFilterBg;
        @BindView(R.id.layout_missing_resource)
        public LinearLayout layoutMissingResource;
        @BindView(R.id.loading_progress_bar)
        public ProgressBar loadingProgressBar;
        @BindView(R.id.text_filter_category)
        public TextView textFilterCategory;
        @BindView(R.id.text_filter_name)
        public TextView textFilterName;
        @BindView(R.id.text_refresh_tip)
        public TextView textRefreshTip;
        /**
         * Tip text as inflated from the layout, captured right after binding so updateFirstFrame
         * can restore it after a retry has replaced it.
         */
        private CharSequence refreshTipText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            refreshTipText = textRefreshTip.getText();
        }
    }
}
