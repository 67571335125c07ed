/*
 * A tip dialog configured from a DialogParams object. The constructor picks the theme; onCreate
 * inflates the tip layout, tints the status bar, sets the message and applies both cancel flags.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelrotia.pott.R;

import app.util.CommonUtils;
import app.util.ImmersiveUtils;

public class MessageDialog extends Dialog {
    public TextView messageView;

    public DialogParams params;


    public MessageDialog(Context context, DialogParams params, MessageDialogCallback callback) {
        // params must be non-null because it is read before super returns. A theme of 0, the int
        // default, falls back to the light tip theme.
        super(context, DialogParams.getTheme(params) == 0 ? R.style.h_tip_theme_light : DialogParams.getTheme(params));
        this.params = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_h_tip_dialog);

        if (getWindow() != null) {
            ImmersiveUtils.setStatusBarColor(getWindow(), CommonUtils.getColor(R.color.tip_dialog_status_bar));
        }
        messageView = findViewById(R.id.text);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(params.message)) {
            messageView.setText(params.message);
        }
        setCanceledOnTouchOutside(params.cancelOnTouchOutside);
        setCancelable(params.cancelable);
    }

    public static class DialogParams {

        public Context context;
        public int theme;

        public static int getTheme(DialogParams params) {
            return params.theme;
        }

        public boolean cancelOnTouchOutside;
        public CharSequence message;
        public boolean cancelable;

        public DialogParams(Context context) {
            this.context = context;
        }

    }

}
