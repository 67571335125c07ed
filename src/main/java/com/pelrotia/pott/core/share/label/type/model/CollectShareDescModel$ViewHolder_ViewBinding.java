/*
 * Connects the fields of CollectShareDescModel.ViewHolder to views inside an item view and later
 * releases them. The constructor fills the three text fields, and unbind clears them; unbind may
 * run only once per binding.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class CollectShareDescModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    public CollectShareDescModel.ViewHolder target;

    @UiThread
    public CollectShareDescModel$ViewHolder_ViewBinding(CollectShareDescModel.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the field name
        // appears in the message.
        target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
        target.textSubDesc = Utils.findRequiredViewAsType(source, R.id.text_sub_desc, "field 'textSubDesc'", TextView.class);
        target.textRuleDesc = Utils.findRequiredViewAsType(source, R.id.text_rule_desc, "field 'textRuleDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectShareDescModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textMainTitle = null;
        target.textSubDesc = null;
        target.textRuleDesc = null;
    }
}
