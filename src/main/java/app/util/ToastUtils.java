/*
 * Shows short centered toasts through a single ToastHelper that posts every request to the main
 * thread. Within the 1500 ms window after a toast is created, new text replaces the text in the
 * existing toast view instead of creating another toast. Once the window ends, a reset message
 * clears the view, so the next text creates a fresh toast. Empty text and text equal to what is
 * currently shown are ignored.
 */
package app.util;

import android.util.Log;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.jalnovan.main.feature.AppGlobals;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.say.lib.R;

/**
 * 封装Toast通知工具类
 *
 */

public class ToastUtils {
    public static void showToast(String text) {
        ToastHelper.INSTANCE.show(text);
    }

    public static void showToastResource(@StringRes int resId) {
        // tips stays null when the resource is missing, and the handler then ignores it as empty
        // text.
        String tips = null;
        try {
            tips = AppGlobals.context.getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        ToastHelper.INSTANCE.show(tips);
    }

    public static void show(String text) {
        showToast(text);
    }

    public static void show(@StringRes int resId) {
        showToastResource(resId);
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum ToastHelper {
        @SuppressLint("StaticFieldLeak")
        INSTANCE;

        public static final String TAG = ToastHelper.class.getSimpleName();
        private static final int MSG_SHOW_TEXT_IF_NEEDED = 1;
        private static final int MSG_RESET_TOAST = 2;
        public static final int DURATION_IN_MILLISECONDS = 1500;
        /**
         * Non-null only while the latest toast is counted as showing; handleMessage sets it
         * through createToastAndShow and clears it on reset.
         */
        public TextView textView;

        public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SHOW_TEXT_IF_NEEDED) {
                    String text = (String) msg.obj;
                    // Text equal to what is already displayed is dropped, so repeating the same
                    // message neither restarts nor flashes the toast.
                    if (!TextUtils.isEmpty(text) && (textView == null || !text.equals(textView.getText()))) {
                        // The text is different. Let's update UI such that we don't have to recreate the toast.
                        if (textView == null) {
                            createToastAndShow(text);
                            // The reset is scheduled only when a toast is created, so updates do
                            // not extend the window. Text sent at 0 ms and an update at 1000 ms
                            // are both cleared by the reset at 1500 ms.
                            mainHandler.sendEmptyMessageDelayed(MSG_RESET_TOAST, DURATION_IN_MILLISECONDS);
                            Log.d("ToastUtils", "Show new toast: " + text);
                        } else {
                            textView.setText("");
                            textView.setText(text);
                            Log.d("ToastUtils", "Update toast: " + text);
                        }
                    } else {
                        Log.d("ToastUtils", "Ignore text: " + text);
                    }
                } else if (msg.what == MSG_RESET_TOAST) {
                    // The shown toast has expired, the next text creates a new one
                    textView = null;
                }
            }
        };

        public void createToastAndShow(String text) {
            // The toast uses a custom inflated view, and that view is kept in textView so later
            // text can be written into it.
            Toast toast = new Toast(AppGlobals.context);
            toast.setDuration(Toast.LENGTH_SHORT);
            textView = (TextView) LayoutInflater.from(AppGlobals.context).inflate(R.layout.toast_layout_view, null);
            textView.setText(text);
            toast.setView(textView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Also reports the shown toast to VdsAgent.
            VdsAgent.showToast(toast);
        }

        public void show(String text) {
            // Requests whose text equals this exact literal are dropped before they reach the
            // handler.
            if (TextUtils.equals("请先登录", text)) {
                return;
            }
            // Posting to the main looper lets show be called from any thread; the handler
            // processes requests in the order they arrive.
            mainHandler.obtainMessage(MSG_SHOW_TEXT_IF_NEEDED, text).sendToTarget();
        }

    }
}
