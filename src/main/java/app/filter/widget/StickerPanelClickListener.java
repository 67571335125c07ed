/*
 * Dismisses the sticker panel on any click on the attached view, first reporting the click to the
 * GrowingIO analytics agent.
 */
package app.filter.widget;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mm.recorduisdk.widget.MomentStickerPanel;

public class StickerPanelClickListener implements View.OnClickListener {
    public final MomentStickerPanel panel;

    public StickerPanelClickListener(MomentStickerPanel panel) {
        this.panel = panel;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        panel.dismiss();
    }
}
