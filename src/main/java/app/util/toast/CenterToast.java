package app.util.toast;

import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Toast shown at screen centre. The base constructor already calls the overridden createToast, so
 * the centre gravity applies from construction.
 */
public class CenterToast extends ToastHelper{
    public CenterToast() {
        super();
    }

    public static CenterToast create(){
        CenterToast centerToast = new CenterToast();
        centerToast.createToast();
        return centerToast;
    }

    @Override
    public void createToast() {
        super.createToast();
        toast.setGravity(Gravity.CENTER, -1, 0);
    }

    @Override
    public void showToast(CharSequence text, boolean limitLen, int duration){
        // on Android 9+ a fresh toast is created for every message
        if (limitLen || Build.VERSION.SDK_INT >= 28){
            createToast();
        }

        toast.setText(text);
        // long texts get the long duration when the short one was asked for
        if (text != null && text.length() > 9 && duration == Toast.LENGTH_SHORT) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(duration);
        }
        toast.show();
        VdsAgent.showToast(toast);
    }
}
