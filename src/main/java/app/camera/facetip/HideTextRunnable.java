/*
 * Runnable that hides the editor's tip view. It reads faceTipView when it runs, so a view nulled
 * by release() in the meantime is skipped.
 */
package app.camera.facetip;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class HideTextRunnable implements Runnable {
    public final StickerEditor editor;
    public HideTextRunnable(StickerEditor editor) {
        this.editor = editor;
    }

    @Override public void run() {
        TextView view = editor.faceTipView;
        if (view != null) {
            view.setVisibility(View.GONE);
            // Reports the visibility change to VdsAgent, as every visibility change in
            // StickerEditor does.
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
    }
}
