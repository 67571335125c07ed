/*
 * Shows a picture on a GL texture view and lets the user choose and tune filters, crop the
 * picture, or open a progress-based editor; on finish it passes the processed photo to the upload
 * flow. PhotoEditPresenter does the rendering and processing, and PhotoEditBottomModel owns the
 * bottom tool panel. shareParam holds the edit state shared by this page, the bottom model and the
 * progress editor, and it is replaced whenever that editor returns. outputUri is set after a crop,
 * and from then on later crops and the finish check use the cropped file instead of the original
 * path.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.widget.seekbar.TickSeekBar;
import com.pelrotia.pott.common.entity.FilterResourceEntity;
import com.pelrotia.pott.core.editPic.UCropActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.enitity.data.EditShareParam;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.core.photoselect.model.PhotoEditBottomModel;
import com.pelrotia.pott.core.photoselect.presenter.PhotoEditPresenter;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import com.pelrotia.pott.common.event.UploadEvent;
import app.startup.helper.AppContext;
import app.main.core.module.photoselect.PhotoEditView;
import app.photo.data.EmptyHolder;
import app.photo.data.TextHolder;
import app.photo.filter.FilterPanelController;
import app.feed.publish.desc.DescParams;
import app.common.UiThreadPoster;
import app.common.album.FilterResourceManager;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import com.mm.recorduisdk.widget.seekbar.OnSeekChangeListener;
import com.mm.recorduisdk.widget.seekbar.SeekParams;
import app.util.ImmersiveUtils;
import app.perf.json.JsonUtils;
import app.util.CommonUtils;
import com.pelrotia.pott.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * 图片滤镜
 */
public class PhotoEditPageActivity<P> extends BaseCommonActivity<PhotoEditPresenter> implements PhotoEditView {
    @BindView(R.id.image_gl_texture_view)
    public FastImageGLTextureView imageGLTextureView;

    @BindView(R.id.image_back_button)
    public ImageView imageBackButton;

    @BindView(R.id.text_view_attention)
    public MediumSizeTextView textFinishButton;

    @BindView(R.id.filter_view_pager)
    public FilterScrollMoreViewPager filterViewPager;

    @BindView(R.id.text_select_filter_name)
    public TextView textSelectFilterName;

    @BindView(R.id.layout_bottom_container)
    public LinearLayout layoutBottomContainer;

    @BindView(R.id.tick_seek_bar)
    public TickSeekBar tickSeekBar;


    public PhotoInfoBean photoInfo;

    public String lastFilterName;

    public EditShareParam shareParam;

    public PhotoEditBottomModel bottomModel;

    public Uri outputUri;


    /**
     * Routes a tool choice by its enum ordinal. 0 opens the free crop and 1 the rectangular crop,
     * both with request code 1001. 2 to 4 store the type in shareParam and open the progress
     * editor. Any other ordinal does nothing. A crop starts from outputUri once a crop has
     * returned, so crops build on each other instead of restarting from the original file.
     */
    public Utils.Callback<PhotoEditType.EditType> typeSelectListener = editType -> {
        String path = outputUri == null ? getPicturePath() : outputUri.getPath();
        switch (editType.ordinal()) {
            case 0:
                Router.openCropImageFromPath(this, path, 1001);

                break;
            case 1:
                Router.openRectCropImageFromPath(this, path, 1001);
                break;
            case 2:
            case 3:
            case 4:
                //有进度条的弹窗
                shareParam.setCurEditType(editType);
                PhotoEditFuncWithProgressActivity.start(this, shareParam);

                break;

        }
    };


    @Override
    public void initViews() {
        // Views are bound before adjustImageSize uses imageGLTextureView. adjustImageSize also
        // calls the presenter, so the presenter must already exist here. The EventBus registration
        // is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        adjustImageSize(getPicturePath());
    }

