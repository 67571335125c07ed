/*
 * Callback that receives each throttled upload or download progress update.
 */
package app.net.progress;

import com.talvetra.pott.http.progress.ProgressInfo;

/**
 * 下载/上传进度回调接口
 */

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
