/*
 * Finds the fragment's recycler view and count label by id in the source view and assigns them to
 * its fields, and unbind clears them along with the target. A second unbind throws because the
 * target is already null.
 */
package com.pelrotia.pott.core.album.fragment.videos.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

public class VideosFragment_ViewBinding implements Unbinder {
    public VideosFragment target;

    @UiThread
    public VideosFragment_ViewBinding(VideosFragment target, View source) {
        this.target = target;
        // The lookup fails if the rv_1 view is absent or is not a CustomRecyclerView.
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv1'", CustomRecyclerView.class);
        target.textChooseCount = Utils.findRequiredViewAsType(source, R.id.textChooseCount, "field 'textChooseCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideosFragment target = this.target;
        // A null target means these bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rv1 = null;
            target.textChooseCount = null;
        }
    }
}
