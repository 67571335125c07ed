/*
 * Assigns the six bound views of SubmitLocationDescFragment from a source view and clears them
 * again on unbind. The constructor throws on the first id it cannot find with the right type, so
 * the fragment's layout must contain all six. unbind may run once per instance, and a second call
 * throws.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SubmitLocationDescFragment_ViewBinding implements Unbinder {
    public SubmitLocationDescFragment target;

    @UiThread
    public SubmitLocationDescFragment_ViewBinding(SubmitLocationDescFragment target, View source) {
        this.target = target;

        target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layoutInfo, "field 'layoutInfo'", ViewGroup.class);
        target.layoutPics = Utils.findRequiredViewAsType(source, R.id.layoutPics, "field 'layoutPics'", ViewGroup.class);
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layoutType, "field 'layoutType'", ViewGroup.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layoutDesc, "field 'layoutDesc'", ViewGroup.class);
        target.layoutStore = Utils.findRequiredViewAsType(source, R.id.layoutStore, "field 'layoutStore'", ViewGroup.class);
        target.textLocationReason = Utils.findRequiredViewAsType(source, R.id.textLocationReason, "field 'textLocationReason'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitLocationDescFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this runs, the fragment's null check on textLocationReason in onEnterStep fails,
        // and no models are built.
        target.layoutInfo = null;
        target.layoutPics = null;
        target.layoutType = null;
        target.layoutDesc = null;
        target.layoutStore = null;
        target.textLocationReason = null;
    }
}
