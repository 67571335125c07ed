/*
 * Runnable that checks a downloaded face folder with FaceIntegrityChecker, then reports the result
 * or repairs the folder. A passing check posts onFaceLoadResult(face, true) to the callback. A
 * failing check or any exception deletes the face folder, posts onFaceFailed and restarts the
 * download through the manager, whose completion later delivers onFaceLoadResult. The hash of the
 * zip URL is used only as a log key.
 */
package app.camera.facetip;

import app.common.thread.AsyncExecutor;
import app.common.util.FileUtils;

import com.galravan.mdlog.MDLog;
import com.mm.recorduisdk.bean.MomentFace;

/**
 * 魔法表情完整性检查
 */
public class FaceCheckTask implements Runnable {
    public final FaceCheckRequest request;
    public final FaceResourceManager manager;

    public FaceCheckTask(FaceResourceManager manager,FaceCheckRequest req) {
        this.manager = manager;
        this.request = req;
    }

    @Override
    public void run() {

        final MomentFace face = request.face;
        final FaceCheckCallback callback = request.callback;
        // Computed before the try so both failure paths can log it; a null face would throw here,
        // outside the catch.
        String mHash = FaceResourceManager.faceKeyFor(manager,face);
        try {
            if (new FaceIntegrityChecker(face).check()) {
                MDLog.e("MomoVideoSDK", "%s 完整性检查通过", mHash);

                if (callback != null) {
                    AsyncExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFaceLoadResult(face, true);
                        }
                    });
                }
            } else {
                MDLog.e("MomoVideoSDK", "%s 完整性检查不通过", mHash);
                FileUtils.deleteFile(FaceFileUtils.getFaceDir(face));
                if (callback != null) {
                    AsyncExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFaceFailed(face);
                        }
                    });
                }
                // The same request is reused, so its callback gets onFaceFailed now and
                // onFaceLoadResult once the download completes.
                manager.downloadFace(request);
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("MomoVideoSDK", e);
            MDLog.e("MomoVideoSDK", "%s 完整性检查不通过", mHash);
            FileUtils.deleteFile(FaceFileUtils.getFaceDir(face));
            if (callback != null) {
                AsyncExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFaceFailed(face);
                    }
                });
            }
            manager.downloadFace(request);
        }
    }
}
