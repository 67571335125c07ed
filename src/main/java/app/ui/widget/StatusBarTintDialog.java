/*
 * A bottom-sheet Dialog whose factory methods show it at full screen width along the bottom.
 * onTouchEvent turns taps on empty parts of its full-screen root into outside touches so they
 * cancel it. When the "is_night" preference is true, show() saves the status bar colour, adds a
 * full-screen overlay in the app background colour through the WindowManager and recolours the
 * status bar. dismiss() removes the overlay and restores the colour 300 ms later.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;

import app.common.SpUtils;
import app.util.ScreenUtils;

public class StatusBarTintDialog extends Dialog {


    /**
     * Read in show() and written back by the delayed task in dismiss().
     */
    public @ColorInt
    int originalStatusBarColor;
    /**
     * Set only by a night-mode show(); while either field is null, the delayed task in dismiss()
     * does nothing.
     */
    public WindowManager windowManager;
    public View overlayView;

    public StatusBarTintDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static StatusBarTintDialog createDialog(Context context, View contentView) {
        return createDialog(context, contentView, R.style.Theme_Dialog_Bottom_MATCH);
    }

    /**
     * Returns the dialog already shown, but only when it has a window; otherwise it is returned
     * unshown.
     */
    public static StatusBarTintDialog createDialog(Context context, View contentView, int styleId) {
        StatusBarTintDialog dialog = new StatusBarTintDialog(context, styleId);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            window.setAttributes(lp);
            dialog.show();
        }

        return dialog;
    }

    /** Like createDialog, with the window placed at gravity (Gravity.CENTER, Gravity.BOTTOM...). */
    public static StatusBarTintDialog showDialog(Context context, View contentView, int gravity) {
        // createDialog has already shown the dialog, so the gravity is applied to a window that is
        // already visible.
        StatusBarTintDialog dialog = createDialog(context, contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return dialog;
    }

    /**
     * A touch no view took. The window fills the screen (not floating), so the dim around a
     * sheet's rows is its content's root: a tap there, on none of the root's shown children,
     * counts as a tap outside and closes the dialog as setCanceledOnTouchOutside(true) asks.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (event.getAction() == MotionEvent.ACTION_UP && !getWindow().isFloating() && root instanceof ViewGroup) {
            int[] at = new int[2];
            root.getLocationInWindow(at);
            Rect hit = new Rect();
            boolean onChild = false;
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                child.getHitRect(hit);
                // getHitRect gives root coordinates. Adding root's window position makes the rect
                // comparable with the event's x and y.
                hit.offset(at[0], at[1]);
                // Children that are not VISIBLE count as empty space, so a tap over a hidden child
                // still closes the dialog.
                onChild |= child.getVisibility() == View.VISIBLE && hit.contains((int) event.getX(), (int) event.getY());
            }
            if (!onChild) {
                event.setAction(MotionEvent.ACTION_OUTSIDE);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (getContext() == null) {
            return;
        }
        // The overlay and colour are reset on the main thread 300 ms after the dialog closes, not
        // immediately.
        new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (windowManager != null && overlayView != null) {
                    if (overlayView.isAttachedToWindow()) {
                        windowManager.removeView(overlayView);
                    }
                    getWindow().setStatusBarColor(originalStatusBarColor);
                }
            }
        }, 300);

    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // Saved after super.show(), so the colour captured is the one in place before the
        // night-mode change below.
        originalStatusBarColor = getWindow().getStatusBarColor();
        if (SpUtils.getDefault().preferences.getBoolean("is_night", false)) {
            // A full-screen translucent window that takes neither focus nor touches, so input goes
            // past it.
            WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.LAST_APPLICATION_WINDOW,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            overlayParams.gravity = Gravity.TOP;
            overlayParams.y = 1;
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            overlayView = new View(getContext());
            overlayView.setFitsSystemWindows(true);
            overlayView.setBackgroundColor(getContext().getResources().getColor(R.color.app_main_bg));
            windowManager.addView(overlayView, overlayParams);
            getWindow().setStatusBarColor(getContext().getResources().getColor(R.color.app_main_bg));
        }
    }
}
