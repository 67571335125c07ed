/*
 * Looks up the search field, result list and edit container of a PoiModel.ViewHolder by id, and
 * clears them on unbind. The constructor must run before unbind, and unbind may run only once.
 */
package com.pelrotia.pott.common.model;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

public class PoiModel$ViewHolder_ViewBinding implements Unbinder {
    public PoiModel.ViewHolder target;

    @UiThread
    public PoiModel$ViewHolder_ViewBinding(PoiModel.ViewHolder target, View source) {
        this.target = target;

        // Throws at once if an id is absent or holds a view of a different type.
        target.etSearchPoi = Utils.findRequiredViewAsType(source, R.id.et_search_poi, "field 'etSearchPoi'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", CustomRecyclerView.class);
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiModel.ViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise pass unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchPoi = null;
        target.rvList = null;
        target.rlEdit = null;
    }
}
