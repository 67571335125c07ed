/*
 * Butter Knife binding for VisitModel$ViewHolder. The constructor looks up the view with id
 * tv_red_point in the given row view as a TextView, and findRequiredViewAsType throws if that id
 * is absent or holds another view type.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class VisitModel$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public VisitModel$ViewHolder_ViewBinding(VisitModel$ViewHolder viewHolder, View view) {
        TextView redPoint = Utils.findRequiredViewAsType(view, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
        throw null;
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
