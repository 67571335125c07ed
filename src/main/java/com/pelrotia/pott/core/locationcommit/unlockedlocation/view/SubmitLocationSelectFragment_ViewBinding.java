/*
 * Binds the one recycler field of SubmitLocationSelectFragment from a source view and nulls it on
 * unbind. The lookup throws when moreRecyclerView is missing or is not a CustomRecyclerView. A
 * second unbind throws, since the stored target is already cleared.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

public class SubmitLocationSelectFragment_ViewBinding implements Unbinder {
    public SubmitLocationSelectFragment target;

    @UiThread
    public SubmitLocationSelectFragment_ViewBinding(SubmitLocationSelectFragment target, View source) {
        this.target = target;

        target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.moreRecyclerView, "field 'moreRecyclerView'", CustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moreRecyclerView = null;
    }
}
