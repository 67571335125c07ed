/*
 * Moves the edit panel's views above the soft keyboard by watching layout changes of the
 * activity's content view. Each global layout pass calls adjustForKeyboard, which acts only when
 * the visible window height differs from the last one seen. The listener must be a
 * MomentEdittextPannel.KeyboardCallback and must be set before the first layout, because it is
 * cast and dereferenced without a null check.
 */
package app.camera.facetip;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.face.util.RecorderUtils;

import com.mm.recorduisdk.widget.MomentEdittextPannel;

public class KeyboardWatcher {
    public View contentView;
    public KeyboardListener listener;
    /**
     * Starts at 0, so the first layout pass always runs the adjustment.
     */
    public int lastVisibleHeight;


    public KeyboardWatcher(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        this.contentView = content.getChildAt(0);
        if (this.contentView != null && this.contentView.getViewTreeObserver() != null) {
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (KeyboardWatcher.this.contentView != null) {
                        KeyboardWatcher.this.adjustForKeyboard();
                    }

                }
            });
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.contentView.getLayoutParams();
        }

    }


    public final void adjustForKeyboard() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        if (visibleHeight != this.lastVisibleHeight) {
            int rootInvisibleHeight = this.contentView.getRootView().getHeight() / 4;
            this.contentView.requestLayout();
            MomentEdittextPannel.KeyboardCallback panelCallback = (MomentEdittextPannel.KeyboardCallback)this.listener;
            if (panelCallback.panel.getVisibility() == View.VISIBLE) {
                // Keyboard height is the screen height minus the visible frame; for example, a
                // 2000 px screen with 1200 px visible gives 800.
                int kHeight = RecorderUtils.getScreenHeight() - visibleHeight;
                // keyboard shown: lift the panel views above it
                if (kHeight > RecorderUtils.dipToPxByDisplay(100.0F)) {
                    MomentEdittextPannel pannel = panelCallback.panel;
                    ((ViewGroup.MarginLayoutParams)pannel.buttonView.getLayoutParams()).bottomMargin = kHeight;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)pannel.editView.getLayoutParams();
                    // Example: a kHeight of 800 puts the buttons 800 px up and the edit and emoji
                    // views 400 px up.
                    params.bottomMargin = kHeight >> 1;
                    ((ViewGroup.MarginLayoutParams)pannel.emojiView.getLayoutParams()).bottomMargin = params.bottomMargin;
                    pannel.requestLayout();
                } else {
                    MomentEdittextPannel pannel = panelCallback.panel;
                    ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams)pannel.buttonView.getLayoutParams();
                    ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams)pannel.editView.getLayoutParams();
                    ViewGroup.MarginLayoutParams emoParams = (ViewGroup.MarginLayoutParams)pannel.emojiView.getLayoutParams();
                    // A gap of 100 dp or less counts as no keyboard, so all three margins go back
                    // to 0.
                    emoParams.bottomMargin = 0;
                    editParams.bottomMargin = 0;
                    btnParams.bottomMargin = 0;
                    pannel.requestLayout();
                }
            }

            // This is updated even while the panel is hidden, so showing the panel without a
            // height change does not re-run the margin adjustment.
            this.lastVisibleHeight = visibleHeight;
        }
    }

    public interface KeyboardListener {

    }
}
