package ext.main.app.helper.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A pop-up at the top right of an activity, sized to its content; a tap outside closes it.
 */
public class PopupWindowHelper {
    public PopupWindow popupWindow;

    public static PopupWindowHelper show(Activity activity, View contentView) {
        PopupWindowHelper helper = new PopupWindowHelper();
        helper.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        helper.popupWindow.setOutsideTouchable(true);
        helper.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        return helper;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
