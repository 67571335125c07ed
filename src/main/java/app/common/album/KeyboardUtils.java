/*
 * Static helpers for the soft keyboard and for EditText input. One InputMethodManager is fetched
 * lazily and shared by every call. Delayed toggles are posted to a single main-looper Handler. Two
 * text helpers detect an at sign and block a lone space or newline.
 */
package app.common.album;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.jalnovan.main.feature.AppGlobals;

public class KeyboardUtils {

    /**
     * Guards the first assignment of inputMethodManager, so that concurrent first calls fetch the
     * service under one lock.
     */
    public static final Object lock = new Object();
    public static InputMethodManager inputMethodManager = null;
    public static Handler mainHandler;

    public static void toggleKeyboard(EditText editText, boolean showIt) {
        // The manager comes from the context of whichever EditText arrives first, and is then
        // reused for all later calls, including hideKeyboard.
        synchronized (lock) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            }
        }
        if (showIt) {
            // Focus is requested before showSoftInput because the input method only shows for the
            // view that holds focus.
            editText.setFocusable(true);
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }

        synchronized (lock) {
            if (inputMethodManager == null) {
                // Uses AppGlobals.context here, because only a plain View is given and the service
                // may not have been fetched yet.
                inputMethodManager = (InputMethodManager) AppGlobals.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            }
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toggleKeyboardDelayed(EditText editText, boolean showIt,
                                             int delay) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // delay is in milliseconds. The lambda holds editText until the post runs.
        mainHandler.postDelayed(() -> {
            toggleKeyboard(editText, showIt);
        }, delay);
    }


    public static boolean isAtSign(String text) {
        // Matches the ASCII and the full-width at sign; text must be non-null.
        return text.equalsIgnoreCase("@") || text.equalsIgnoreCase("＠");
    }

    public static void addInputFilter(EditText editText) {
        // Input whose whole source is exactly one space or one newline is replaced with an empty
        // string, and returning null accepts anything else. A paste such as "a b" passes, because
        // its source is not a lone space.
        InputFilter filter = (source, start, end,
                              dest, dstart, dend) -> source.toString().contentEquals(" ") || source.toString().contentEquals("\n") ? "" : null;
        // setFilters replaces any filters already on the field, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }
}
