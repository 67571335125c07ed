/*
 * Runnable that shows the current camera side's tip text. It holds both faceTipLocked and
 * backTipLocked so that later runs and showTipAsync stay out.
 */
package app.camera.facetip;

import android.text.TextUtils;

public class ShowBackTipRunnable implements Runnable {
    public final StickerEditor editor;

    public ShowBackTipRunnable(StickerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        if (editor.faceTipLocked || editor.backTipLocked) {
            return;
        }

        // Both locks are taken before the text check, so even an empty tip blocks later runs.
        // ClearBackTipRunnable frees only faceTipLocked, and backTipLocked is cleared only by
        // reset().
        editor.faceTipLocked = true;
        editor.backTipLocked = true;

        String text = editor.getFrontTipText();
        if (!TextUtils.isEmpty(text)) {
            StickerEditor.showFaceTipView(editor);
            if (editor.faceTipView != null) {
                editor.faceTipView.setText(text);
            }
            if (editor.faceTipView != null) {
                editor.faceTipView.showFaceAnim(false);
            }
        }
    }
}
