package recorder.ui.util;

import android.view.View;

/**
 * The slide-out-to-top listener: hides the view at the end and disables it when asked.
 */
public class HideAndDisableAnimationListener extends HideAnimationListener {
    public HideAndDisableAnimationListener(boolean disableOnHidden, View view) {
        super(disableOnHidden, view);
    }
}
