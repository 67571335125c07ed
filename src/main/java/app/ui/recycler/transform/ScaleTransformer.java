/*
 * Places views in a horizontal row by position. Position 0 animates to translation 0 and is the
 * only position made clickable, and positions up to visibleCount - 1 shift right by whole steps.
 * Position -1 and positions beyond that range are hidden, while other negative positions are reset
 * to maxScale with no offset.
 */
package app.ui.recycler.transform;

import android.animation.ObjectAnimator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.ui.recycler.adapter.ViewTransformer;
import app.util.ScreenUtils;

/**
 * 视图设置缩放
 */
public final class ScaleTransformer extends ViewTransformer {

    // 最小缩放
    public float minScale = 1f;
    // 最大缩放
    public float maxScale = 1f;
    // 可见视图数
    public int visibleCount = 5;

    /**
     * Width in dp left uncovered per step; each step moves a view by the parent width minus this
     * width in pixels.
     */
    private static final int smallWidth = 30;

    public ScaleTransformer() {
        // The fields are initialised to 1 before this body runs, so with these defaults the check
        // never throws.
        if (minScale > maxScale) {
            throw new IllegalArgumentException(
                    "The Argument: maxScale must bigger than minScale !");
        }
        // 逐级缩放比例，结果未被使用
        Math.pow(minScale / maxScale, 1.0f / (float) visibleCount);
    }

    @Override
    public final void transformView(View view, float position, boolean orientationRTL) {
        View parent = (View) view.getParent();
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();
        // 以父视图底边中点为中心
        view.setPivotX(parentWidth / 2);
        view.setPivotY(parentHeight);
        // 最大可见位置
        float maxPosition = visibleCount - 1;
        // 先禁用点击，只有位置为0的视图恢复可点击
        if (view.isClickable()) {
            view.setClickable(false);
        }
        // 位置为-1时隐藏；小于0时显示并复位；不超过最大可见位置时显示并平移；其余隐藏
        if (position == -1) {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        } else {
            if (position < 0) {
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                view.setTranslationX(0);
                view.setScaleX(maxScale);
                view.setScaleY(maxScale);
            } else if (position <= maxPosition) {
                view.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(view, View.VISIBLE);
                // 设置x轴偏移
                if (position == 0) {
                    // 使用过渡动画
                    ObjectAnimator myAnimator =
                            ObjectAnimator.ofFloat(view, "translationX",
                                    (float) (Math.ceil(position) * (parentWidth - ScreenUtils.dpToPx(smallWidth))));
                    myAnimator.start();
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                } else {
                    // Fractional positions round up, so position 0.3 moves a full step; for
                    // example, a 1080 px parent and 30 dp at 3x density (90 px) give 990 px.
                    view.setTranslationX((float) (Math.ceil(position) * (parentWidth - ScreenUtils.dpToPx(smallWidth))));
                }
            } else {
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
            }
        }
    }

}
