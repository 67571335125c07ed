/*
 * Loads model files for a ModelHolder's recorder. Each load method does nothing once the loader is
 * released. Otherwise it registers a ModelStatusCallback with CVCenter, passing a number. Once
 * that number's status is true, the callback resolves the model file through ModelManager and, if
 * the file exists, hands its absolute path to the recorder or holder. Callbacks check holder again
 * because release can null it between registration and callback. The face-rig path registers a
 * FaceRigModelHandler with FacerigHelper, and release unregisters it.
 */
package app.imaging.beauty;

import com.core.glcore.util.FacerigHelper;
import com.galravan.mdlog.MDLog;

import cvsdk.center.CVCenter;
import media.cv.callback.ModelStatusCallback;
import media.model.ModelLoadCallback;
import media.model.manager.ModelManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FaceRigModelLoader extends BaseModelLoader {

    /**
     * Blocks a second face-rig registration while one is pending or has succeeded. loadFaceRig
     * sets it, and a failed callback or release clears it.
     */
    public boolean faceRigRegistered;

    public FaceRigModelLoader(ModelHolder holder) {
        super(holder);
    }

    @Override
    public final void loadObjectDetect() {
        if (isReleased()) {
            return;
        }
        // The callback reads key 2, the same number passed to register. A missing file leaves the
        // recorder unchanged.
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    if (status.get(2)) {
                        ModelManager manager = ModelManager.getInstance();
                        File objFile = manager.resolveFile(manager.models.get("mmcv_android_od_model"));
                        if (objFile != null && objFile.exists()) {
                            holder.recorder.setObjectDetectModel(objFile.getAbsolutePath());
                        }
                    }
                }
            }
        }, 2);
    }

    @Override
    public final void loadFaceDetect(ModelLoadCallback callback) {
        if (isReleased()) {
            return;
        }
        ModelManager manager = ModelManager.getInstance();
        File faceFile = manager.resolveFile(manager.models.get("mmcv_android_fa_model"));
        ModelManager fdManager = ModelManager.getInstance();
        File fdFile = fdManager.resolveFile(fdManager.models.get("mmcv_android_mace_fd_model"));
        List<String> facePaths = new ArrayList<String>();
        // When both files already exist, the models are set and the callback is notified right
        // away without registering, so callback must be non-null in this path.
        if (fdFile != null && fdFile.exists() && faceFile != null && faceFile.exists()) {
            // The list order is fixed: the mace_fd model path at index 0, then the fa model path
            // at index 1.
            facePaths.add(0, fdFile.getAbsolutePath());
            facePaths.add(1, faceFile.getAbsolutePath());
            holder.setFaceModels(facePaths);
            callback.onSuccess();
        } else {
            // This callback ignores the status map and rechecks both files itself. It logs if
            // either file is still missing and checks callback for null before notifying.
            CVCenter.getInstance().register(new ModelStatusCallback() {
                @Override
                public void onStatus(Map<Integer, Boolean> status) {
                    if (holder != null) {
                        ModelManager manager = ModelManager.getInstance();
                        File faceFile = manager.resolveFile(manager.models.get("mmcv_android_fa_model"));
                        ModelManager fdManager = ModelManager.getInstance();
                        File fdFile = fdManager.resolveFile(fdManager.models.get("mmcv_android_mace_fd_model"));
                        if (fdFile != null && fdFile.exists() && faceFile != null && faceFile.exists()) {
                            List<String> facePaths = new ArrayList<String>();
                            facePaths.add(0, fdFile.getAbsolutePath());
                            facePaths.add(1, faceFile.getAbsolutePath());
                            holder.setFaceModels(facePaths);

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else {
                            MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                        }
                    }
                }
            }, 12);
        }
    }

    @Override
    public final void loadFaceDetect() {
        if (isReleased()) {
            return;
        }
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    // Unlike the callback form, this version needs status 12 to be true and
                    // notifies no caller.
                    if (status.get(12)) {
                        ModelManager manager = ModelManager.getInstance();
                        File faceFile = manager.resolveFile(manager.models.get("mmcv_android_fa_model"));
                        ModelManager fdManager = ModelManager.getInstance();
                        File fdFile = fdManager.resolveFile(fdManager.models.get("mmcv_android_mace_fd_model"));
                        List<String> facePaths = new ArrayList<String>();
                        if (fdFile != null && fdFile.exists() && faceFile != null && faceFile.exists()) {
                            facePaths.add(0, fdFile.getAbsolutePath());
                            facePaths.add(1, faceFile.getAbsolutePath());
                            holder.setFaceModels(facePaths);
                        } else {
                            MDLog.e("SDK_VIDEO_SDK", "MMCV模型加载失败");
                        }
                    }
                }
            }
        }, 12);
    }

    @Override
    public final void loadBodyLandmark() {
        if (isReleased()) {
            return;
        }
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    if (status.get(5)) {
                        ModelManager manager = ModelManager.getInstance();
                        File skeletonFile = manager.resolveFile(manager.models.get("mmcv_android_bodylandmark_model"));
                        if (skeletonFile != null && skeletonFile.exists()) {
                            // The body landmark model is set with the flag true together with its
                            // path.
                            holder.recorder.setBodyLandmarkModel(true, skeletonFile.getAbsolutePath());
                        }
                    }
                }
            }
        }, 5);
    }

    @Override
    public final void loadHandGesture() {
        if (isReleased()) {
            return;
        }
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    if (status.get(10)) {
                        ModelManager manager = ModelManager.getInstance();
                        File handFile = manager.resolveFile(manager.models.get("mmcv_android_handgesture_model"));
                        if (handFile != null && handFile.exists()) {
                            holder.recorder.setHandGestureModel(handFile.getAbsolutePath());
                        }
                    }
                }
            }
        }, 10);
    }

    @Override
    public final void loadMomentSg() {
        if (isReleased()) {
            return;
        }
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    if (status.get(3)) {
                        ModelManager manager = ModelManager.getInstance();
                        File momentFile = manager.resolveFile(manager.models.get("mmcv_android_mace_moment_sg_model"));
                        if (momentFile != null && momentFile.exists()) {
                            holder.recorder.setMomentSgModel(momentFile.getAbsolutePath());
                        }
                    }
                }
            }
        }, 3);
    }

    @Override
    public final void loadFaceRig() {
        if (isReleased()) {
            return;
        }
        // The flag is set before registering, so a second call made before the callback fires also
        // returns here.
        if (faceRigRegistered) {
            return;
        }
        faceRigRegistered = true;
        CVCenter.getInstance().register(new ModelStatusCallback() {
            @Override
            public void onStatus(Map<Integer, Boolean> status) {
                if (holder != null) {
                    if (status.get(9)) {
                        ModelManager manager = ModelManager.getInstance();
                        File momentFile = manager.resolveFile(manager.models.get("mmcv_android_facerigv3_model"));
                        if (momentFile != null && momentFile.exists()) {
                            // The handler is built from this loader and registered only once the
                            // status is true and the file exists.
                            FacerigHelper.registerFaceRigHandler(new FaceRigModelHandler(FaceRigModelLoader.this));
                            faceRigRegistered = true;
                            return;
                        }
                    }
                }
                // 未加载到模型时重置，允许再次注册
                faceRigRegistered = false;
            }
        }, 9);
    }

    @Override
    public final void release() {
        // Nulling holder makes isReleased true. Later load calls then return at once, and pending
        // callbacks skip their model setup.
        holder = null;
        FacerigHelper.unregisterFaceRigHandler();
        faceRigRegistered = false;
    }

    public final boolean isReleased() {
        return holder == null;
    }
}
