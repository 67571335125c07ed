/*
 * Drives the bottom area of the picture-taking screen, which swaps among three panels. These are
 * the default buttons (preview thumbnail, shutter, filter button), the aspect-ratio scale picker
 * and the filter panel. The constructor picks the newest photo path and builds the presenter and
 * FilterPanelController. initView must follow: it wires the click listeners, loads the thumbnail
 * and starts at the 4:3 scale. User actions leave through four Utils.Callback fields filled by the
 * host. Panels move by hidePanelAnimated, which hides one panel then runs a callback, chained to
 * showPanelAnimated, which reveals another after a short delay.
 */
package com.pelrotia.pott.core.photoselect.model;

import app.filter.ui.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.enitity.data.ScaleType;
import com.pelrotia.pott.core.photoselect.enitity.data.StoreFilterResourceData;
import com.pelrotia.pott.core.photoselect.presenter.TakePictureBottomPresenter;
import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.album.data.AlbumFolderInfo;
import app.photo.filter.FilterPanelController;
import app.detail.action.PresenterViewHolder;
import app.common.album.FilterResourceManager;
import app.common.album.Router;
import app.util.CommonUtils;

import java.util.List;

public class TakePictureBottomModel extends PresenterViewHolder<TakePictureBottomPresenter, TakePictureBottomModel.ViewHolder> {

    public ViewHolder viewHolder;
    public Activity activity;

    /**
     * Path of the last photo in the first album folder, or "" when that list is empty. initView
     * loads a thumbnail only for a non-empty path.
     */
    public String photoPath;
    /**
     * Last scale passed to selectScale. The filter button reads it to pick between two panel
     * background colors.
     */
    public ScaleType scaleType;

    public FilterPanelController filterPanel;

    public Utils.Callback<ScaleType> scaleCallback;
    /**
     * Receives the index that FilterResourceManager resolves from the display name of each filter
     * the panel reports.
     */
    public Utils.Callback<Integer> filterIndexCallback;
    public Utils.Callback<Void> takePictureCallback;
    public Utils.Callback<Void> previewCallback;

    public TakePictureBottomModel(Activity activity, View view) {
        this.activity = activity;
        this.viewHolder = new ViewHolder(view);

        List<AlbumFolderInfo> folderList = AppGlobals.mediaTaskHelper.albumFolders;
        // A missing or null first folder leaves photoList null instead of reading into it.
        List<PhotoInfoBean> photoList = CommonUtils.isEmptyList(folderList)
                || folderList.get(0) == null ? null : folderList.get(0).getPhotoList();
        photoPath = CommonUtils.isEmptyList(photoList)
                ? "" : photoList.get(photoList.size() - 1).filePath;

        // The presenter field inherited from PresenterViewHolder is assigned here, so it exists
        // before initView runs.
        presenter = new TakePictureBottomPresenter();
        // One controller drives both the filter title list and the filter list.
        filterPanel = new FilterPanelController(viewHolder.titleRecyclerView, viewHolder.filterRecyclerView);
    }

