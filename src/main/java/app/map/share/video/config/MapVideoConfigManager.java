/*
 * Keeps the share-video resource bundle current. It asks the server for the bundle URL, downloads
 * the zip, unpacks it under getShareDir, and records the URL and the bundle's modification time in
 * the "Pott" preferences. updateConfig is the entry point: it stores a progress callback that
 * receives download fractions from 0 to 1, then 1.0 once the bundle is ready or already current,
 * after which the callback is cleared. isConfigStale compares the bundle folder's lastModified
 * with the saved value, and saveConfigUrl refreshes that value after unpacking so later calls see
 * the bundle as current. The volatile downloading flag stops requestConfig from starting while a
 * download runs.
 */
package app.map.share.video.config;

import app.task.TaskExecutor;
import android.text.TextUtils;

import com.pelrotia.pott.PottApplication;
import com.pelrotia.pott.common.entity.VideoConfigBean;
import com.pelrotia.pott.framework.Utils;

import app.common.util.FileUtils;
import app.common.SpUtils;
import app.download.DownloadCompleteEvent;
import app.download.DownloadEvent;
import app.support.crypto.HashUtils;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.log.upload.LogReporter;
import app.model.response.DataResponse;
import app.resource.cache.DownloadListener;
import app.resource.cache.download.Downloader;
import app.util.CommonUtils;
import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 分享视频所需要的配置文件的管理类
 */
public class MapVideoConfigManager {

    public volatile boolean downloading;

    public Utils.Callback<Float> progressCallback;

    public void updateConfig(Utils.Callback<Float> callback) {
        // Replacing the field means a caller arriving during a running download takes over that
        // download's progress reports.
        progressCallback = callback;
        if (isConfigStale()) {
            // 说明配置文件过时，需要重新请求
            LogReporter.error("VIDEO_SHARE_TAG", "config has operated");
            requestConfig();
        } else {
            // 配置没有过期，不用重新请求
            if (!TextUtils.isEmpty(getConfigUrl())) {
                progressCallback.onResult(1.0f);
                progressCallback = null;
            }
        }
    }

    public String getShareDir() {
        return CommonUtils.getCacheDirPath() + "/pott_share_video";
    }

    public String getConfigUrl() {
        // An empty default means no config has been saved yet.
        return SpUtils.getInstance("Pott").preferences.getString("Pott_map_video_share_config_url", "");
    }

    /**
     * 已有配置时，资源包不存在或资源包的修改时间晚于记录的时间，则返回 true
     */
    public final boolean isConfigStale() {
        if (TextUtils.isEmpty(getConfigUrl())) {
            return true;
        }
        File bundle = new File(getBundlePath());
        if (!bundle.exists()) {
            return true;
        }
        // With nothing saved the default -1 makes any existing bundle stale. With 5000 saved, a
        // bundle time of 5000 counts as current and 6000 as stale.
        return bundle.lastModified() > SpUtils.getInstance("Pott").preferences.getLong("Pott_map_video_share_last_modify", -1L);
    }

    public void requestConfig() {
        if (downloading) {
            LogReporter.error("VIDEO_SHARE_TAG", "updateMapVideoConfig: downloading : " + downloading);
            return;
        }
        // isConfigStale is evaluated here only for the log message.
        LogReporter.error("VIDEO_SHARE_TAG", "source has been operate " + isConfigStale());

        ObservableUtil.subscribe(ObservableUtil.instance.getVideoConfigUrl(), new BaseSubscriber<DataResponse<VideoConfigBean>>(null) {
            @Override
            public void onFail(String httpCode) {
                super.onFail(httpCode);
                LogReporter.error("VIDEO_SHARE_TAG", "request map share video config error : " + httpCode);
            }
            @Override
            public void onSuccess(DataResponse<VideoConfigBean> dataResponse) {
                String url = dataResponse.data.getSourceUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // The download is skipped only when the bundle is current and the digests of the
                // new URL and the saved URL match; any other case downloads again.
                if (!isConfigStale() && HashUtils.md5(url).equals(HashUtils.md5(getConfigUrl()))) {
                    LogReporter.error("VIDEO_SHARE_TAG", "onSuccess: config not update and not operate ");
                } else {
                    downloadBundle(url, result -> {
                        // An empty result is what onError passes, so the URL is not saved and the
                        // next updateConfig tries again.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        saveConfigUrl(url);
                    });
                }
            }
        });
    }

    public void saveConfigUrl(String url) {
        String message = "saveUrl: " + url;
        SpUtils.getInstance("Pott").preferences.edit().putString("Pott_map_video_share_config_url", url).apply();
        SpUtils spUtils = SpUtils.getInstance("Pott");
        long lastModified = new File(getBundlePath()).lastModified();
        spUtils.preferences.edit().putLong("Pott_map_video_share_last_modify", lastModified).apply();

    }


    public void downloadBundle(String url, Utils.Callback<String> callback) {
        String cacheFilePath = CommonUtils.getCacheFilePath(url);
        Downloader downloader = PottApplication.imManager.createDownloader(url, cacheFilePath);
        downloader.setCallback(new DownloadListener() {
            @Override
            public void onProgress(DownloadEvent downloadEvent, int soFarBytes, int totalBytes) {
                super.onProgress(downloadEvent, soFarBytes, totalBytes);
                if (progressCallback != null) {
                    // Float division: 512 of 2048 bytes gives 0.25; a zero total gives NaN or
                    // infinity rather than an exception.
                    progressCallback.onResult(soFarBytes / (float) totalBytes);
                }
            }

            @Override
            public void onComplete(DownloadEvent downloadEvent) {
                DownloadCompleteEvent event = (DownloadCompleteEvent) downloadEvent;
                LogReporter.error("VIDEO_SHARE_TAG", " download config success :" + event.path);
                downloading = false;
                // The first lambda unzips into the share folder and the second receives its
                // boolean. That second lambda then calls the callback, which saves the URL and
                // time once the files exist, and finally sends 1f to the progress callback.
                TaskExecutor.runAsync(
                        () -> {
                            //解压文件
                            return FileUtils.unzip(((DownloadCompleteEvent) downloadEvent).path,getShareDir());
                        },
                        (Consumer<Boolean>) result -> {
                            if (callback != null) {
                                callback.onResult(event.path);
                            }
                            if (progressCallback != null) {
                                progressCallback.onResult(1f);
                                progressCallback = null;
                            }
                        }
                );
                downloader.cancel();
            }

            @Override
            public void onError(DownloadEvent event, Throwable e) {
                LogReporter.error("VIDEO_SHARE_TAG", " download config exception :" + e.getMessage());
                // On error the progress callback is left set and gets no final value.
                downloading = false;
                if (callback != null) {
                    callback.onResult("");
                }
                downloader.cancel();
            }
        });
        // The flag is set before start so that requestConfig turns away callers while this
        // download runs.
        downloading = true;
        downloader.start();

    }

    /**
     * Returns an empty string when no URL is saved; otherwise, for example, cache dir "/c" gives
     * "/c/pott_share_video/video_resource.bundle/", where the trailing slash lets file names be
     * appended.
     */
    public String getBundlePath() {
        if (TextUtils.isEmpty(getConfigUrl())) {
            return "";
        }
        return getShareDir() + "/video_resource.bundle" + "/";
    }

}
