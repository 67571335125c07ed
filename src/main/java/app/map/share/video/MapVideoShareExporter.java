/*
 * Renders a share video from the first image of a PottParameter, using the parameter's filter
 * settings and the bundle's music.m4a, and reports to a callback on the main thread. exportVideo
 * replaces any earlier movie and filter managers, configures them and records to a temporary file;
 * when recording completes, that file is copied over the final path from getVideoPath. The
 * callback receives percentages below 100 while recording, 100f on success and -1f on failure. It
 * is never called when the bundle path is empty. Both managers are released and cleared on the
 * invalid-parameter, error and complete paths.
 */
package app.map.share.video;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.dorviria.mcamera.ThirdPartEffect.Pott.PottImageMovieFilterManager;
import com.dorviria.mcamera.ThirdPartEffect.Pott.config.PottParameter;
import com.pelrotia.pott.framework.Utils;

import app.common.UiThreadPoster;
import app.common.util.FileUtils;
import app.log.upload.LogReporter;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import media.imagemovie.ImageMovieManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MapVideoShareExporter {
    public ImageMovieManager movieEditor;
    public PottImageMovieFilterManager filterManager ;

    /**
     * Device identifier and mapType are joined with no separator; for example, id "abc" and type
     * "china" give cacheDir/abcchina_videoShare.mp4.
     */
    public static String getVideoPath(String mapType) {
        return CommonUtils.getCacheDirPath() + "/" + AppGlobals.getDeviceIdentifier() + mapType + "_videoShare.mp4";
    }

    /**
     * Differs from the final path only by "_tmp", so each mapType records to its own temporary
     * file.
     */
    public static String getTmpVideoPath(String mapType) {
        return CommonUtils.getCacheDirPath() + "/" + AppGlobals.getDeviceIdentifier() + mapType + "_tmp_videoShare.mp4";
    }

    /**
     * 导出数据
     */
    public void exportVideo(PottParameter parameter, final Utils.Callback<Float> callback) {
        // The music track is read from this bundle path, so nothing can be built without it.
        if (TextUtils.isEmpty(AppGlobals.locationHelper.getBundlePath())) {
            LogReporter.error("VIDEO_SHARE_TAG", "no config when share video ");
            return;
        }
        // 每次生成新视频的时候都需要构造新各管理器
        if (movieEditor != null) {
            movieEditor.release();
            movieEditor = null;
            filterManager = null;
        }
        movieEditor = new ImageMovieManager();
        //2 传递图片
        List<String> list = new ArrayList<>();
        // Only the first image is used, so imageList must not be empty.
        list.add( parameter.imageList.get(0));
        movieEditor.setImagePaths(list);

        //1 传递滤镜
        filterManager = new PottImageMovieFilterManager();
        // When the parameters are rejected, both managers are dropped and -1f is posted, so the
        // caller sees a failure rather than silence.
        boolean result = filterManager.setAllParameterInfo(parameter);
        if (!result) {
            LogReporter.error("FilterProcess", "Parameter  不合法");
            movieEditor.release();
            movieEditor = null;
            filterManager = null;
            if (callback != null) {
                UiThreadPoster.mainHandler.post(() -> callback.onResult(-1f));
            }
            return;
        }

        // The frame count follows the filter, so the filter decides the length; for example, 250
        // frames at the 25 fps set below give 10 seconds.
        movieEditor.forcedFrameCount = filterManager.getTotalFrameCount();
        movieEditor.setVideoFilter(filterManager);
        //3.设置音乐
        String musicPath = AppGlobals.locationHelper.getBundlePath()+"music.m4a";
        movieEditor.audioPath = musicPath;
        movieEditor.audioStartPos = 0;
        movieEditor.audioEndPos = 0;
        MDLog.i("MMEdiaSDK", "set Music path " + musicPath + " startTime=0 endTimeMs=0");
        movieEditor.sendRenderMessage(4);
        //输出设置
        movieEditor.videoWidth = 720;
        movieEditor.videoHeight = 1280;
        movieEditor.frameRate = 25;
        // 10 * 1024 * 1024 = 10,485,760 bits per second for 720x1280 portrait output.
        movieEditor.videoBitrate = 10 * 1024 * 1024;
        movieEditor.startRecording(getTmpVideoPath(parameter.mapType), new ImageMovieManager.MovieListener() {
            @Override
            public void onProgress(final float progress) {
                String message = "onProgress: " + progress;
                // A value of 1.0 or more is not forwarded, so 100f comes only from onComplete
                // after the copy has succeeded.
                if (callback != null && progress < 1.0f) {
                    UiThreadPoster.mainHandler.post(() -> {
                        callback.onResult(progress * 100);
                    });
                }
            }

            @Override
            public void onComplete() {
                //执行完成后
                movieEditor.release();
                movieEditor = null;
                filterManager = null;
                // Any earlier result at the final path is deleted before it is recreated and
                // filled from the temporary file.
                File realVideo = new File(getVideoPath(parameter.mapType));
                if (realVideo.exists() && realVideo.isFile()){
                    String message = "delete : " + realVideo.delete();
                }

                try {
                    boolean res = realVideo.createNewFile();
                    FileUtils.copyFile(new File(getTmpVideoPath(parameter.mapType)),realVideo);
                    String message = "copyFile : " + res;
                }catch (IOException e){
                    e.printStackTrace();
                    String message = "copyFile error : " + e.getMessage();
                    // A failed copy reports -1f and skips the 100f success report.
                    if (callback != null) {
                        UiThreadPoster.mainHandler.post(() -> callback.onResult(-1f));
                    }
                    return;
                }
                if (callback != null) {
                    UiThreadPoster.mainHandler.post(() -> {
                        callback.onResult(100f);
                    });
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                LogReporter.error("VIDEO_SHARE_TAG", "执行失败请进行处理" + errorCode + " " + error);
                // The managers are released here too, so the next export starts from fresh
                // instances.
                movieEditor.release();
                movieEditor = null;
                filterManager = null;
                if (callback != null) {
                    UiThreadPoster.mainHandler.post(() -> {
                        callback.onResult(-1f);
                    });
                }
            }
        });
    }
}
