/*
 * A like toggle: a tap in the checked state calls onDeactivate directly with no confirmation, and
 * an unchecked tap gets the base class's onActivate. getOperate returns what bind stored, so bind
 * must run before the first tap.
 */
package com.pelrotia.pott.framework.widget.stateimageview;

import android.content.Context;
import android.util.AttributeSet;

public class LikeStateImageView extends BaseStateImageView {
    public LikeStateImageView(Context context) {
        super(context);
    }

    public LikeStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeStateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onCheckedClick() {
        getOperate().onDeactivate();
    }

}
