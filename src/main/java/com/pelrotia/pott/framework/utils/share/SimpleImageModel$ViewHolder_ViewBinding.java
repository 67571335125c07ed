/*
 * ButterKnife Unbinder for SimpleImageModel$ViewHolder. It looks up a required ImageView with id
 * image_first_frame and keeps no holder reference, so unbind throws IllegalStateException on every
 * call.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class SimpleImageModel$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public SimpleImageModel$ViewHolder_ViewBinding(SimpleImageModel$ViewHolder viewHolder, View view) {
        ImageView imageItem = Utils.findRequiredViewAsType(view, R.id.image_first_frame, "field 'imageItem'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
