/*
 * Shows a notification row that offers a bulk picture download and reports its progress. bindData
 * reads the download manager's saved result to choose between the download-all button and the
 * progress display, and a row tap switches to the progress display. pollDownloadProgress records
 * the holder to update and registers a listener with the download manager, at most once per model.
 * Each report is posted to the main thread and either updates the bar and percentage or, at 100 or
 * more, notifies callback and shows a toast.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import app.task.TaskExecutor;
import app.extra.view.click.util.ClickUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;
import com.pelrotia.pott.framework.Utils;

import app.download.DownloadManager;
import app.ui.presenter.PresenterAdapter;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;

import java.util.Locale;
import app.common.UiThreadPoster;
import com.pelrotia.pott.R;

public class NotifyDownloadPictureModel extends PresenterAdapter {
    /**
     * Receives this model when a progress report of 100 or more arrives.
     */
    public Utils.Callback<NotifyDownloadPictureModel> callback;

    /**
     * Read when each report runs, not at registration, so reports go to whichever holder was
     * passed last.
     */
    private ViewHolder pollHolder;

    /**
     * Never reset, so later calls only replace pollHolder.
     */
    private boolean pollRegistered;

    public final void pollDownloadProgress(@NonNull ViewHolder holder) {
        pollHolder = holder;
        if (pollRegistered) return;
        pollRegistered = true;
        // The listener is added from a background task. Reports are posted to the main handler
        // before any view is touched.
        TaskExecutor.runAsync(()->{
            DownloadManager.Holder.INSTANCE.addCallback(result -> {
                UiThreadPoster.mainHandler.post(() -> {
                    ViewHolder h = pollHolder;
                    double progress = result.getProgress();
                    if (progress < 100.0) {
                        // The double prints as is, so a report of 42.5 shows as 42.5% while the
                        // bar gets 42 after the cast truncates.
                        h.textDownloadProgress.setText(String.format("%s%%", progress));
                        h.progressBarDownload.setProgress((int) progress);
                    } else {
                        if(callback != null) callback.onResult(this);
                        ToastUtils.showToastResource(R.string.notify_download_picture_toast);
                    }
                });
            });
        });
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder h = (ViewHolder) holder;
        {
            // If building the rounded, tinted background fails, the row falls back to a plain
            // white background.
            try {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(ScreenUtils.dpToPx(5.0F));
                drawable.setColor(Color.parseColor("#DBEBFF"));
                h.itemView.setBackground(drawable);
            } catch (Exception e) {
                e.printStackTrace();
                h.itemView.setBackgroundResource(R.color.white);
            }
        }
        DownloadResult savedResult = DownloadManager.Holder.INSTANCE.getSavedResult();
        // Only a download that has started and not finished, with progress strictly between 0 and
        // 100, restores the progress display and resumes polling. A saved progress of 0 or 100
        // shows the button.
        if (savedResult.getProgress() > 0.0 && savedResult.getProgress() < 100.0) {
            h.textAllDownloadButton.setVisibility(View.GONE);
            h.layoutDownloadProgress.setVisibility(View.VISIBLE);
            h.textDownloadProgress.setText(String.format(Locale.CHINA, "%s%%", savedResult.getProgress()));
            h.progressBarDownload.setProgress((int) savedResult.getProgress());
            pollDownloadProgress(h);
        } else {
            h.textAllDownloadButton.setVisibility(View.VISIBLE);
            h.layoutDownloadProgress.setVisibility(View.GONE);
        }
        ClickUtils.setOnClick(h.itemView, ignored -> {
            h.textAllDownloadButton.setVisibility(View.GONE);
            h.layoutDownloadProgress.setVisibility(View.VISIBLE);
            // The views switch before this check. A tap while the manager reports downloading
            // therefore shows the progress display without registering a listener.
            if(DownloadManager.Holder.INSTANCE.downloading) return;
            pollDownloadProgress(h);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_download_picture;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.progress_bar_download)
        public ProgressBar progressBarDownload;

        @BindView(R.id.text_download_progress)
        public TextView textDownloadProgress;

        @BindView(R.id.layout_download_progress)
        public FrameLayout layoutDownloadProgress;

        @BindView(R.id.text_all_download_button)
        public TextView textAllDownloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
