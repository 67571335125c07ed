package app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.pott.R;

import app.common.album.ConfirmCallback;
import app.util.ScreenUtils;

/**
 * The app's small dialogs: option sheets whose listed views share one click listener, and the
 * confirm dialog (a message with a cancel and a confirm button). The last shown sheet of a few
 * screens is kept in the static fields, so their click handlers can close it.
 */
public final class DialogHelper {

    public static Dialog dialog;
    public static StatusBarTintDialog statusBarDialog;
    public static Dialog progressDialog;

    private DialogHelper() {
    }

    /** Inflates the layout into a bottom sheet and hands clicks on the given views to the listener. */
    public static StatusBarTintDialog createDialog(Context context, int layoutId, int[] clickIds,
                                                   View.OnClickListener listener) {
        return createDialog(context, View.inflate(context, layoutId, null), clickIds, listener);
    }

    /** Shows the view as a bottom sheet; clicks on the given views go to the listener. */
    public static StatusBarTintDialog createDialog(Context context, View contentView, int[] clickIds,
                                                   View.OnClickListener listener) {
        if (clickIds != null && listener != null) {
            for (int id : clickIds) {
                View view = contentView.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
        return StatusBarTintDialog.createDialog(context, contentView);
    }

    /**
     * A full-screen sheet with a title, a message, cancel and confirm buttons and a dimmed
     * background (ids cancel, confirm, backgroud_click); clicks on the given views go to the listener.
     */
    public static StatusBarTintDialog createDialog(Context context, String title, String message, int[] clickIds,
                                                   View.OnClickListener listener) {
        View contentView = View.inflate(context, R.layout.dialog_title_confirm, null);
        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        ((TextView) contentView.findViewById(R.id.content)).setText(message);
        return createDialog(context, contentView, clickIds, listener);
    }

    /** Shows the view in the given style, placed at gravity. */
    public static StatusBarTintDialog showDialog(Context context, View contentView, int styleId, int gravity) {
        StatusBarTintDialog shown = StatusBarTintDialog.createDialog(context, contentView, styleId);
        if (shown.getWindow() != null) {
            shown.getWindow().setGravity(gravity);
        }
        return shown;
    }

    /** A confirm dialog without a title; empty button texts keep the default ones. */
    public static StatusBarTintDialog showConfirmDialog(Activity activity, String message, String cancelText,
                                                        String confirmText, ConfirmCallback callback) {
        return showConfirmDialog(activity, "", message, cancelText, confirmText, callback);
    }

    /**
     * A centred dialog with the title (hidden when empty), the message and two buttons: cancel closes
     * it and tells callback.cancel(), confirm closes it and tells callback.onConfirm().
     */
    public static StatusBarTintDialog showConfirmDialog(Activity activity, String title, String message,
                                                        String cancelText, String confirmText,
                                                        ConfirmCallback callback) {
        TextView[] buttons = new TextView[2];
        StatusBarTintDialog shown = showCentered(activity, title, message, cancelText, confirmText, buttons);
        buttons[0].setOnClickListener(v -> {
            shown.dismiss();
            if (callback != null) {
                callback.cancel();
            }
        });
        buttons[1].setOnClickListener(v -> onConfirmClick(callback, shown, v));
        return shown;
    }

    /** A centred message with one confirm button, which closes it and hands the click to the listener. */
    public static StatusBarTintDialog showMessageDialog(Activity activity, String message, View.OnClickListener listener) {
        TextView[] buttons = new TextView[2];
        StatusBarTintDialog shown = showCentered(activity, "", message, null, "", buttons);
        buttons[0].setVisibility(View.GONE);
        buttons[1].setOnClickListener(v -> {
            shown.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return shown;
    }

    private static StatusBarTintDialog showCentered(Activity activity, String title, String message,
                                                    String cancelText, String confirmText, TextView[] buttons) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = ScreenUtils.dpToPx(16);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = textView(activity, title, 0xFF222222);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        root.addView(textView(activity, message, 0xFF444444));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        buttons[0] = textView(activity, TextUtils.isEmpty(cancelText) ? activity.getString(R.string.cancel) : cancelText, 0xFF888888);
        buttons[1] = textView(activity, TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 0xFF1E88E5);
        row.addView(buttons[0], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(buttons[1], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(row);
        return showDialog(activity, root, R.style.CustomDialog, Gravity.CENTER);
    }

    /** A confirm button was tapped: the dialog closes, then the callback (if any) confirms. */
    public static void onConfirmClick(ConfirmCallback callback, Dialog shown, View view) {
        shown.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /** The dialog's background was tapped: it closes only when it is cancelable. */
    public static void onBackgroundClick(boolean cancelable, Dialog shown, View view) {
        if (cancelable) {
            shown.dismiss();
        }
    }

    private static TextView textView(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = ScreenUtils.dpToPx(8);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
