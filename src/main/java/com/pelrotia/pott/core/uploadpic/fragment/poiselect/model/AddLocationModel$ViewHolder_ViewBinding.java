/*
 * Binds the title and message TextViews of an AddLocationModel row holder by id, and clears them
 * once on unbind. findRequiredViewAsType throws if the row layout lacks either id or has the wrong
 * view type. A second call to unbind finds target already null and throws IllegalStateException.
 */
package com.pelrotia.pott.core.uploadpic.fragment.poiselect.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class AddLocationModel$ViewHolder_ViewBinding implements Unbinder {
    public AddLocationModel.ViewHolder target;

    @UiThread
    public AddLocationModel$ViewHolder_ViewBinding(AddLocationModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTextViewTitle = Utils.findRequiredViewAsType(view, R.id.text_view_title, "field 'mTextViewTitle'", TextView.class);
        viewHolder.mTextViewMsg = Utils.findRequiredViewAsType(view, R.id.text_view_msg, "field 'mTextViewMsg'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AddLocationModel.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTextViewTitle = null;
            viewHolder.mTextViewMsg = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