    @Override
    public void initData() {
        String picturePath = getPicturePath();
        photoInfo = ImageLoader.createPhotoInfo(getPicturePath());
        // shareParam is built before the bottom model, which receives this same instance below.
        shareParam = new EditShareParam(picturePath);
        //初始化imageProcess图形渲染器等
        presenter.initImageProcess(getApplicationContext(), picturePath, imageGLTextureView);
        //filter的ViewPager初始化
        presenter.bindFilterViewPager(this, filterViewPager);
        //默认选中第一个滤镜
        presenter.selectTargetFilter(0, true, false);

        bottomModel = new PhotoEditBottomModel(this, layoutBottomContainer, imageGLTextureView, tickSeekBar, typeSelectListener);
        bottomModel.presenter = presenter;
        bottomModel.shareParam = shareParam;
        // A filter panel controller is created only if the model has none yet. Its selections are
        // then wired back to the model, and the filter tab is marked as selected.
        if (bottomModel.filterPanelHelper == null) {
            bottomModel.filterPanelHelper = new FilterPanelController(bottomModel.viewHolder.titleRecyclerView, bottomModel.viewHolder.filterRecyclerView);
        }
        bottomModel.filterPanelHelper.setFilterSelectListener(bottomModel::onFilterSelected);
        bottomModel.filterPanelHelper.initFilters(bottomModel.viewHolder.itemView.getContext());
        bottomModel.setSelectedTab(true, bottomModel.viewHolder.imageFilterButton, bottomModel.viewHolder.imageAdjustButton, bottomModel.viewHolder.imageBeautyButton);
        bottomModel.viewHolder.imageFilterStory.setOnClickListener(bottomModel::onFilterStoryClick);
        bottomModel.viewHolder.imageFilterButton.setOnClickListener(bottomModel::onFilterTabClick);
        bottomModel.viewHolder.imageAdjustButton.setOnClickListener(bottomModel::onAdjustTabClick);
        bottomModel.viewHolder.imageBeautyButton.setOnClickListener(bottomModel::onBeautyTabClick);

    }

