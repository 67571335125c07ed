/*
 * An AutoTransition set to run together; fade-out, bounds change and fade-in are added in that
 * order.
 */
package com.pelrotia.pott.core.recUser.entity;

import android.transition.AutoTransition;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.TransitionSet;

public class CustomTransition extends AutoTransition {

    public CustomTransition() {
        init();
    }

    private void init() {
        // Set before the children are added, so all three start at the same time instead of one
        // after another.
        setOrdering(TransitionSet.ORDERING_TOGETHER);
        ChangeBounds changeBounds = new ChangeBounds();
        Fade fadeOut = new Fade(Fade.OUT);
        Fade fadeIn = new Fade(Fade.IN);
        addTransition(fadeOut).addTransition(changeBounds).addTransition(fadeIn);
    }
}
