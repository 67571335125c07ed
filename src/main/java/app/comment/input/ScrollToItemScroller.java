/*
 * Smooth scroller that ends with the target row just above the soft keyboard instead of at a
 * standard snap position, and scrolls more slowly than the default.
 */
package app.comment.input;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import app.util.ScreenUtils;

public class ScrollToItemScroller extends LinearSmoothScroller {

    public final CommentInputController owner;

    public ScrollToItemScroller(CommentInputController owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int keyboardHeight = KeyboardUtil.getKeyboardHeight(owner.activity);
        int fakeStatusHeight = ScreenUtils.dpToPx(48.0F);
        // snapPreference is ignored. Example: box end 2000, view end 1500, keyboard 800, and 48 dp
        // converting to 144 px gives 2000 - 1500 - 800 - 144 = -444, so the row moves up 444 px.
        return boxEnd - viewEnd - keyboardHeight - fakeStatusHeight;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 40 ms per inch; at 480 dpi that is about 0.083 ms per pixel.
        return 40.0f / displayMetrics.densityDpi;
    }
}
