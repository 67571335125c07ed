/*
 * Runnable that makes the tip view visible, stops its face animation and replaces its text with a
 * fixed Chinese-language volume prompt.
 */
package app.camera.facetip;

public class PromptVolumeRunnable implements Runnable {
    public final StickerEditor editor;
    public PromptVolumeRunnable(StickerEditor editor) {
        this.editor = editor;
    }

    @Override public void run() {
        StickerEditor.showFaceTipView(editor);
        editor.stopFaceTip();
        if (editor.faceTipView != null) {
            editor.faceTipView.setText("请开大手机音量");
        }
    }
}
