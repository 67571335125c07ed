/*
 * Runs the share-video screen. It reads a Router.VideoShareParam from the "param" intent extra as
 * JSON, scales the video frame to the screen, and wires three models for making, playing and image
 * selection to one presenter. Confirming an image selection ends in showCommonList, which logs
 * free storage, snapshots the avatar to icon.png in the share directory and asks VideoMakeModel to
 * generate a video. The callback given to VideoMakeModel plays the path it receives and turns
 * sharing on. The loading hooks switch the models and share targets between enabled and dimmed,
 * and updateShareOptions rebuilds the share list each time.
 */
package com.pelrotia.pott.core.videoshare;

import app.ui.util.ViewBitmapUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.momocv.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.videoshare.model.VideoImageSelectModel;
import com.pelrotia.pott.core.videoshare.model.VideoMakeModel;
import com.pelrotia.pott.core.videoshare.model.VideoPlayModel;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.ShareView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.common.UiThreadPoster;
import app.log.upload.LogReporter;
import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import map.view.MapView;
import app.map.share.video.MapVideoShareExporter;
import app.share.ShareVideoHelper;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import app.platform.base.AppContextHolder;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;
import app.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享视频活动
 */
public class VideoShareActivity extends BaseCommonActivity<VideoSharePresenterImpl> implements MapView {
    /**
     * These fields are filled by VideoShareActivity_ViewBinding through ButterKnife.bind in
     * initViews and set back to null by unbind.
     */
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.tv_share_info)
    public TextView shareInfo;
    @BindView(R.id.share_view)
    public ShareView shareView;
    @BindView(R.id.rl_make)
    public RelativeLayout rlMake;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.rl_image_select)
    public FrameLayout rlImageSelect;
    @BindView(R.id.rl_video_parent)
    public RelativeLayout rlVideoParent;
    @BindView(R.id.image_avatar)
    public ImageView imageAvatar;

    public VideoMakeModel videoMakeModel;
    public VideoPlayModel videoPlayModel;
    public VideoImageSelectModel videoImageSelectModel;
    /**
     * Parsed in initViews and handed out through getCardCallbackHolder; showPageLoading reads its
     * type.
     */
    public Router.VideoShareParam shareParam;

    @Override
    public Router.VideoShareParam getCardCallbackHolder() {
        return shareParam;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_share;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        shareParam = JsonUtils.fromJson(getIntent().getStringExtra("param"), Router.VideoShareParam.class);

        title.setText(ScreenUtils.getString(R.string.add_nearby_container));

        RelativeLayout.LayoutParams layoutParams =
                ((RelativeLayout.LayoutParams) rlVideoParent.getLayoutParams());

        // The frame is fitted to screen height minus dimen x151, and the width is scaled by the
        // same factor to keep the aspect ratio; e.g. a 2000px screen minus 400 gives 1600, and a
        // layout height of 800 gives scale 2.0, so a width of 450 becomes 900. This needs a fixed
        // pixel height in the layout, since a height of 0 would make the scale infinite.
        int totalH = ScreenUtils.getScreenHeight() - ScreenUtils.getDimenPixelSize(R.dimen.x151);
        float scale = totalH / (float) layoutParams.height;
        layoutParams.height = totalH;
        layoutParams.width = (int) (layoutParams.width * scale);

        rlVideoParent.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) imageAvatar.getLayoutParams();

        // With the pivot at bottom centre, scaling grows the avatar upward from its bottom edge,
        // and scaling the bottom margin by the same factor keeps its place in the resized frame.
        imageAvatar.setPivotX(ivLayoutParams.width / 2.0f);
        imageAvatar.setPivotY(ivLayoutParams.height);

        imageAvatar.setScaleX(scale);
        imageAvatar.setScaleY(scale);


        ivLayoutParams.bottomMargin = (int) (ivLayoutParams.bottomMargin * scale);

        imageAvatar.setLayoutParams(ivLayoutParams);

        // The callback uses videoPlayModel, which is assigned only on the next statement, so it
        // must not be invoked before initViews finishes.
        videoMakeModel = new VideoMakeModel(rlMake, shareParam, shareInfo, presenter, s -> {
            videoMakeModel.setMakeEnabled(true);

            videoPlayModel.setPlayerEnabled(false);

            updateShareOptions(true);
            videoPlayModel.play(s);
        });

        videoPlayModel = new VideoPlayModel(rlVideo, presenter);
        videoImageSelectModel = new VideoImageSelectModel(rlImageSelect, presenter, this::onHoverStateChanged, this::showCommonList);

        videoMakeModel.updateStatusText(true);

        VideoPlayModel.ViewHolder playHolder = videoPlayModel.holder;
        playHolder.playerVideoView.setScaleType(4);
        playHolder.imageToFullScreen.setOnClickListener(v -> videoPlayModel.onFullScreenClick(v));
        playHolder.imageSoundController.setOnClickListener(v -> videoPlayModel.onSoundClick(v));
        playHolder.itemView.setOnClickListener(v -> videoPlayModel.onItemClick(v));

        VideoImageSelectModel.ViewHolder selectHolder = videoImageSelectModel.holder;
        selectHolder.textChooseCount.setOnClickListener(v -> videoImageSelectModel.onConfirmClick(v));
        selectHolder.viewBg2.setOnClickListener(v -> videoImageSelectModel.onCancelClick(v));
        // The presenter gets the selection list and reports choices to videoImageSelectModel; the
        // drag panel then starts hidden and the share targets start dimmed.
        presenter.initRecyclerView(selectHolder.rv);
        presenter.setSelectCallback(videoImageSelectModel);
        selectHolder.appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) ->
                        videoImageSelectModel.onOffsetChanged(appBarLayout, verticalOffset));
        selectHolder.dragViewLayout.setFromPhotoAlbum(true);
        selectHolder.dragViewLayout.setDistanceChangeListener(
                (value, total) -> videoImageSelectModel.onFling(value, total));

        videoImageSelectModel.hideDragView();

        updateShareOptions(false);


        // The image list is requested last, after every model and listener above is in place.
        presenter.getImageList(ImageLoader.getCurrentUid(), 0);
    }

    /**
     * Rebuilds the target list from scratch: two WeChat entries when the WeChat API reports it
     * installed, one Douyin entry when package com.ss.android.ugc.aweme is installed, and an empty
     * list when neither is. Each entry gets 1 or 0.15 from b, and when b is false its click does
     * nothing.
     */
    public final void updateShareOptions(boolean b) {
        List<ShareView.ShareBean> viewList = new ArrayList<>();
        boolean wxEnable = AppGlobals.wxOperator.getApi().isWXAppInstalled();
        if (wxEnable) {
            viewList.add(new ShareView.ShareBean(R.drawable.ic_movie_share_wehat,
                    "\u5fae\u4fe1\u597d\u53cb",
                    b ? 1f : 0.15f, v -> {
                if (b)
                    AppGlobals.wxOperator.checkAndOpenWX();
            }));
            viewList.add(new ShareView.ShareBean(R.drawable.ic_movie_share_wehats,
                    "\u670b\u53cb\u5708",
                    b ? 1f : 0.15f, v -> {
                if (b)
                    AppGlobals.wxOperator.checkAndOpenWX();
            }));
        }

        if (CommonUtils.isPackageInstalled(AppContextHolder.context, "com.ss.android.ugc.aweme")) {
            viewList.add(new ShareView.ShareBean(R.drawable.ic_movie_share_douyin,
                    "\u6296\u97f3",
                    b ? 1f : 0.15f,  v -> {
                if (b) {
                    // Stops with a toast when Douyin reports no share support; otherwise the
                    // global ShareVideoHelper is created on first use and reused for later shares
                    // of the presenter's video path.
                    if (!DouYinOpenApiFactory.create(this).isAppSupportShare()) {
                        ToastUtils.showToastResource(R.string.douyin_no_support_share);
                        return;
                    }
                    if (AppGlobals.cacheHolder == null)
                        AppGlobals.cacheHolder = new ShareVideoHelper();
                    AppGlobals.cacheHolder.shareVideo(presenter.getVideoPath());
                }
            }));
        }

        shareView.setItems(viewList);
    }

    /**
     * Passed to VideoImageSelectModel as a callback; playback pauses while hovering and resumes
     * afterwards, and a null Boolean would throw when unboxed.
     */
    public final void onHoverStateChanged(Boolean isHovering) {
        String message = "onHoverStateChangedCall: " + isHovering;

        if (isHovering) {
            videoPlayModel.pause();
        } else {
            videoPlayModel.resume();
        }
    }

    /**
     * Enables selection and making, plays the exported video for shareParam.type and activates the
     * share targets.
     */
    @Override
    public void showPageLoading() {
        videoImageSelectModel.setSelectEnabled(true);
        videoMakeModel.setMakeEnabled(true);

        videoPlayModel.play(MapVideoShareExporter.getVideoPath(shareParam.type));
        updateShareOptions(true);
    }

    /**
     * Enables the player and selection, disables making, dims sharing, then binds the make
     * progress.
     */
    @Override
    public void hidePageLoading() {
        videoPlayModel.setPlayerEnabled(true);
        videoImageSelectModel.setSelectEnabled(true);
        videoMakeModel.setMakeEnabled(false);
        updateShareOptions(false);
        videoMakeModel.bindProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Starts generation for the chosen items: playback is paused, making is disabled, and the make
     * panel is shown with its progress reset to 0.
     */
    @Override
    public void showCommonList(List<CommonDataEntity.ListBean> selectList) {
        new StringBuilder("onCall: selectList").append(selectList.size()).toString();
        videoPlayModel.setPlayerEnabled(true);
        videoPlayModel.pause();
        videoImageSelectModel.setSelectEnabled(true);
        videoMakeModel.setMakeEnabled(false);

        VideoMakeModel.ViewHolder makeHolder = videoMakeModel.holder;
        View itemView = makeHolder.itemView;
        itemView.setVisibility(View.VISIBLE);
        itemView.requestLayout();
        makeHolder.progressCircle.setProgress(0);

        // External free space and internal space (available blocks times block size) are both
        // logged under VIDEO_SHARE_TAG.
        long freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
        StringBuilder builder = new StringBuilder("makeVideo sdFreeSpace: ").append(freeSpace).append(" internalMemorySize\uff1a ");
        File dataDirectory = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDirectory.getPath());
        long blockSize = statFs.getBlockSize();
        LogReporter.error("VIDEO_SHARE_TAG", builder.append(statFs.getAvailableBlocks() * blockSize).toString());
        // Less than 10 MB of free external storage
        if (freeSpace < 10485760L) {
            Runnable runnable = VideoMakeModel::showLowStorageTip;
            UiThreadPoster.mainHandler.post(runnable);
        }
        videoMakeModel.updateStatusText(false);

        // Snapshot the avatar view into a bitmap used as the video icon
        View avatarView = makeHolder.imageAvatar;
        Bitmap bitmap = null;
        try {
            avatarView.destroyDrawingCache();
            // A height spec of 0 equals makeMeasureSpec(0, UNSPECIFIED), so the avatar is measured
            // at its natural size on both axes before it is laid out and drawn into the cache.
            avatarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
            avatarView.layout(0, 0, avatarView.getMeasuredWidth(), avatarView.getMeasuredHeight());
            avatarView.setDrawingCacheEnabled(true);
            Bitmap drawingCache = avatarView.getDrawingCache();
            if (drawingCache != null) {
                // The cache is copied so the bitmap does not depend on the view's drawing cache;
                // on OutOfMemoryError or a null cache, bitmap stays null and is still passed to
                // saveBitmap.
                bitmap = Bitmap.createBitmap(drawingCache);
            }
        } catch (OutOfMemoryError e) {
        }
        ViewBitmapUtils.saveBitmap(bitmap, new File(AppGlobals.locationHelper.getShareDir() + "/icon.png"), Bitmap.CompressFormat.PNG);
        // Generation begins only once updateConfig supplies resources, and it receives the same
        // selection list.
        AppGlobals.locationHelper.updateConfig(resources -> videoMakeModel.generateVideo(selectList, resources));
        updateShareOptions(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.iv_save, R.id.iv_image_select})
    public void onClick(View view) {
        // Back finishes the activity; image select opens the bottom panel, disables selection and
        // restores the drag layout.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_image_select:
                videoImageSelectModel.setSelectEnabled(false);
                videoImageSelectModel.setBottomPanelVisible(true);
                videoImageSelectModel.holder.dragViewLayout.restoreLayout();
                break;
            case R.id.tv_submit:
                break;
            case R.id.iv_save:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayModel.ViewHolder playHolder = videoPlayModel.holder;
        // The player view is reset and the pause overlay hidden after the superclass has run its
        // destroy step.
        playHolder.playerVideoView.reset();
        playHolder.rlPause.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and stops any generation started in showCommonList.
        videoPlayModel.pause();
        presenter.stopGenerate();
    }

}