    public void initView(Context context) {
        // 滤镜商店有新滤镜时显示提示
        StoreFilterResourceData storeData = FilterResourceManager.getStoreData();
        viewHolder.imageNewFilterTip.setVisibility(
                storeData != null && storeData.isHasNew() ? View.VISIBLE : View.GONE);

        // fromScroll is ignored and only the index is forwarded. The callback field is read at
        // selection time, so it may be assigned after initView.
        filterPanel.filterSelectListener = (filter, fromScroll) -> {
            Utils.Callback<Integer> callback = filterIndexCallback;
            if (callback != null) {
                callback.call(FilterResourceManager.getFilterIndex(filter.getDisplayName()));
            }
        };
        // The listener is assigned first, so any selection made while filters initialize already
        // goes through it.
        filterPanel.initFilters(context);

        if (!TextUtils.isEmpty(photoPath)) {
            ImageLoader.load(3, viewHolder.imagePreviewPhoto, photoPath);
        }

        // Each tap refreshes the filter store, passing the current manifest or null when there is
        // no store data. It then sets the panel background from scaleType before any panel moves,
        // so a scale changed since the last tap is reflected.
        viewHolder.imageFilterButton.setOnClickListener(v -> {
            StoreFilterResourceData storeData1 = FilterResourceManager.getStoreData();
            FilterResourceManager.refreshStore(false, storeData1 == null ? null : storeData1.getManifest());
            viewHolder.layoutBottomFuncPanel.setBackgroundResource(scaleType == ScaleType.SCALE_16X9 ? R.color.color_0944_dark : R.color.color_094D_dark);
            // The branches key off visibility, which hidePanelAnimated sets to GONE only after its
            // delay. A second tap inside that window therefore still sees the earlier state.
            if (viewHolder.layoutBottomScale.getVisibility() == View.VISIBLE) {
                // 如果变比模块在, 收起变比模块
                hidePanelAnimated(viewHolder.layoutBottomScale, unused -> showPanelAnimated(viewHolder.layoutBottomFuncPanel));
            } else if (viewHolder.layoutBottomButton.getVisibility() == View.GONE) {
                // 如果默认模块不在, 收起滤镜模块并展示默认模块
                hidePanelAnimated(viewHolder.layoutBottomFuncPanel, unused -> showPanelAnimated(viewHolder.layoutBottomButton));
            } else {
                // 展示滤镜模块
                hidePanelAnimated(viewHolder.layoutBottomButton, unused -> showPanelAnimated(viewHolder.layoutBottomFuncPanel));
            }
        });
        viewHolder.imagePreviewPhoto.setOnClickListener(v -> {
            // Read at click time, so a null or late-assigned callback is tolerated; a null one
            // makes the tap do nothing.
            Utils.Callback<Void> callback = previewCallback;
            if (callback == null) {
                return;
            }
            callback.call(null);
        });
        viewHolder.imageTakePictureButton.setOnClickListener(v -> {
            Utils.Callback<Void> callback = takePictureCallback;
            if (callback == null) {
                return;
            }
            callback.call(null);
        });
        viewHolder.imageFilterStory.setOnClickListener(v -> Router.openWebViewFromBottom(activity, "https://photo.example/filterPhoto", true));

        // A scale view's selected flag is the inverse of how it is drawn. 4:3 is flagged first
        // and selectScale draws it as selected.
        viewHolder.viewScale4x3.setSelected(true);
        // This reports 4:3 to scaleCallback immediately, and selectScale calls it without a null
        // check, so scaleCallback must be set before initView.
        selectScale(ScaleType.SCALE_4X3, ScaleType.SCALE_1X1, ScaleType.SCALE_16X9);
        // Each layout passes the tapped scale first and the other two after, so exactly one scale
        // is styled as selected.
        viewHolder.layoutScale1x1.setOnClickListener(v -> selectScale(ScaleType.SCALE_1X1, ScaleType.SCALE_4X3, ScaleType.SCALE_16X9));
        viewHolder.layoutScale4x3.setOnClickListener(v -> selectScale(ScaleType.SCALE_4X3, ScaleType.SCALE_1X1, ScaleType.SCALE_16X9));
        viewHolder.layoutScale16x9.setOnClickListener(v -> selectScale(ScaleType.SCALE_16X9, ScaleType.SCALE_1X1, ScaleType.SCALE_4X3));

        // 消费变比面板上的点击
        viewHolder.layoutBottomScale.setOnClickListener(v -> {
        });
    }

    /**
     * scaleType is updated before scaleCallback runs. Example: selectScale(SCALE_16X9, SCALE_1X1,
     * SCALE_4X3) gives 16:9 its selected drawable and white text, and gives 1:1 and 4:3 their
     * unselected drawables and color_5 text.
     */
    public final void selectScale(ScaleType selectedScale, ScaleType unSelectedScale1, ScaleType unSelectedScale2) {
        scaleType = selectedScale;
        scaleCallback.call(selectedScale);

        // 变比 style 和 text 颜色
        updateScaleStyle(selectedScale, true);
        updateScaleStyle(unSelectedScale1, false);
        updateScaleStyle(unSelectedScale2, false);
    }

    /**
     * isText picks the label instead of the swatch. Any type other than 1:1 and 4:3, including
     * null, maps to the 16:9 views.
     */
    public final View getScaleView(ScaleType type, boolean isText) {
        if (type == ScaleType.SCALE_1X1) {
            return isText ? viewHolder.textScale1x1 : viewHolder.viewScale1x1;
        }
        if (type == ScaleType.SCALE_4X3) {
            return isText ? viewHolder.textScale4x3 : viewHolder.viewScale4x3;
        }
        return isText ? viewHolder.textScale16x9 : viewHolder.viewScale16x9;
    }

