/*
 * Drives one upload-progress row. It shows the first photo or video of an upload item with an
 * animated bar, hands a deep copy of the item to the global upload manager, and reacts to the
 * manager's error, per-file result and finished callbacks. The methods share the current
 * uploadItem, the running progressAnimator and the holder's views. The container is shown while
 * uploading or after a failure, and hidden on delete or shortly after success. setupViews must be
 * called to apply the showInfo layout and attach the delete and retry clicks. Retry restarts the
 * same item with force set.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.filter.ui.ImageLoader;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.chinatelecom.account.sdk.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.LiveDataBus;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.splash.entity.AppConfigEntity;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.detail.action.PresenterViewHolder;
import app.log.upload.LogReporter;
import app.jalnovan.main.feature.AppGlobals;
import app.common.UiThreadPoster;
import app.photo.upload.TagManager;
import app.util.CommonUtils;
import app.recycler.ItemHolder;
import app.flow.presenter.BasePresenter;

import java.io.IOException;
import java.util.List;

public class UploadProgressModel extends PresenterViewHolder<BasePresenter<?, ?>, UploadProgressModel.ViewHolder> {
    /**
     * Must be assigned by the caller. showUploading and showUploadFailure skip all view work while
     * it is null or finishing.
     */
    public Activity activity;
    public ViewGroup container;
    public ViewHolder holder;
    /**
     * Live item for this row. Result callbacks remove finished photos from it and mark it
     * successful, so a retry resends only what is left and a finished item is not started again.
     */
    public TagManager.UploadItem uploadItem;
    /**
     * Animator of the current uploading phase, kept so the error and finish paths can cancel it.
     */
    public ValueAnimator progressAnimator = null;
    /**
     * When false, setupViews hides the info row and pulls the bar up to a top margin of 0.
     */
    public boolean showInfo = true;
    /**
     * Callback given to the constructor. It receives each UploadEntity result after the per-call
     * callback.
     */
    public Utils.Callback<UploadEntity> uploadCallback = null;

    /** Told when the upload list changes: refresh redraws, updateItems hands in the new list. */
    public interface ProgressCallback {
        void refresh();

        void updateItems(List items);
    }

    /**
     * Holder of the row's views. ButterKnife fills the annotated fields from the root passed in.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_delete)
        public ImageView imageDelete;
        @BindView(R.id.image_pic)
        public ImageView imageUploadPic;
        @BindView(R.id.image_upload_refresh)
        public ImageView imageUploadRefresh;
        @BindView(R.id.progress_bar_upload)
        public ProgressBar progressBarUpload;
        @BindView(R.id.rl_info)
        public RelativeLayout rlInfo;
        @BindView(R.id.text_upload_info)
        public MediumSizeTextView textUploadInfo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The info row is shown by default. The same group is both the root the holder binds from and
     * the container that is shown and hidden.
     */
    public UploadProgressModel(ViewGroup viewGroup, Utils.Callback<UploadEntity> callback) {
        this.uploadCallback = callback;
        this.holder = new ViewHolder(viewGroup);
        this.container = viewGroup;
    }

    /**
     * Plain start with no force, so it runs only while the row is not visible, and with no
     * per-call callback.
     */
    public void startUpload(final TagManager.UploadItem uploadItem) {
        startUploadWithOptions(uploadItem, false, null);
    }

    public void startUploadWithOptions(final TagManager.UploadItem uploadItem, boolean force, final Utils.Callback<UploadEntity> callback) {
        ViewHolder viewHolder = this.holder;
        // Goes on only with a holder and an item and, unless forced, only while the row is not
        // visible. Retry passes force so it still works while the failure row is on screen.
        if (viewHolder != null && (force || viewHolder.itemView.getVisibility() != View.VISIBLE) && uploadItem != null) {
            TagManager.UploadItem uploadItem2 = this.uploadItem;
            // Skips when the new item has the same id as the current one and that one already
            // succeeded. Every other case replaces the current item.
            if (uploadItem2 == null || uploadItem2.getParam().getId() != uploadItem.getParam().getId() || !this.uploadItem.getParam().isUploadSuccess()) {
                this.uploadItem = uploadItem;
                // A video item with no videos, or a photo item with no photos, is logged and not
                // uploaded.
                if (uploadItem.getParam().isVideo() && uploadItem.getParam().getVideos().size() <= 0) {
                    LogReporter.error("TAG_UPLOAD_PIC", "error video size");
                } else if (uploadItem.getParam().isVideo() || uploadItem.getParam().getPhotos().size() > 0) {
                    // The preview uses the first video, or else the first photo, of the item.
                    showUploading((uploadItem.getParam().isVideo() ? uploadItem.getParam().getVideos().get(0) : uploadItem.getParam().getPhotos().get(0)).filePath);
                    try {
                        // The manager gets a deep copy, so its work does not change the live
                        // uploadItem. If copying throws IOException or ClassNotFoundException, the
                        // error is only printed and the uploading view started above stays on
                        // screen.
                        TagManager.UploadItem deepCopy = ImageLoader.deepCopy(this.uploadItem);
                        AppGlobals.uploadManager.upload(deepCopy, new TagManager.UploadListener() {
                            @Override
                            public void onUploadError(List<PhotoInfoBean> list) {
                                // Stops the uploading animation so it no longer raises the bar
                                // under the failure view.
                                if (UploadProgressModel.this.progressAnimator != null) {
                                    UploadProgressModel.this.progressAnimator.cancel();
                                }
                                if (uploadItem.getParam().isVideo()) {
                                    UploadProgressModel.showUploadFailure(UploadProgressModel.this, uploadItem.getParam().getVideos().get(0).filePath);
                                } else {
                                    // For photos, the failure preview is the first entry of the
                                    // list the manager reports.
                                    UploadProgressModel.showUploadFailure(UploadProgressModel.this, list.get(0).getFilePath());
                                }
                            }

                            @Override
                            public void onUploadFinished() {
                                LogReporter.error("TAG_UPLOAD_PIC", "onSuccess hide progress ");
                                // Marks the live item, not the copy, as successful. A later start
                                // with the same id then does nothing.
                                TagManager.UploadItem uploadItem3 = UploadProgressModel.this.uploadItem;
                                if (uploadItem3 != null) {
                                    uploadItem3.getParam().setUploadSuccess(true);
                                }
                                // finishProgress runs right away and takes 200 ms, the same as
                                // this delay before the row is hidden.
                                UiThreadPoster.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        UploadProgressModel.this.hide();
                                    }
                                }, 200L);
                                UploadProgressModel.this.finishProgress();
                                // Records in the app config that one upload task has finished and
                                // saves the config, but only when that entry exists.
                                AppConfigEntity appConfigEntity = AppGlobals.getAppConfigEntity();
                                AppConfigEntity.FinishUploadOneTask finishUploadOneTask = appConfigEntity.getFinishUploadOneTask();
                                if (finishUploadOneTask != null) {
                                    finishUploadOneTask.setFinishUpload(true);
                                    appConfigEntity.setFinishUploadOneTask(finishUploadOneTask);
                                    AppGlobals.saveAppConfig(appConfigEntity);
                                }
                            }

                            @Override
                            public void onUploadResult(final PhotoInfoBean photoInfoBean, PhotoInfoBean photoInfoBean2, UploadEntity uploadEntity) {
                                // Drops the finished photo from the live list, so a retry starts
                                // from the photos still remaining.
                                if (photoInfoBean != null && !CommonUtils.isEmptyList(UploadProgressModel.this.uploadItem.getParam().getPhotos())) {
                                    UploadProgressModel.this.uploadItem.getParam().getPhotos().remove(photoInfoBean);
                                }
                                // A second bean names the next file. The bar runs to full, and
                                // after 200 ms the row shows that file with a fresh uploading
                                // animation.
                                if (photoInfoBean2 != null) {
                                    final UploadProgressModel uploadProgressModel = UploadProgressModel.this;
                                    final String filePath = photoInfoBean2.getFilePath();
                                    uploadProgressModel.finishProgress();
                                    UiThreadPoster.postDelayed(new Runnable() {
                                        @Override
                                        public final void run() {
                                            UploadProgressModel.this.showUploadPreview(filePath);
                                        }
                                    }, 200L);
                                }
                                // Each result entity is posted on the bus key, then passed to the
                                // per-call callback, then to the constructor callback.
                                if (uploadEntity != null) {
                                    LiveDataBus.get().with("KEY_HOME_POST_PIC_SUCCESS").setValue(uploadEntity);
                                    if (callback != null) {
                                        callback.onResult(uploadEntity);
                                    }
                                    Utils.Callback<UploadEntity> callback3 = UploadProgressModel.this.uploadCallback;
                                    if (callback3 != null) {
                                        callback3.onResult(uploadEntity);
                                    }
                                }
                            }
                        });
                    } catch (IOException | ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogReporter.error("TAG_UPLOAD_PIC", "error photo size");
                }
            }
        }
    }

    public void setupViews() {
        RelativeLayout relativeLayout = this.holder.rlInfo;
        // showInfo decides whether the info row is shown. VdsAgent is told of each visibility
        // change made here.
        int visibility = this.showInfo ? View.VISIBLE : View.GONE;
        relativeLayout.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(relativeLayout, visibility);
        if (!this.showInfo) {
            ((LinearLayout.LayoutParams) this.holder.progressBarUpload.getLayoutParams()).topMargin = 0;
        }
        this.holder.progressBarUpload.setProgressTintList(ColorStateList.valueOf(AppGlobals.context.getResources().getColor(R.color.black)));
        this.holder.progressBarUpload.setSecondaryProgressTintList(ColorStateList.valueOf(AppGlobals.context.getResources().getColor(R.color.color_ec)));
        this.holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UploadProgressModel.this.onDeleteClick(view);
            }
        });
        this.holder.imageUploadRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UploadProgressModel.this.onRefreshClick(view);
            }
        });
    }

    public final void showUploading(String filePath) {
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            ViewGroup viewGroup = this.container;
            viewGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewGroup, View.VISIBLE);
            ImageLoader.load(this.activity, filePath, this.holder.imageUploadPic);
            this.holder.imageUploadRefresh.setVisibility(View.GONE);
            this.holder.textUploadInfo.setText("上传中…");
            ProgressBar progressBar = this.holder.progressBarUpload;
            progressBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
            // Advances the bar gradually while the upload is running
            ValueAnimator animator = ObjectAnimator.ofInt(0, 8000);
            this.progressAnimator = animator;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    UploadProgressModel.this.onUploadingProgressUpdate(valueAnimator);
                }
            });
            this.progressAnimator.setDuration(1000L);
            this.progressAnimator.start();
        }
    }

    /**
     * Hides the row without cancelling the upload or its animator.
     */
    public void onDeleteClick(View view) {
        VdsAgent.lambdaOnClick(view);
        ViewGroup viewGroup = this.container;
        viewGroup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewGroup, View.GONE);
    }

    /**
     * Retries the current item with force set. Nothing happens if no upload was ever started.
     */
    public void onRefreshClick(View view) {
        VdsAgent.lambdaOnClick(view);
        TagManager.UploadItem uploadItem = this.uploadItem;
        if (uploadItem != null) {
            startUploadWithOptions(uploadItem, true, null);
        }
    }

    public void onUploadingProgressUpdate(ValueAnimator valueAnimator) {
        // Integer division by 100 maps the 0 to 8000 value onto 0 to 80.
        this.holder.progressBarUpload.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue() / 100);
    }

    public void onFinishProgressUpdate(ValueAnimator valueAnimator) {
        this.holder.progressBarUpload.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
        // Once the bar reaches 100 it is reset to 0, so it starts empty for the next file or the
        // next show.
        if (((Integer) valueAnimator.getAnimatedValue()).intValue() >= 100) {
            this.holder.progressBarUpload.setProgress(0);
        }
    }

    /**
     * Same as the other constructor, but lets the caller set showInfo before setupViews reads it.
     */
    public UploadProgressModel(ViewGroup viewGroup, boolean showInfo, Utils.Callback<UploadEntity> callback) {
        this.uploadCallback = callback;
        this.showInfo = showInfo;
        this.holder = new ViewHolder(viewGroup);
        this.container = viewGroup;
    }

    /**
     * Showing a preview restarts the full uploading state for the given file, including a new 0 to
     * 80 animation.
     */
    public void showUploadPreview(String filePath) {
        showUploading(filePath);
    }

    public final void finishProgress() {
        ValueAnimator valueAnimator = this.progressAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Starts from the bar's current value, for example 80 after the uploading phase, and runs
        // linearly to 100 in 200 ms. This animator is not stored in progressAnimator.
        ValueAnimator animator = ObjectAnimator.ofInt(this.holder.progressBarUpload.getProgress(), 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                UploadProgressModel.this.onFinishProgressUpdate(animation);
            }
        });
        animator.setDuration(200L);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Hides the container only. The bar and the images keep their current state.
     */
    public final void hide() {
        ViewGroup viewGroup = this.container;
        viewGroup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewGroup, View.GONE);
    }

    /**
     * Shows the row with the failed file, the retry icon and a network hint text, and sets the bar
     * to 0. Without a live activity it does nothing.
     */
    public static void showUploadFailure(final UploadProgressModel uploadProgressModel, String filePath) {
        final Activity activity = uploadProgressModel.activity;
        if (activity != null && !activity.isFinishing()) {
            ViewGroup viewGroup = uploadProgressModel.container;
            viewGroup.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewGroup, View.VISIBLE);
            ImageLoader.load(activity, filePath, uploadProgressModel.holder.imageUploadPic);
            uploadProgressModel.holder.imageUploadRefresh.setVisibility(View.VISIBLE);
            uploadProgressModel.holder.textUploadInfo.setText("上传失败，请检查网络");
            uploadProgressModel.holder.progressBarUpload.setProgress(0);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_upload_progress;
    }
}
