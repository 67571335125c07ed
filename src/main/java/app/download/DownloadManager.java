/*
 * Fetches the user's media list from the server, works out which files are not yet on the device,
 * and downloads them as one queue while reporting progress to registered callbacks. addCallback
 * starts a run only when none is active, and the list response reaches startDownload, which saves
 * a starting DownloadResult and queues the tasks. Each finished or failed task goes through
 * updateProgress, which reads the saved index back, advances it, saves it and notifies callbacks.
 * The downloading flag and the callbacks list are shared across these steps and reset when a run
 * ends.
 */
package app.download;

import android.app.Activity;
import android.app.Dialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.GotoBean;
import com.pelrotia.pott.core.downloadPics.entity.DownloadResult;
import com.pelrotia.pott.framework.Utils;

import app.util.CommonUtils;
import app.common.CustomDialog;
import app.common.SpUtils;
import app.common.album.Constants;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelrotia.pott.R;
import route.launch.LaunchMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import route.launch.GotoRouter;

public class DownloadManager {
    /**
     * True from addCallback until the run ends: every file counted, nothing left to download, or
     * the list request failing in UserMediaListCallback.onFail. While set, addCallback only
     * registers.
     */
    public boolean downloading;
    /**
     * Listeners of the current run; each receives every progress update and the list is cleared
     * when the run completes.
     */
    public List<Utils.Callback<DownloadResult>> callbacks = new ArrayList<>();
    /**
     * Tasks queued for the current run, cleared when a new run starts and scanned to skip
     * duplicate target paths.
     */
    public final List<BaseDownloadTask> tasks = new ArrayList<>();

    public DownloadManager(UserMediaListCallback userMediaListCallback) {
    }

    /**
     * 获取上次保存的下载结果信息
     */
    public DownloadResult getSavedResult() {
        DownloadResult result = JsonUtils.fromJson(SpUtils.getDefault().preferences.getString(
                "key_download_result", ""), DownloadResult.class);
        // A null parse result becomes a fresh DownloadResult, so callers never receive null.
        return result == null ? new DownloadResult() : result;
    }

