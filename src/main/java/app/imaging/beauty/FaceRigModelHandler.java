/*
 * Supplies the face-rig engine with model bytes. Each of the three load callbacks resolves a file
 * by key through ModelManager and reads it whole. Feature assembly returns an empty array, the
 * remaining callbacks do nothing, and the constructor's argument is not kept.
 */
package app.imaging.beauty;

import com.core.glcore.util.FaceRigHandler;
import com.galravan.mdlog.MDLog;

import media.model.manager.ModelManager;

import java.io.File;
import java.io.FileInputStream;

public final class FaceRigModelHandler implements FaceRigHandler {

    public FaceRigModelHandler(FaceRigModelLoader ignored) {
    }

    @Override
    public void onFaceDetect(int facecount) {

    }

    @Override
    public byte[] onAssembleFaceRigFeature() {
        return new byte[0];
    }

    @Override
    public void onFaceRigStatusChanged(boolean enabled, FaceRigAnim animType) {

    }

    @Override
    public byte[] onLoadFaModel() {
        return readFile(ModelManager.getInstance().getModelFile("mmcv_android_fa_model"));
    }

    @Override
    public byte[] onLoadFdModel() {
        return readFile(ModelManager.getInstance().getModelFile("mmcv_android_mace_fd_model"));
    }

    @Override
    public byte[] onLoadFaceRigModel() {
        return readFile(ModelManager.getInstance().getModelFile("mmcv_android_facerigv3_model"));
    }

    @Override
    public void onSaveFadeRigFeature(byte[] bytes) {

    }

    @Override
    public void onStartFaceRigModel() {

    }

    @Override
    public void onStopFaceRigModel() {

    }

    /**
     * Returns null when the file is null or missing. The buffer is sized from available() and
     * filled by a single read call. On any error the exception is logged and whatever data holds
     * at that point is returned. The stream is closed in every case.
     */
    public static byte[] readFile(File file) {
        byte[] data = null;

        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                data = new byte[fis.available()];
                fis.read(data);
            } catch (Throwable ex) {
                MDLog.printErrStackTrace("SDK_VIDEO_SDK", ex);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return data;
    }
}
