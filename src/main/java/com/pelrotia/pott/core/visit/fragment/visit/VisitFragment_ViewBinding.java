/*
 * Binds a VisitFragment's five view fields by looking each one up by id in the given root view,
 * and clears them again on unbind.
 */
package com.pelrotia.pott.core.visit.fragment.visit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.switchbutton.SwitchButton;

public class VisitFragment_ViewBinding implements Unbinder {
    public VisitFragment target;

    @UiThread
    public VisitFragment_ViewBinding(VisitFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, and the quoted
        // field name is used in that error message.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", LoadMoreRecyclerView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VisitFragment target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this the fragment's view fields are null again, which is the state that
        // onEnterStep's rv check returns early on.
        target.swipeRefreshLayout = null;
        target.rv = null;
        target.tvInfo = null;
        target.switchBtn = null;
        target.llInfo = null;
    }
}