    /**
     * 显示提示弹窗
     */
    public void showTipDialog() {
        boolean showDialog = SpUtils.getDefault().preferences.getBoolean("key_show_tip_dialog", false);
        // Shown at most once, and only when the app config reports isCloseServer.
        if (showDialog || !AppGlobals.getAppConfigEntity().isCloseServer()) {
            return;
        }
        Activity topActivity = AppGlobals.getTopActivity();
        // The flag is written only after this check, so a show skipped for lack of a live activity
        // can happen on a later call.
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        // Saved before the dialog is built, so it stays suppressed whichever button is pressed.
        SpUtils.getDefault().preferences.edit().putBoolean("key_show_tip_dialog", true).apply();
        CustomDialog.Builder builder = new CustomDialog.Builder(topActivity);
        builder.cancelable = false;
        builder.setContent(R.string.download_manager_text_3);
        builder.setNegativeText(R.string.download_manager_text_2);
        builder.setPositiveText(R.string.download_manager_text);
        builder.setTitle(R.string.download_manager_builder);
        // The positive button routes to the notification list by passing a GotoBean with action
        // goto_notify_list, serialized as JSON, to GotoRouter.
        builder.positiveListener = (paramDialogInterface, paramInt) -> {
            paramDialogInterface.dismiss();
            GotoBean gotoBean = new GotoBean();
            gotoBean.setAction("goto_notify_list");
            GotoRouter.start(JsonUtils.toJson(gotoBean), LaunchMode.ALWAYS_NOT);
        };
        Dialog dialog = builder.build();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public void addCallback(Utils.Callback<DownloadResult> callback) {
        // Added before the downloading check, so a caller joining an active run still gets that
        // run's later updates.
        callbacks.add(callback);
        // 如果当前正在下载中，状态会由下载listener更新
        if (downloading) {
            return;
        }
        downloading = true;
        tasks.clear();
        Utils.Callback<List<String>> onMediaNames = this::startDownload;
        // UserMediaListCallback turns the response into "guid.ext" names and hands them to
        // startDownload.
        ObservableUtil.subscribe(AppGlobals.requestHelper.api.getDownloadResourceData(),
                new UserMediaListCallback(this, null, onMediaNames));
    }

    public static final class Holder {
        /**
         * Holder idiom: the instance is created when INSTANCE is first read, and class
         * initialization runs only once.
         */
        public static final DownloadManager INSTANCE = new DownloadManager(null);
    }

    public final void startDownload(List<String> mediaNames) {
        List<String> urls = new ArrayList<>();
        DownloadResult downloadResult = new DownloadResult();
        // Names ending in .mp4 build a video URL, other names build a Constants.L image URL with
        // any ".jpg" removed. A name is skipped when isValidInput accepts the path
        // getCameraFilePath gives for its URL, which the code treats as already downloaded.
        for (String name : mediaNames) {
            if (name.endsWith(".mp4")) {
                String url = AppGlobals.getImageUrlByParam(name.replace(".mp4", ""), Constants.Video);
                if (CommonUtils.isValidInput(CommonUtils.getCameraFilePath(url))) {
                    continue;
                }
                urls.add(url);
            } else {
                String url = AppGlobals.getImageUrlWithParam(false, name.replace(".jpg", ""), Constants.L);
                if (CommonUtils.isValidInput(CommonUtils.getCameraFilePath(url))) {
                    continue;
                }
                urls.add(url);
            }
        }
        // 都已经下载过了
        if (CommonUtils.isEmptyList(urls) && !CommonUtils.isEmptyList(callbacks)) {
            downloading = false;
            // Example: five names all present give index 5 and progress 100.
            downloadResult.setDownloadIndex(mediaNames.size());
            downloadResult.setProgress(100);
            for (Utils.Callback<DownloadResult> call : callbacks) {
                call.call(downloadResult);
            }
            callbacks.clear();
            return;
        }
        int size = mediaNames.size();
        // the count starts at the names already on the phone
        downloadResult.setDownloadIndex(size - urls.size());
        // Stored before any task runs because updateProgress reads the index back from
        // preferences, not from downloadResult; five names with two URLs store 3.
        SpUtils.getDefault().preferences.edit().putString("key_download_result", JsonUtils.toJson(downloadResult)).apply();
        // The listener receives the full name count as the progress denominator, not the number of
        // URLs.
        FileDownloadQueueSet downloadQueue = new FileDownloadQueueSet(new DownloadTaskListener(this, downloadResult, size));
        for (String url : urls) {
            String path = CommonUtils.getCameraFilePath(url);
            if (CommonUtils.isValidInput(path)) {
                continue;
            }
            DownloadTask task = (DownloadTask) FileDownloader.getImpl().create(url);
            // With false as the second argument, FileDownloader treats path as the target file
            // rather than a directory.
            task.setPath(path, false);
            boolean isContains = false;
            // Deduplicates by target path so the same file is not queued twice. The raw cast
            // requires tasks to hold only DownloadTask instances.
            for (DownloadTask existTask : (List<DownloadTask>) (List) tasks) {
                if (existTask.getPath().equals(path)) {
                    isContains = true;
                }
            }
            if (!isContains) {
                tasks.add(task);
            }
        }
        // Each task is retried once before its error callback fires.
        downloadQueue.setAutoRetryTimes(1);
        // downloadTogether runs the tasks in parallel, and nothing starts until start is called.
        downloadQueue.downloadTogether(tasks);
        downloadQueue.start();
    }

    /**
     * Takes the index from preferences, not from downloadResult, adds one and saves it. Progress
     * is rounded to one decimal by formatting and parsing: 3 of 8 gives 37.5, and 1 of 3 gives
     * 33.3. Locale.CHINA keeps '.' as the separator, so parseDouble accepts the string.
     */
    public static void updateProgress(DownloadManager manager, DownloadResult downloadResult, int size) {
        int downloadIndex = manager.getSavedResult().getDownloadIndex();
        downloadIndex++;
        downloadResult.setDownloadIndex(downloadIndex);
        downloadResult.setProgress(Double.parseDouble(String.format(Locale.CHINA, "%.1f",
                (downloadIndex * 1F) / size * 100)));
        SpUtils spUtils = SpUtils.getDefault();
        String result = JsonUtils.toJson(downloadResult);
        spUtils.preferences.edit().putString("key_download_result", result).apply();
        // the run is over once every file is counted: the next addCallback starts a new one
        if (downloadIndex >= size) {
            manager.downloading = false;
        }
        // Calls that push the index past size still save it but notify no one.
        if (!CommonUtils.isEmptyList(manager.callbacks) && downloadIndex <= size) {
            for (Utils.Callback<DownloadResult> callback : manager.callbacks) {
                callback.call(downloadResult);
            }
        }
        // Cleared only after the final notification, so the last callbacks still see 100%.
        if (downloadIndex >= size) {
            manager.callbacks.clear();
        }
    }
}
