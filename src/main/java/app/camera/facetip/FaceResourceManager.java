/*
 * Makes a face's resources available on disk by checking folders that exist and downloading
 * missing ones. ensureFace sends a face that already has files to a FaceCheckTask on TaskExecutor
 * and otherwise calls downloadFace; a failed check also ends in downloadFace. A finished download
 * replaces the face folder with the fetched file and records an LM integrity snapshot. Then, on
 * AsyncExecutor, it notifies FaceChangeNotifier when the download succeeded and reports the result
 * to the request's callback.
 */
package app.camera.facetip;

import app.common.thread.AsyncExecutor;
import app.task.TaskExecutor;
import app.common.util.FileUtils;
import app.toolkit.crypto.HashHelper;
import app.face.util.RecorderUtils;
import app.media.core.FileDownloader;

import com.galravan.mdlog.MDLog;
import com.mm.recorduisdk.bean.MomentFace;

import java.io.File;
import java.io.FileFilter;

import org.json.JSONObject;

public class FaceResourceManager {

    public static FaceResourceManager getInstance() {
        return FaceResourceManager.ResourceManagerHolder.instance;
    }

    public static class ResourceManagerHolder {
        public static FaceResourceManager instance = new FaceResourceManager();
    }


    public void ensureFace(FaceCheckRequest request) {
        // A null request or face is only logged, so no callback fires for it.
        if (request == null || request.face == null) {
            MDLog.e("VideoFaceUtils", "兄弟，变脸信息错了！！！");
            return;
        }
        if (RecorderUtils.hasFaceFile(request.face)) {
            //有脸目录--校验
            TaskExecutor.execute(1, new FaceCheckTask(this,request));
        } else {
            //下载
            downloadFace(request);
        }
    }



    /**
     *  下载魔法表情
     */
    public final void downloadFace(final FaceCheckRequest request) {


        final MomentFace face = request.face;
        // The temporary file is named after the hash of the zip URL, so repeated downloads of one
        // URL share a path.
        final File tempDir = FaceFileUtils.getTempFile(HashHelper.hash(face.getZipUrl()));
        FileDownloader.getInstance().download(face.getZipUrl(), tempDir.getAbsolutePath(), new FaceRequestCallback(request) {
            @Override
            public void onStep(int downloadPercent) {

            }

            @Override
            public void onDone() {
                boolean ok = true;
                try {
                    File faceDir = FaceFileUtils.getFaceDir(face);
                    //删除face文件
                    FileUtils.deleteFile(faceDir);
                    //临时文件copy到指定目录-->完整性检查
                    try {
                        FileUtils.copyFile(tempDir.getAbsolutePath(), faceDir.getAbsolutePath(), true);
                    } catch (Exception e1) {
                        MDLog.printErrStackTrace("momo FileUtil", e1);
                        throw e1;
                    }

                    // The snapshot must come after the copy so it records the final subdirectory
                    // times that FaceIntegrityChecker later compares.
                    writeIntegrity(faceDir);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from deleting, copying or writing the snapshot becomes success
                    // false instead of propagating.
                    ok = false;
                }
                final boolean success = ok;

                AsyncExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        //通知Face变化
                        if (success) {
                            // Observers hear only about successful downloads, while the callback
                            // hears about both outcomes.
                            FaceChangeNotifier.getInstance().notifyFaceChanged(face);
                        }
                        //通知检查完成--原始Face
                        FaceCheckCallback callback = request.callback;
                        if (callback != null) {
                            callback.onFaceLoadResult(request.face, success);
                        }
                    }
                });
            }

        });
    }

    public boolean isFaceDownloaded(MomentFace face) {
        if (face == null) {
            return false;
        }
        return FileDownloader.getInstance().isDownloading(face.getZipUrl());
    }

    public static final FileFilter DIR_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return pathname.isDirectory();
        }
    };

    public static String faceKeyFor(FaceResourceManager manager, MomentFace face) {
        return manager.getFaceKey(face);
    }

    public static void writeIntegrityFor(FaceResourceManager manager, File folder) throws Exception {
        manager.writeIntegrity(folder);
    }

    /**
     * The key is the hash of the zip URL, so face must be non-null.
     */
    public final String getFaceKey(MomentFace face)
    {
        return HashHelper.hash(face.getZipUrl());
    }

    /**
     * 写入子目录修改时间，供完整性校验使用
     */
    public final void writeIntegrity(File folder) throws Exception {
        // Rounded down to a whole second, so the value stored in LM and set on the folder is, for
        // example, 12000 for 12345 ms.
        long lastModified = System.currentTimeMillis() / 1000L * 1000L;
        // listFiles returns null for a folder that is missing or unreadable, which makes the loop
        // throw; downloadFace catches that as a failure.
        File[] subFolders = folder.listFiles(DIR_FILTER);
        JSONObject jObj = new JSONObject();
        jObj.putOpt("dir", Long.valueOf(lastModified));

        for (File subFolder : subFolders) {
            if (subFolder != null) {
                jObj.putOpt(subFolder.getName(), Long.valueOf(subFolder.lastModified()));
            }
        }

        File file = new File(folder, "LM");
        if (!file.exists()) {
            file.createNewFile();
        }

        FileUtils.writeFile(file, jObj.toString());
        // This is set last because creating and writing LM inside the folder changes its
        // modification time; setting it afterward keeps it equal to the stored dir value.
        folder.setLastModified(lastModified);
    }
}
