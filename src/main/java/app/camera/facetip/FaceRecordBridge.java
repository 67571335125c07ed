/*
 * Implements StickerEditor.TipSource and holds the RecordSurfaceCallbacks target given at
 * construction.
 */
package app.camera.facetip;

import app.recorder.ui.camera.RecordSurfaceCallbacks;

public class FaceRecordBridge implements StickerEditor.TipSource {
    public RecordSurfaceCallbacks target;

    public FaceRecordBridge(RecordSurfaceCallbacks r) {
        target = r;
    }

}
