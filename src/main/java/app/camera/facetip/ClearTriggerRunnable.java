/*
 * Runnable that ends an active trigger tip on the given StickerEditor by clearing its
 * triggerActive flag and hiding the tip view.
 */
package app.camera.facetip;

public class ClearTriggerRunnable implements Runnable {

    public final StickerEditor editor;

    public ClearTriggerRunnable(StickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.triggerActive) {
            editor.triggerActive = false;
            editor.hideFaceTip();
        }
    }
}
