/*
 * Holds a non-focusable popup window with a text view, along with its fixed size, margin and
 * anchor. It also keeps the x and y that FastScroller.updateThumbPosition writes and setDragging
 * reads when showing it. Measurer collects default sizes in pixels, using the anchor's display
 * density.
 */
package app.ui.fastscroll;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.momocv.R;

public class PopupInfo {
    public final View anchor;
    public final int height;
    public final int margin;
    public final PopupWindow popupWindow;
    public TextView textView;
    public final int width;
    public int x;
    public int y;

    public static class Measurer {
        public final View anchor;
        public int animationStyle = android.R.style.Animation_Dialog;
        public final float density;
        public int offset;
        public int width;
        public int height;

        /**
         * Defaults are 161 by 50 dp, with an offset of 0.
         */
        public Measurer(FastScroller fastScroller) {
            this.anchor = fastScroller.view;
            this.density = this.anchor.getContext().getResources().getDisplayMetrics().density;
            this.width = dpToPx(161);
            this.height = dpToPx(50);
            this.offset = dpToPx(0);
        }

        /**
         * Rounds half up: at density 2.75, 161 dp gives 442.75 + 0.5, which truncates to 443.
         */
        public final int dpToPx(float dp) {
            return (int) ((this.density * dp) + 0.5f);
        }
    }

    public PopupInfo(View anchor, int width, int height, int margin, int animationStyle) {
        this.anchor = anchor;
        this.width = width;
        this.height = height;
        this.margin = margin;
        View contentView = View.inflate(anchor.getContext(), R.layout.item_popup_info, null);
        this.textView = (TextView) contentView.findViewById(R.id.text);
        // The last argument, false, makes the popup not focusable.
        this.popupWindow = new PopupWindow(contentView, width, height, false);
        this.popupWindow.setAnimationStyle(animationStyle);
    }

    public boolean isShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }
}
