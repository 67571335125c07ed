package app.imaging.beauty;

import media.model.ModelLoadCallback;

/**
 * Loads the CV models a recorder needs and hands their files to the holder; release drops the
 * holder.
 */
public abstract class BaseModelLoader {
    public ModelHolder holder;

    public BaseModelLoader(ModelHolder holder) {
        this.holder = holder;
    }

    public abstract void loadObjectDetect();

    public abstract void loadFaceDetect(ModelLoadCallback callback);

    public abstract void loadFaceDetect();

    public abstract void loadBodyLandmark();

    public abstract void loadHandGesture();

    public abstract void loadMomentSg();

    public abstract void loadFaceRig();

    public abstract void release();
}
