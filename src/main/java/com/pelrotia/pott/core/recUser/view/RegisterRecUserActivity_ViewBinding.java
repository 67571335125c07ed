/*
 * Binds RegisterRecUserActivity's skip button, list and follow button by id in the constructor,
 * and nulls them in unbind. Each lookup throws when its id is missing or the view is not of the
 * declared class. The skip and follow fields are typed as TextView, and the list as a plain
 * RecyclerView.
 */
package com.pelrotia.pott.core.recUser.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class RegisterRecUserActivity_ViewBinding implements Unbinder {
    public RegisterRecUserActivity target;

    @UiThread
    public RegisterRecUserActivity_ViewBinding(RegisterRecUserActivity target, View source) {
        this.target = target;

        target.textSkipButton = Utils.findRequiredViewAsType(source, R.id.text_skip_button, "field 'textSkipButton'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.textFollowAndEnterButton = Utils.findRequiredViewAsType(source, R.id.text_follow_button, "field 'textFollowAndEnterButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterRecUserActivity target = this.target;
        // A second unbind throws because target was already cleared. The target is dropped before
        // its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textSkipButton = null;
        target.recyclerView = null;
        target.textFollowAndEnterButton = null;
    }
}
