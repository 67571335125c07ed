/*
 * Download listener for saving a previewed image. Either outcome cancels the loading dialog. On
 * completion with a valid path, it shows a saved toast and scans the file at the path given at
 * construction, so the system media index picks it up.
 */
package app.photo.preview;

import com.pelrotia.pott.common.photo_preview.PhotoFragment;

import app.resource.cache.DownloadListener;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

import app.resource.cache.download.Downloader;
import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;
import com.pelrotia.pott.R;

import java.io.File;

public class SaveImageCallback extends DownloadListener {

    public final Downloader loadingDialog;
    public final String filePath;


    public SaveImageCallback(PhotoFragment fragment, Downloader loadingDialog, String filePath) {
        this.loadingDialog = loadingDialog;
        this.filePath = filePath;
    }

    @Override
    public void onComplete(DownloadEvent downloadEvent) {
        loadingDialog.cancel();
        // The cast assumes completion events are DownloadCompleteEvent; the toast and scan happen
        // only when the event's path passes the validity check.
        if (CommonUtils.isValidInput(((DownloadCompleteEvent) downloadEvent).path)) {
            ToastUtils.showToastResource(R.string.save_image_callback_toast);
            // The scan uses the filePath passed to the constructor, not the event's path.
            ImageLoader.scanFile(new File(filePath));
        }
    }

    @Override
    public void onError(DownloadEvent downloadEvent, Throwable error) {
        // On error only the dialog is cancelled, and no message is shown.
        loadingDialog.cancel();
    }
}