    /**
     * revertSelection true picks the type's selected drawable and white text; false picks the
     * unselected drawable and color_5. The type chooses among three drawable pairs in the same
     * order as getScaleView.
     */
    public final void updateScaleStyle(ScaleType type, boolean revertSelection) {
        View view = getScaleView(type, false);
        int res = type == ScaleType.SCALE_1X1 ?
                (revertSelection ? R.drawable.shape_camera_scale_item_1x1_selected : R.drawable.shape_camera_scale_item_1x1_unselected)
                : type == ScaleType.SCALE_4X3
                ? (revertSelection ? R.drawable.shape_camera_scale_item_4x3_selected : R.drawable.shape_camera_scale_item_4x3_unselected)
                : (revertSelection ? R.drawable.shape_camera_scale_item_16x9_selected : R.drawable.shape_camera_scale_item_16x9_unselected);
        view.setBackgroundResource(res);
        view.setSelected(!revertSelection);

        // The cast holds because getScaleView with isText true returns only TextView fields.
        TextView textView = (TextView) getScaleView(type, true);
        int color = CommonUtils.getColor(revertSelection ? R.color.white : R.color.color_5);
        textView.setTextColor(color);
    }

    /**
     * findFilter runs even when filterPanel is null. The second argument tells the panel whether
     * the default button panel is currently not visible.
     */
    public void onFilterChanged(String savedName) {
        FilterResourceEntity.ItemFilter selectedFilter = FilterResourceManager.findFilter(savedName);
        if (filterPanel == null) {
            return;
        }
        filterPanel.selectFilter(selectedFilter, viewHolder.layoutBottomButton.getVisibility() != View.VISIBLE);
    }

    /**
     * The Void parameter gives these methods the shape of Utils.Callback<Void>, like the callbacks
     * hidePanelAnimated invokes with null.
     */
    public void showScalePanel(Void unused) {
        showPanelAnimated(viewHolder.layoutBottomScale);
    }

    public void showButtonPanel(Void unused) {
        showPanelAnimated(viewHolder.layoutBottomButton);
    }

    public void showScalePanelOnEvent(Void unused) {
        showPanelAnimated(viewHolder.layoutBottomScale);
    }

    public void showButtonPanelDefault(Void unused) {
        showPanelAnimated(viewHolder.layoutBottomButton);
    }

    public void showButtonPanelOnEvent(Void unused) {
        showPanelAnimated(viewHolder.layoutBottomButton);
    }

    /**
     * The view turns VISIBLE only after a 50 ms post, and the translate animation starts in that
     * same step.
     */
    public final void showPanelAnimated(View view) {
        view.postDelayed(() -> {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(AppGlobals.createTranslateAnimation(1f, 0f, 100L));
        }, 50L);
    }

    /**
     * The animation starts at once. After 100 ms, the same value passed as the animation's last
     * argument, the view becomes GONE and callback runs, so callback must not be null. Chained
     * with showPanelAnimated, the next panel appears about 150 ms after the call.
     */
    public final void hidePanelAnimated(View view, Utils.Callback<Void> callback) {
        view.startAnimation(AppGlobals.createTranslateAnimation(0f, 1f, 100L));
        view.postDelayed(() -> {
            view.setVisibility(View.GONE);
            callback.call(null);
        }, 100L);
    }

    /**
     * Holds the nineteen bottom-area views. ButterKnife.bind fills them through
     * TakePictureBottomModel$ViewHolder_ViewBinding, so any id missing from the layout fails in
     * this constructor.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.layout_bottom_button)
        public RelativeLayout layoutBottomButton;
        @BindView(R.id.image_preview_photo)
        public ImageView imagePreviewPhoto;
        @BindView(R.id.image_take_picture_button)
        public ImageView imageTakePictureButton;
        @BindView(R.id.image_filter_button)
        public ImageView imageFilterButton;
        @BindView(R.id.image_new_filter_tip)
        public ImageView imageNewFilterTip;

        @BindView(R.id.layout_bottom_scale)
        public LinearLayout layoutBottomScale;
        @BindView(R.id.layout_scale_1x1)
        public LinearLayout layoutScale1x1;
        @BindView(R.id.layout_scale_4x3)
        public LinearLayout layoutScale4x3;
        @BindView(R.id.layout_scale_16x9)
        public LinearLayout layoutScale16x9;

        @BindView(R.id.view_scale_1x1)
        public View viewScale1x1;
        @BindView(R.id.view_scale_4x3)
        public View viewScale4x3;
        @BindView(R.id.view_scale_16x9)
        public View viewScale16x9;
        @BindView(R.id.text_scale_1x1)
        public TextView textScale1x1;
        @BindView(R.id.text_scale_4x3)
        public TextView textScale4x3;
        @BindView(R.id.text_scale_16x9)
        public TextView textScale16x9;

        @BindView(R.id.layout_bottom_func_panel)
        public FrameLayout layoutBottomFuncPanel;
        @BindView(R.id.title_recycler_view)
        public RecyclerView titleRecyclerView;
        @BindView(R.id.filter_recycler_view)
        public RecyclerView filterRecyclerView;
        @BindView(R.id.image_filter_story)
        public ImageView imageFilterStory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
