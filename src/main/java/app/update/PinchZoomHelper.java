/*
 * Moves a tagged view out of its layout into a full-window translucent dialog, scales and moves it
 * while two fingers pinch, and animates it back once the pointer count changes. The static
 * onZoomEnd tags views as zoomable, the instance onZoomStart walks the content view to collect
 * tagged views into candidateViews, and handleTouch runs the gesture. While a view is zoomed, a
 * placeholder with a bitmap snapshot holds its slot, and its original parent, index and layout
 * params are kept so the release step can put it back. Listeners hear when a zoom starts and ends.
 */
package app.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ImmersiveUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PinchZoomHelper {

    /**
     * Called through notifyZoomState at zoom start and end; ZoomListenerAdapter instances also get
     * onZoomBegan before the target leaves its parent.
     */
    public List<ZoomListener> listeners = new ArrayList<>();
    /**
     * Filled by onZoomStart on each new two-finger touch; because it is a set, repeated walks add
     * no duplicates.
     */
    public Set<View> candidateViews = new HashSet<>();
    /**
     * Held weakly; once the activity has been collected, handleTouch returns false for every
     * event.
     */
    public WeakReference<Activity> activityRef;
    /**
     * A candidate is accepted only if it is this same object; the field is set to null when a zoom
     * ends.
     */
    public View rootView;
    /**
     * Non-null from zoom setup until the release animation finishes, and this decides whether a
     * two-pointer event starts a zoom or continues one.
     */
    public View targetView;
    /**
     * Full-size backdrop behind the target in the dialog; its alpha follows the pinch ratio.
     */
    public View overlayView;
    public Dialog dialog;
    /**
     * Finger distance in pixels at zoom start, truncated to an int, and the base of the scale
     * ratio.
     */
    public double initialDistance;
    /**
     * The target's top-left in window coordinates at zoom start, which is the home position the
     * release animation returns to.
     */
    public int[] targetLocation;
    /**
     * The pivot is in the target's own coordinates: the raw first-pointer position minus
     * targetLocation.
     */
    public int pivotX = 0;
    public int pivotY = 0;
    public boolean enabled;

    /**
     * Layout params of the target inside the dialog's frame; its margins position the view and are
     * rewritten on every move and animation frame.
     */
    public FrameLayout.LayoutParams zoomLayoutParams;

    /**
     * Fills the target's slot in the original parent during a zoom and shows a snapshot, so the
     * surrounding layout does not shift.
     */
    public View placeholderView;
    /**
     * The two fingers' midpoint at zoom start; when the current midpoint moves away from it, the
     * target moves by the same amount.
     */
    public int[] initialMidPoint;

    /**
     * Set while the release animation runs, so events without two pointers cannot start a second
     * animation.
     */
    public boolean animating = false;
    /**
     * Position, params and parent are recorded before removal so the target can be put back
     * exactly.
     */
    public int originalIndex;
    public ViewGroup.LayoutParams originalLayoutParams;
    public ViewGroup parentView;

    public PinchZoomHelper(Activity activity, boolean enabled) {
        this.activityRef = new WeakReference<>(activity);
        this.enabled = enabled;
    }

    /**
     * @return 是否消耗了当前的事件
     */
    public boolean handleTouch(MotionEvent event, boolean isInterrupt) {
        // Wraps _handleTouch so that any exception is printed and the event is reported as not
        // consumed.
        try {
            return _handleTouch(event, isInterrupt);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when the event is consumed. With two pointers, the first event sets up the zoom
     * and later ones scale and move the target; any other pointer count during an active zoom
     * starts the 100 ms return animation. Returns false when the activity is gone, the helper is
     * disabled, isInterrupt is set, no candidate fits, or nothing is zoomed.
     */
    public boolean _handleTouch(MotionEvent event, boolean isInterrupt) {
        Activity activity = activityRef.get();
        if (activity == null) return false;
        if (!enabled) return false;
        if (isInterrupt) return false;
        // Exactly two pointers; three or more pointers go to the release branch.
        if (event.getPointerCount() == 2) {
            if (targetView == null) {
                //缩放开始
                onZoomStart(activity.findViewById(android.R.id.content));
                //双指位置
                MotionEvent.PointerCoords p1 = new MotionEvent.PointerCoords();
                event.getPointerCoords(0, p1);
                MotionEvent.PointerCoords p2 = new MotionEvent.PointerCoords();
                event.getPointerCoords(1, p2);
                View mZoomView = null;
                //从候选可选列表中获取当前手指落入的范围
                for (View view : candidateViews) {
                    // A candidate must be rootView itself and must not carry the action_item tag.
                    // It then qualifies only if both pointers fall inside its screen rectangle and
                    // it carries the item_insert tag; a view at (0,200) sized 1080×600 contains
                    // points with x from 0 to 1079 and y from 200 to 799.
                    if (view != rootView) continue;
                    //判断当前的窗口是否为可缩放的生效的窗口
                    if (view.getTag(R.id.action_item) != null) continue;
                    Rect bounds = new Rect();
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);//View 相对屏幕左上角的坐标
                    bounds.left = location[0];
                    bounds.top = location[1];
                    bounds.right = bounds.left + view.getWidth();
                    bounds.bottom = bounds.top + view.getHeight();
                    //两个手指是否都落入了当前的候选View内部，如果没有则无法开始缩放
                    if (bounds.contains((int) p1.x, (int) p1.y) &&
                            bounds.contains((int) p2.x, (int) p2.y)) {
                        //再获取当前的tag的来决定当前使用的
                        if (view.getTag(R.id.item_insert) != null) {
                            //找到了窗口
                            mZoomView = view;
                            break;
                        }
                    }
                }
                if (mZoomView == null) {
                    return false;//没有找到可开始拖动的范围
                } else {
                    targetView = mZoomView;
                }
                // onZoomBegan goes only to adapter listeners and runs before the view is moved;
                // onZoomStart for all listeners comes after setup.
                for (ZoomListener listener : listeners) {
                    if (listener instanceof ZoomListenerAdapter) {
                        ((ZoomListenerAdapter) listener).onZoomBegan(targetView);
                    }
                }

                // Window coordinates rather than screen coordinates, because they become margins
                // inside a full-window dialog frame.
                targetLocation = new int[2];
                mZoomView.getLocationInWindow(targetLocation);

                //初始化截屏的容器
                FrameLayout dialogRootView = new FrameLayout(mZoomView.getContext());

                overlayView = new View(mZoomView.getContext());
                overlayView.setBackgroundColor(ContextCompat.getColor(AppGlobals.context, R.color.transparent_black_light_333333));
                // Starts fully transparent, and the pinch ratio raises its alpha as the view
                // grows.
                overlayView.setAlpha(0);

                //add ShadowView
                dialogRootView.addView(overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                // Recorded before removal, because removeView shifts indices, and the view must be
                // detached before it can join the dialog's frame.
                parentView = (ViewGroup) targetView.getParent();
                originalIndex = parentView.indexOfChild(targetView);
                originalLayoutParams = targetView.getLayoutParams();

                zoomLayoutParams = new FrameLayout.LayoutParams(mZoomView.getWidth(), mZoomView.getHeight());
                zoomLayoutParams.leftMargin = targetLocation[0];
                zoomLayoutParams.topMargin = targetLocation[1];

                placeholderView = new View(activity);
                // A bitmap made from the drawing cache by createBitmap becomes the placeholder's
                // background; a null cache leaves the placeholder blank.
                targetView.setDrawingCacheEnabled(true);
                Bitmap cache = targetView.getDrawingCache();
                if (cache != null) {
                    final Bitmap bitmap = Bitmap.createBitmap(cache);
                    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                    placeholderView.setBackground(drawable);//加载一个临时View
                }
                // The placeholder is added with the target's own params before the target is
                // removed, so the parent never lays out without that slot.
                parentView.addView(placeholderView, originalLayoutParams);
                parentView.removeView(targetView);

                // Margins equal to the old window position keep the target where it was on screen
                // when the dialog opens.
                dialogRootView.addView(targetView, zoomLayoutParams);

                dialog = new Dialog(activity, R.style.Dialog_Translucent_No_Background_NoAnimation);

                dialog.addContentView(dialogRootView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();
                VdsAgent.showDialog(dialog);

                ImmersiveUtils.setStatusBarColor(dialog.getWindow(), 0);

                // After the dialog has shown, the snapshot is dropped from the placeholder and the
                // cache is turned off; the null checks skip this if the zoom has already ended.
                targetView.post(() -> {
                    if (dialog == null || targetView == null)
                        return;
                    //去掉临时View的截图
                    placeholderView.setBackground(null);
                    targetView.setDrawingCacheEnabled(false);
                });

                MotionEvent.PointerCoords p3 = new MotionEvent.PointerCoords();
                event.getPointerCoords(0, p3);
                MotionEvent.PointerCoords p4 = new MotionEvent.PointerCoords();
                event.getPointerCoords(1, p4);

                // Distance by the Pythagorean formula: fingers at (100,500) and (400,900) are 500
                // px apart.
                int distance = (int) distance(p3.x, p4.x, p3.y, p4.y);
                initialDistance = distance;
                initialMidPoint = new int[]{(int) ((p3.x + p4.x) / 2), (int) ((p3.y + p4.y) / 2)};

                //计算出pivotX/Y的值
                pivotX = (int) (event.getRawX()) - targetLocation[0];
                pivotY = (int) (event.getRawY()) - targetLocation[1];

                notifyZoomState(mZoomView, true);
                return true;
            } else {
                MotionEvent.PointerCoords p3 = new MotionEvent.PointerCoords();
                event.getPointerCoords(0, p3);
                MotionEvent.PointerCoords p4 = new MotionEvent.PointerCoords();
                event.getPointerCoords(1, p4);

                int[] mid = new int[]{(int) ((p4.x + p3.x) / 2), (int) ((p4.y + p3.y) / 2)};// 获取中点

                int distance = (int) distance(p3.x, p4.x, p3.y, p4.y);
                // Relative change in finger distance: going from 500 to 750 px gives 0.5 and a
                // scale of 1.5. Pinching closer gives a negative ratio, which is clamped below so
                // the scale never drops under 1.
                double ratio = (distance - this.initialDistance) / this.initialDistance;//有多少比率的位移

                targetView.setPivotX(pivotX);
                targetView.setPivotY(pivotY);

                double ratioX = ratio < 0 ? 0 : ratio;
                targetView.setScaleX((float) (1 + ratioX));//计算当前的缩放结果

                double ratioY = ratio < 0 ? 0 : ratio;
                targetView.setScaleY((float) (1 + ratioY));

                //根据中点的移动位置进行对应的偏移
                float shiftLeft = mid[0] - initialMidPoint[0] + targetLocation[0];
                float shiftTop = mid[1] - initialMidPoint[1] + targetLocation[1];

                // Margins follow the midpoint: moving both fingers 40 px right of the starting
                // midpoint sets leftMargin to the starting x plus 40, so the view slides with the
                // fingers.
                if (targetView != null && zoomLayoutParams != null) {
                    zoomLayoutParams.leftMargin = (int) (shiftLeft);
                    zoomLayoutParams.topMargin = (int) (shiftTop);
                    targetView.setLayoutParams(zoomLayoutParams);
                }
                // Takes the ratio without clamping, so a ratio of 0.5 gives half opacity.
                overlayView.setAlpha((float) ratio);
            }

            return true;
        } else {
            //多点触摸结束，以动画恢复缩放前的大小和位置
            if (targetView == null || animating) {
                return false;
            }
            // Start values are captured once so that each frame interpolates from where the pinch
            // left off toward scale 1 and targetLocation.
            animating = true;
            final float pScaleY = targetView.getScaleY();
            final float pScaleX = targetView.getScaleX();
            final int pBase = zoomLayoutParams.leftMargin;
            final int pTop = zoomLayoutParams.topMargin;
            final float pAlpha = overlayView.getAlpha();
            final int tLeft = targetLocation[0];
            final int tTop = targetLocation[1];

            ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);

            // A 100 ms animation from 0 to 1; each frame calls onAnimationUpdate with the captured
            // start values.
            animator.setDuration(100);
            animator.addUpdateListener(mAnim -> onAnimationUpdate(pScaleY, pScaleX, pBase, pTop, tLeft, tTop, pAlpha, mAnim));
            animator.addListener(new AnimatorListenerAdapter() {
                // Called on both cancel and end. Snaps to the final frame, tells listeners the
                // zoom ended, swaps the placeholder for the target at its original index and
                // params, posts the dialog dismissal, and resets the zoom state so the next
                // two-finger touch starts fresh.
                public void onAnimationFinish() {
                    if (targetView != null)
                        applyZoomFrame(1, pScaleY, pScaleX, pBase, pTop, tLeft, tTop);
                    notifyZoomState(targetView, false);
                    if (targetView != null) {
                        targetView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(targetView, View.VISIBLE);

                        // The target is detached from the dialog's frame first, because a view can
                        // have only one parent.
                        ViewGroup existingParent = (ViewGroup) targetView.getParent();
                        if (existingParent != null) {
                            existingParent.removeView(targetView);
                        }

                        parentView.removeView(placeholderView);
                        parentView.addView(targetView, originalIndex, originalLayoutParams);
                    }

                    if (dialog != null) {
                        dialog.getWindow();

                        // Dismissal is posted, so it runs after the view has moved back into its
                        // layout.
                        targetView.post(PinchZoomHelper.this::dismissDialog);
                    }

                    overlayView = null;
                    rootView = null;

                    if (targetView != null) {
                        targetView.invalidate();
                        targetView = null;
                    }

                    // animating is cleared last, so a new release animation can run only after all
                    // state is reset.
                    animating = false;
                    animator.removeAllListeners();
                    animator.removeAllUpdateListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    onAnimationFinish();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onAnimationFinish();
                }
            });
            animator.start();
            return true;
        }
    }

    /**
     * Interpolates one frame: frac 0 keeps the captured values and frac 1 reaches home. Overlay
     * alpha falls linearly to 0, so a start of 0.6 becomes 0.3 at frac 0.5.
     */
    public void onAnimationUpdate(float sy, float sx, int seft, int top, int x, int y, float alp, ValueAnimator anim) {
        float frac = anim.getAnimatedFraction();
        if (targetView != null) {
            applyZoomFrame(frac, sy, sx, seft, top, x, y);
        }
        if (overlayView == null) return;
        overlayView.setAlpha(alp + (frac) * (0 - alp));
    }

    /**
     * Linear interpolation, start + frac × (end − start): at frac 0.25, scale 1.8 gives 1.6, and
     * leftMargin 300 heading for x 100 gives 250.
     */
    public final void applyZoomFrame(float frac, float sy, float sx, int seft, int top, int x, int y) {
        //计算当前的实时缩放值
        float currScaleX = sx + frac * (1 - sx);
        targetView.setScaleX(currScaleX);
        float currScaleY = sy + frac * (1 - sy);
        targetView.setScaleY(currScaleY);
        //根据比率计算当前的X、Y值
        float shifLeftValue = seft + frac * (x - seft);
        float shiftTopValue = top + frac * (y - top);
        if (targetView != null && zoomLayoutParams != null) {
            zoomLayoutParams.leftMargin = (int) (shifLeftValue);
            zoomLayoutParams.topMargin = (int) (shiftTopValue);
            targetView.setLayoutParams(zoomLayoutParams);
        }
    }

    /**
     * isStart true calls onZoomStart on every listener and false calls onZoomEnd, both in list
     * order.
     */
    public final void notifyZoomState(View mZoomView, boolean isStart) {
        for (ZoomListener c : this.listeners) {
            if (isStart) c.onZoomStart(mZoomView);
            else c.onZoomEnd(mZoomView);
        }
    }

    /**
     * Both methods receive the zoomed view from notifyZoomState.
     */
    public interface ZoomListener {
        void onZoomStart(View mZoomView);

        void onZoomEnd(View mZoomView);
    }

    /**
     * Adds an optional onZoomBegan hook, called only for listeners that extend this class and
     * before the target is moved.
     */
    public static abstract class ZoomListenerAdapter implements ZoomListener {
        public void onZoomBegan(View mZoomView) {
        }
    }

    /**
     * Must only run while dialog is set; the field is nulled after dismissal.
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog = null;
    }

    /**
     * The parameters are x1, x2, y1, y2, not two points, so callers pass both x values first.
     */
    public final double distance(double x1, double x2, double y1, double y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0));
    }

    /**
     * 遍历View树，收集带有可缩放标记的View
     */
    public final void onZoomStart(View assign) {
        //检测当前的View的Tag值
        if (!(assign instanceof ViewGroup)) {
            return;//不是ViewGroup则直接返回
        }
        // Recursive depth-first walk: every descendant with an item_insert tag is added, and a
        // tagged ViewGroup is both added and searched further. A root that is not a ViewGroup adds
        // nothing.
        ViewGroup parent = (ViewGroup) assign;
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            View childAt = parent.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                //如果是Layout 检测当前的layout
                if (childAt.getTag(R.id.item_insert) != null) {
                    candidateViews.add(childAt);
                }
                onZoomStart(childAt);
            } else {
                if (childAt.getTag(R.id.item_insert) != null) {
                    candidateViews.add(childAt);
                }
            }
        }
    }

    /**
     * 为View设置标记，表示该View可以缩放
     */
    public static void onZoomEnd(View view) {
        // Any non-null tag marks the view, because handleTouch and the walk above only test for
        // non-null.
        view.setTag(R.id.item_insert, new Object());
    }

    /**
     * View回调
     */
    public interface ViewCallback {

        void onViewSelected(View view);

    }
}
