/*
 * ButterKnife Unbinder for the title row holder. It looks up the required text_title view from the
 * source view and keeps no reference to the holder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class CommonLocalListTitleModel$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public CommonLocalListTitleModel$ViewHolder_ViewBinding(CommonLocalListTitleModel$ViewHolder holder, View source) {
        // findRequiredViewAsType throws if text_title is absent or is not a TextView.
        TextView textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
