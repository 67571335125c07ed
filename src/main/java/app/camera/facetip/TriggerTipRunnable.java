/*
 * Runnable that shows the current side's trigger tip text once per reset and takes the view over
 * from the front tip. It clears backTipShown, stops the face animation and marks the trigger as
 * shown and active. With no trigger text, it clears triggerActive and hides the view only if the
 * front tip is not up.
 */
package app.camera.facetip;

import android.text.TextUtils;

public class TriggerTipRunnable implements Runnable {
    public final StickerEditor editor;
    public TriggerTipRunnable(StickerEditor editor) {
        this.editor = editor;
    }
    @Override public void run() {
        if (editor.triggerShown || editor.triggerActive)
            return;

        String text = editor.getTriggerTipText();

        if (!TextUtils.isEmpty(text)) {
            editor.backTipShown = false;
            StickerEditor.showFaceTipView(editor);
            if (editor.faceTipView != null) {
                editor.faceTipView.setText(text);
            }
            editor.triggerShown = true;
            editor.triggerActive = true;
            editor.stopFaceTip();
        } else {
            editor.triggerActive = false;
            if (!editor.backTipShown) {
                editor.hideFaceTip();
            }
        }
    }
}
