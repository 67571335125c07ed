/*
 * Binds the single tip image of a CardShareDayModel.ViewHolder by id in the constructor and clears
 * it, with the target, in unbind, which ButterKnife.bind reaches by finding this class by name; a
 * second unbind throws IllegalStateException.
 */
package com.pelrotia.pott.core.home.fragment.map.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class CardShareDayModel$ViewHolder_ViewBinding implements Unbinder {
    public CardShareDayModel.ViewHolder target;

    @UiThread
    public CardShareDayModel$ViewHolder_ViewBinding(CardShareDayModel.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imageTip = Utils.findRequiredViewAsType(view, R.id.image_tip, "field 'imageTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardShareDayModel.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            viewHolder.imageTip = null;
        }
    }
}
