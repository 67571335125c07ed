// Stand-in for the vendor render SDK's recorder texture listener.
package sdk.render.recorder.texture.listener;

import android.graphics.SurfaceTexture;

public interface RecordTextureListener {
    void onRecordTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

    void onRecordTextureDestroyed(SurfaceTexture surfaceTexture);
}
