/*
 * Detects the soft keyboard by watching the visible window frame on every global layout of the
 * activity's content root, and hides or shows the callback's bar to match. The constructor
 * registers the listener at once, so the activity's content view must already be set. The callback
 * is a public field that can be assigned afterwards, and it is checked again at each change.
 */
package app.searchuser.recommend.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * <pre>
 *     desc   : 监听软键盘的显示与隐藏
 * </pre>
 */
public class KeyboardHeightListener {

    public View rootView;
    public int lastUsableHeight;

    public KeyboardHeightListener(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's own layout. Before
        // setContentView runs, getChildAt(0) is null and the next line throws.
        rootView = content.getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // This goes through the static helper, which only calls checkKeyboardHeight on
                // this instance.
                handleLayoutChange(KeyboardHeightListener.this);
            }
        });
    }

    public static void handleLayoutChange(KeyboardHeightListener observer) {
        observer.checkKeyboardHeight();
    }

    public final void checkKeyboardHeight() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        String recBot = "rec bottom>" + r.bottom + " | rec top>" + r.top;
        // The visible height is the frame's bottom minus its top, for example 1920 - 72 = 1848 px
        // with no keyboard.
        int usableHeightNow = (r.bottom - r.top);
        // The work runs only when the visible height changed, so repeated layouts at one height
        // don't toggle again. lastUsableHeight starts at 0, so the first layout always runs.
        if (usableHeightNow != lastUsableHeight) {
            int usableHeightSansKeyboard = rootView.getRootView().getHeight();
            // For example, a root of 1920 and a visible 1848 give 72, under 480, so the bar is
            // shown. With a keyboard, a visible 1000 gives 920, over 480, so the bar is hidden.
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // keyboard takes more than a quarter of the screen: treat it as shown
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                if (callback != null) {
                    // A null callback skips the toggle.
                    ViewGroup group = callback.group();
                    // GONE takes the bar out of layout, then VdsAgent is told the same visibility.
                    group.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(group, View.GONE);
                }
            } else {
                if (callback != null) {
                    ViewGroup group = callback.group();
                    group.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(group, View.VISIBLE);
                }
            }
            // This height is stored after the toggle, so the next layout is compared against it.
            lastUsableHeight = usableHeightNow;

            String readout = "usableHeightNow: " + usableHeightNow + " | usableHeightSansKeyboard:" + usableHeightSansKeyboard + " | heightDifference:" + heightDifference;
        }
    }

    public interface KeyboardHeightCallback {
        /** The bar hidden while the keyboard is shown. */
        ViewGroup group();
    }

    /**
     * This is public and never set by the constructor; assign it to have the bar toggled.
     */
    public KeyboardHeightCallback callback;
}
