/*
 * Relays panel visibility changes. Each change is recorded in the controller's panelShown flag,
 * the panel layout is hidden when the panel closes, and a NotifyHomeTabVisibleEvent carrying the
 * inverse flag is posted, so the home tab is told to show only while the panel is hidden.
 */
package app.comment.input;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.comment.refactor.entity.event.NotifyHomeTabVisibleEvent;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import org.greenrobot.eventbus.EventBus;

public class CommentKeyboardListener implements KeyboardSimplePanelLayout.PanelListener {

    public final CommentInputController inputController;
    public final KeyboardSimplePanelLayout panelLayout;

    public CommentKeyboardListener(CommentInputController inputController, KeyboardSimplePanelLayout panelLayout) {
        this.inputController = inputController;
        this.panelLayout = panelLayout;
    }

    public void onPanelVisibilityChanged(boolean visible) {
        // onResult checks this flag and ignores requests while it is true.
        inputController.panelShown = visible;
        if (!visible) {
            panelLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(panelLayout, View.GONE);
        }
        EventBus.getDefault().post(new NotifyHomeTabVisibleEvent(!visible));
    }
}
