package app.recorder.ui.camera;

import com.dorviria.mcamera.mask.MaskModel;
import com.mm.recorduisdk.recorder.model.MusicContent;

import app.graphics.filter.FilterEffect;
import codec.config.EncodeConfig;

/**
 * The camera recorder as the record screen drives it (VideoRecordPresenter): sizes and encoding of
 * the recording, preview refresh, pause, and the beauty, filter, mask and music put on it.
 */
public interface RecordSurfaceCallbacks {
    MaskModel getMaskModel();

    int getRecordWidth();

    int getRecordHeight();

    EncodeConfig getEncodeConfig();

    /** Identifies this recorder (tags its posted work). */
    Object getHashId();

    void pauseRecording();

    void refreshPreview();

    void updateRecorderSize();

    int getCurrentCameraId();

    void setBeautyParams(int index, boolean fromUser, float intensity);

    void setFilter(FilterEffect filter);

    boolean setMusic(MusicContent music);
}
