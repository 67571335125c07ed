/*
 * Attaches the four views of CommonLabelShareDescModel.ViewHolder from an item view: the title,
 * the main description, the avatar row and the subtitle. unbind detaches them and may be called at
 * most once.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class CommonLabelShareDescModel$ViewHolder_ViewBinding implements Unbinder {
    public CommonLabelShareDescModel.ViewHolder target;

    @UiThread
    public CommonLabelShareDescModel$ViewHolder_ViewBinding(CommonLabelShareDescModel.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes this throw, with the field name in the
        // message. The layout must therefore contain all four ids.
        target.textMainTitle = Utils.findRequiredViewAsType(source, R.id.text_main_title, "field 'textMainTitle'", LargerSizeTextView.class);
        target.textMainDesc = Utils.findRequiredViewAsType(source, R.id.text_main_desc, "field 'textMainDesc'", TextView.class);
        target.layoutUserAvatarContainer = Utils.findRequiredViewAsType(source, R.id.layout_user_avatar_container, "field 'layoutUserAvatarContainer'", LinearLayout.class);
        target.textSubDesc = Utils.findRequiredViewAsType(source, R.id.text_sub_desc, "field 'textSubDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonLabelShareDescModel.ViewHolder target = this.target;
        // Guards against a second unbind, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textMainTitle = null;
        target.textMainDesc = null;
        target.layoutUserAvatarContainer = null;
        target.textSubDesc = null;
    }
}
