/*
 * Forwards clicks on the first custom auth page view to the listener of the list's first wrapper
 * after reporting the click through VdsAgent, doing nothing when that listener is null. Only the
 * list is stored.
 */
package app.velvotro;

import android.view.View;

import com.galravan.authbase.UIConfig;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ExtendViewListener1 implements View.OnClickListener {
    public final List wrappers;

    public ExtendViewListener1(CtccAuthManager manager, List list) {
        wrappers = list;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (((UIConfig.CustomViewWrapper)wrappers.get(0)).listener != null) {
            ((UIConfig.CustomViewWrapper)wrappers.get(0)).listener.onClick();
        }

    }
}
