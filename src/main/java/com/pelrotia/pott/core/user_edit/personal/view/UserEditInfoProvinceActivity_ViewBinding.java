/*
 * Binds UserEditInfoProvinceActivity's views in the ButterKnife manner. The constructor assigns
 * the back icon, title and list fields from source and fails on a missing id. unbind nulls those
 * fields once and throws if it is called again.
 */
package com.pelrotia.pott.core.user_edit.personal.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class UserEditInfoProvinceActivity_ViewBinding implements Unbinder {
    public UserEditInfoProvinceActivity target;

    @UiThread
    public UserEditInfoProvinceActivity_ViewBinding(UserEditInfoProvinceActivity target, View source) {
        this.target = target;

        target.backIcon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'backIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserEditInfoProvinceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second call finds null and throws.
        this.target = null;

        target.backIcon = null;
        target.title = null;
        target.recyclerView = null;
    }
}