    @Override
    public void initListeners() {
        imageBackButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            supportFinishAfterTransition();
        });

        textFinishButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            String filterName = textSelectFilterName.getText().toString();
            Uri outputUri = this.outputUri;
            // The cover counts as edited when a crop produced a non-empty path or any progress
            // value was recorded. For example, no crop and an empty progress map give false.
            boolean coverEdited = !TextUtils.isEmpty(outputUri == null ? "" : outputUri.getPath());
            if (!coverEdited) coverEdited = shareParam != null && !CommonUtils.isEmptyMap(shareParam.getProgressMap());
            presenter.processImage(filterName, photoInfo, coverEdited, PhotoEditPageActivity.this::onProcessFinished);

        });
        //滤镜preview 点击事件监听
        imageGLTextureView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Taps are ignored until initData has built the bottom model.
            if (bottomModel == null) return;

            bottomModel.hideFuncPanel();
        });
        //进度条监听
        tickSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (PhotoEditPageActivity.this.presenter == null) return;

                PhotoEditPresenter presenter = PhotoEditPageActivity.this.presenter;
                // Seek progress is scaled to a fraction, so 75 becomes 0.75.
                presenter.setFilterProgress(seekParams.progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(TickSeekBar tickSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar tickSeekBar) {

            }
        });
    }

    public final String getPicturePath() {
        // Reads the original picture path that start and startFromDesc put under this key.
        return getIntent().getStringExtra("key_edit_picture_file_path");
    }


    @Override
    public void onFilterChanged(String filterName, boolean canScrollFilterListToCenter) {
        textSelectFilterName.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textSelectFilterName, View.VISIBLE);
        textSelectFilterName.setText(filterName);
        // The name is hidden 2 seconds later, but only if no other filter was chosen in between.
        // Choose A at 0s and B at 1s: A's hide at 2s is skipped because lastFilterName is then B,
        // and B's hide runs at 3s.
        UiThreadPoster.postDelayed(() -> {
            if (TextUtils.equals(filterName, lastFilterName)) {
                textSelectFilterName.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(textSelectFilterName, View.GONE);
            }
        }, 2000L);
        lastFilterName = filterName;

        // The filter index is recorded in shareParam even when the list is not scrolled.
        shareParam.setCurrentFilterPosition(FilterResourceManager.getFilterIndex(filterName));


        if (!canScrollFilterListToCenter) return;

        if (bottomModel.filterPanelHelper != null && bottomModel.viewHolder != null) {
            FilterResourceEntity.ItemFilter filterByDisplayName = FilterResourceManager.findFilter(filterName);
            // The second argument is true only when the bottom panel is taller than 100 pixels.
            bottomModel.filterPanelHelper.selectFilter(filterByDisplayName, bottomModel.viewHolder.layoutBottomFuncPanel.getHeight() > 100);
        }

    }

    public void onProcessFinished(PhotoInfoBean bean) {
        // When the JSON yields null, an empty DescParams is used instead.
        DescParams descParams = JsonUtils.fromJson(getIntent().getStringExtra("key_desc_param_data"), DescParams.class);
        if (descParams == null) {
            descParams = new DescParams();
        }
        PhotoInfoBean photoInfoBean = ImageLoader.createPhotoInfo(getIntent().getStringExtra("key_edit_picture_file_path"));
        // Info for the original file is added to the media task helper. It is also used for the
        // upload when processing returned no bean.
        AppContext.mediaTaskHelper.addPhoto(photoInfoBean);
        Router.openUploadWithPhoto(this, bean == null ? photoInfoBean : bean, descParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored entirely.
        if (data == null) return;

        // This branch is keyed on the crop's result code, not on the request code. It re-initialises the
        // renderer on the cropped file and updates shareParam, so later edits start from the crop.
        if (resultCode == UCropActivity.RESULT_CROPPED) {
            outputUri = data.getParcelableExtra("com.pelrotia.pott.OutputUri");
            adjustImageSize(outputUri.getPath());

            //初始化imageProcess图形渲染器等
            presenter.initImageProcess(this, outputUri.getPath(), imageGLTextureView);
            shareParam.setLocalFilePath(outputUri.getPath());
        }
        // The progress editor's result replaces shareParam completely with the one parsed from its
        // JSON. The bottom model gets the new instance only when it has a presenter. The page's
        // presenter then applies the level stored for the current edit type.
        if (requestCode == 1002) {
            String shareParamJson = data.getStringExtra("key_edit_share_param_data");
            shareParam = JsonUtils.fromJson(shareParamJson, EditShareParam.class);

            if (bottomModel.presenter != null) {
                bottomModel.shareParam = shareParam;
                bottomModel.presenter.updateProgressActivityResult(shareParam.getProgressMap());
            }

            int progressValue = presenter.getProgressByEditType(shareParam.getProgressMap(), shareParam.getCurEditType());
            presenter.setBeautyLevelByEditType(shareParam.getCurEditType(), progressValue);
        }


    }


    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }


    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_edit_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Black status bar without immersive mode. isImmersiveEnabled returns false so the base
        // class does not override this.
        CommonUtils.setStatusBarColor(this, Color.BLACK);
        ImmersiveUtils.setImmersive(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);

    }

    public boolean useSwipeBack() {
        return false;
    }

    @Subscribe
    public void onUploadEvent(UploadEvent event) {
        // 收到上传事件，直接关闭当前页面
        finish();
    }

    public final void adjustImageSize(String imagePath) {

        // A null or empty path leaves the layout unchanged.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        int validAreaMaxHeight = presenter.getValidAreaMaxHeight();

        ItemImageSize localImageSize = presenter.getShownImageSize(validAreaMaxHeight, imagePath);
        ViewGroup.LayoutParams layoutParams = imageGLTextureView.getLayoutParams();
        // The cast assumes the texture view's parent is a FrameLayout.
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
        frameLayoutParams.width = localImageSize.getWidth();
        frameLayoutParams.height = localImageSize.getHeight();
        // Images the presenter says to scale are placed at the top and centred horizontally; all
        // other images are centred both ways.
        frameLayoutParams.gravity = presenter.shouldScale(localImageSize) ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
        imageGLTextureView.setLayoutParams(frameLayoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webSelectItemFilter(TextHolder textHolder) {
        // Names from the event that match no filter are dropped.
        FilterResourceEntity.ItemFilter itemFilter = FilterResourceManager.findFilter(textHolder.text);
        if (itemFilter == null) return;

        if (presenter == null) return;

        int filterIndex = FilterResourceManager.getFilterIndex(itemFilter.getDisplayName());
        presenter.selectTargetFilter(filterIndex, true, true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadMissingResComplete(EmptyHolder empty) {
        if (presenter == null) return;
        presenter.reloadMissingFilterWhenDownloadDone();
    }

    @Override
    public void hideBottomFuncPanel() {
        // Assumes initData has already created bottomModel.
        bottomModel.hideFuncPanel();
    }

    /**
     * Opens the normal edit page. DescParams travels as JSON and is read back in
     * onProcessFinished.
     */
    public static void start(Activity context, String filePath, DescParams descParams) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoEditPageActivity.class);
        intent.putExtra("key_edit_picture_file_path", filePath);
        intent.putExtra("key_desc_param_data", JsonUtils.toJson(descParams));
        Router.startIntent(context, intent);
    }

    /**
     * Opens the subclass for a result with request code 1000, passing the chosen PhotoInfoBean and
     * an empty DescParams.
     */
    public static void startFromDesc(Activity context, PhotoInfoBean photoInfo) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoEditPageFromDescActivity.class);
        intent.putExtra("key_edit_picture_file_path", photoInfo.filePath);
        intent.putExtra("key_select_info_bean", photoInfo);
        intent.putExtra("key_desc_param_data", JsonUtils.toJson(new DescParams()));
        Router.startIntentForResult(context, intent, 1000);
    }
}
