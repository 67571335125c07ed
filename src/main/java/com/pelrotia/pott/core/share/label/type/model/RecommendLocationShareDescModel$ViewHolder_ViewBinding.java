/*
 * Connects a RecommendLocationShareDescModel.ViewHolder to the views of an inflated layout and
 * later disconnects it. The constructor looks up ten child views of the source view by resource id
 * and stores each one in the matching holder field. unbind reverses this by nulling the same
 * fields, and a binding can be unbound only once.
 */
package com.pelrotia.pott.core.share.label.type.model;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LargerSizeTextView;

public class RecommendLocationShareDescModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which marks the binding as cleared.
     */
    public RecommendLocationShareDescModel.ViewHolder target;

    /**
     * Runs on the UI thread because it reads the view hierarchy of source.
     */
    @UiThread
    public RecommendLocationShareDescModel$ViewHolder_ViewBinding(RecommendLocationShareDescModel.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from source or the view is not of the given class. A layout lacking any of these ten ids
        // therefore cannot be bound.
        target.textEnglishName = Utils.findRequiredViewAsType(source, R.id.textEnglishName, "field 'textEnglishName'", LargerSizeTextView.class);
        target.textChinaName = Utils.findRequiredViewAsType(source, R.id.textChinaName, "field 'textChinaName'", LargerSizeTextView.class);
        target.textRecommendReason = Utils.findRequiredViewAsType(source, R.id.textRecommendReason, "field 'textRecommendReason'", TextView.class);
        target.layoutLocationTagContainer = Utils.findRequiredViewAsType(source, R.id.layoutLocationTagContainer, "field 'layoutLocationTagContainer'", FlowLayout.class);
        target.textLocationDesc = Utils.findRequiredViewAsType(source, R.id.textLocationDesc, "field 'textLocationDesc'", TextView.class);
        target.textLocationAddress = Utils.findRequiredViewAsType(source, R.id.textLocationAddress, "field 'textLocationAddress'", TextView.class);
        target.textStoreDesc = Utils.findRequiredViewAsType(source, R.id.textStoreDesc, "field 'textStoreDesc'", TextView.class);
        target.layoutUserAvatarContainer = Utils.findRequiredViewAsType(source, R.id.layoutUserAvatarContainer, "field 'layoutUserAvatarContainer'", FrameLayout.class);
        target.textSubDesc = Utils.findRequiredViewAsType(source, R.id.textSubDesc, "field 'textSubDesc'", TextView.class);
        target.textStoreDescTitle = Utils.findRequiredViewAsType(source, R.id.textStoreDescTitle, "field 'textStoreDescTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendLocationShareDescModel.ViewHolder target = this.target;
        // A second unbind call fails here because the first call already nulled the target field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the holder's references lets the views be released even if the holder itself
        // stays reachable.
        target.textEnglishName = null;
        target.textChinaName = null;
        target.textRecommendReason = null;
        target.layoutLocationTagContainer = null;
        target.textLocationDesc = null;
        target.textLocationAddress = null;
        target.textStoreDesc = null;
        target.layoutUserAvatarContainer = null;
        target.textSubDesc = null;
        target.textStoreDescTitle = null;
    }
}
