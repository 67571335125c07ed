/*
 * Tilts views positioned between -1 (exclusive) and 0 in proportion to their distance from 0, and
 * sets every other view to maxAngle.
 */
package app.ui.recycler.transform;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.recycler.adapter.ViewTransformer;

/**
 * 视图设置旋转
 */
public final class RotationTransformer extends ViewTransformer {
    // 视图基本角度
    public float baseAngle = -30;
    // 视图位于Pivot时角度
    public float maxAngle = 0;

    @Override
    public void transformView(View view, float position, boolean orientationRTL) {
        View parent = (View) view.getParent();
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();
        // 以父视图底边中点为旋转中心
        view.setPivotX(parentWidth / 2);
        view.setPivotY(parentHeight);
        // With the defaults baseAngle -30 and maxAngle 0, position -0.5 gives rotation 15, so
        // setRotation receives 15 for left-to-right and -15 for right-to-left.
        if (position > -1 && position <= 0) {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            float rotation = (maxAngle - baseAngle) * Math.abs(position);
            view.setRotation((maxAngle - rotation) * (orientationRTL ? 1 : -1));
        } else {
            view.setRotation(maxAngle);
        }
    }

}
