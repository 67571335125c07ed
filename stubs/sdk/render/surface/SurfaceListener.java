// Stand-in for the vendor render SDK's surface listener.
package sdk.render.surface;

import android.graphics.SurfaceTexture;

public interface SurfaceListener {
    void onSurfaceAvailable(SurfaceTexture surface, int width, int height);

    void onSurfaceDestroyed(SurfaceTexture surface);
}
