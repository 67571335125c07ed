package app.camera.facetip;

import android.os.Handler;
import android.os.Looper;

import com.dorviria.mcamera.mask.MaskModel;
import com.mm.recorduisdk.bean.MomentFace;

import java.io.File;

import app.moment.model.MaskApplyListener;

/**
 * Builds the mask of a downloaded face from its folder and hands it to the listener on the main
 * thread; a face without a folder gives no mask.
 */
public class FaceDetectTask implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final MomentFace face;
    public final MaskApplyListener listener;

    public FaceDetectTask(MomentFace face, MaskApplyListener listener) {
        this.face = face;
        this.listener = listener;
    }

    @Override
    public void run() {
        File dir = FaceFileUtils.getFaceDir(face);
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        final MaskModel mask = new MaskModel();
        mask.setXengineEsPath(dir.getAbsolutePath());
        if (listener != null) {
            MAIN.post(() -> listener.onMaskApplied(mask, face));
        }
    }
}
