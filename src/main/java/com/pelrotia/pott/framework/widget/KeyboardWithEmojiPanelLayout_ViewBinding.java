/*
 * Fills the five view fields of a KeyboardWithEmojiPanelLayout from a source view, in the
 * ButterKnife pattern, and clears them again on unbind. ButterKnife.bind in the layout's
 * constructor creates this binding. Each lookup throws if its id is missing or its view has the
 * wrong type, and the field name is included in the message.
 */
package com.pelrotia.pott.framework.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class KeyboardWithEmojiPanelLayout_ViewBinding implements Unbinder {
    public KeyboardWithEmojiPanelLayout target;

    @UiThread
    public KeyboardWithEmojiPanelLayout_ViewBinding(KeyboardWithEmojiPanelLayout target, View source) {
        this.target = target;

        target.panelRoot = Utils.findRequiredView(source, R.id.panel_root, "field 'panelRoot'");
        target.emotionPanel = Utils.findRequiredViewAsType(source, R.id.emotion_panel, "field 'emotionPanel'", FrameLayout.class);
        target.editInputMessage = Utils.findRequiredViewAsType(source, R.id.editInputMessage, "field 'editInputMessage'", EditText.class);
        target.imageEmojiButton = Utils.findRequiredViewAsType(source, R.id.imageEmojiButton, "field 'imageEmojiButton'", ImageView.class);
        target.recyclerViewEmoji = Utils.findRequiredViewAsType(source, R.id.recycler_view_emoji, "field 'recyclerViewEmoji'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeyboardWithEmojiPanelLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind hits the check above and throws
        // instead of nulling the fields again.
        this.target = null;

        target.panelRoot = null;
        target.emotionPanel = null;
        target.editInputMessage = null;
        target.imageEmojiButton = null;
        target.recyclerViewEmoji = null;
    }
}
