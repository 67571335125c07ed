/*
 * Runnable that, when the face-tip lock on the given StickerEditor is held, releases that lock and
 * hides the tip view.
 */
package app.camera.facetip;

public class ClearBackTipRunnable implements Runnable {
    public final StickerEditor editor;
    public ClearBackTipRunnable(StickerEditor editor) {
        this.editor = editor;
    }

    @Override public void run() {
        if (editor.faceTipLocked) {
            editor.faceTipLocked = false;
            editor.hideFaceTip();
        }
    }
}
