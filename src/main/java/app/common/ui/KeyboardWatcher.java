/*
 * Detects the soft keyboard opening and closing by watching the visible display height of one
 * activity's decor view at a time. All state is static, so only one activity and one listener are
 * watched at once. Registering a new activity first detaches the layout listener from the previous
 * decor view. Each global layout compares the new visible height with the last one and reports a
 * change of more than 200 pixels as shown or hidden.
 */
package app.common.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    public static volatile View decorView;
    /**
     * Baseline visible height; zero means none has been recorded yet.
     */
    public static int lastHeight = 0;
    public static KeyboardListener listener;

    /**
     * A null listener detaches the layout listener from the last decor view and clears the
     * stored decor view and listener.
     */
    public static void setKeyboardListener(Activity activity, KeyboardListener keyboardListener) {
        if (keyboardListener == null) {
            if (decorView != null && decorView.getViewTreeObserver() != null)
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView = null;
            listener = null;
            return;
        }
        // Creating the instance attaches the layout listener; the object itself is not kept.
        new KeyboardWatcher(activity);
        listener = keyboardListener;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);

            int thisHeight = r.height();
            System.out.println(thisHeight + "");
            // The first layout only records a baseline. For example, heights 1800 then 1100 report
            // shown with 700, and a later 1100 back to 1800 reports hidden with 700.
            if (lastHeight == 0) lastHeight = thisHeight;
            if(lastHeight == thisHeight) return;
            // A change of 200 or less leaves lastHeight as it was, so small shifts keep being
            // measured against the old baseline.
            if (lastHeight - thisHeight > 200) {
                if (listener != null)
                    listener.onKeyboardShown(lastHeight - thisHeight);//高度的变化并不等于输入法的高度？
                lastHeight = thisHeight;
            } else if (thisHeight - lastHeight > 200) {
                if (listener != null) listener.onKeyboardHidden(thisHeight - lastHeight);
                lastHeight = thisHeight;
            }
        }
    };

    public KeyboardWatcher(Activity context) {
        if (decorView != null && decorView.getViewTreeObserver() != null)
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }
}
