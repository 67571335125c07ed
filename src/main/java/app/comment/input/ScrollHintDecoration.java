/*
 * Recycler decoration that, on each draw pass, tells selectCallback whether the first visible
 * child's bottom lies at least 60dp below the list's bottom edge. It reports 1 when it does and 2
 * otherwise. Nothing is reported while the adapter is missing or empty or there is no child. The
 * paints are set up once in the constructor, so later changes to threshold or highlightColor do
 * not change textPaint.
 */
package app.comment.input;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;

public class ScrollHintDecoration extends RecyclerView.ItemDecoration {

    @ColorInt
    public int highlightColor = Color.WHITE;

    public int threshold = 50;
    public Paint linePaint;
    public TextPaint textPaint;
    public Utils.Callback<Integer> selectCallback;


    public ScrollHintDecoration() {
        linePaint = new Paint();
        linePaint.setColor(Color.BLUE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(threshold);
        textPaint.setColor(highlightColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        ScreenUtils.dpToPx(50.0F);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent == null || parent.getAdapter() == null) {
            return;
        }

        if (parent.getAdapter().getItemCount() <= 0) {
            return;
        }

        int lastPosition = parent.getChildCount() - 1;

        final View firstChild = parent.getChildAt(0);
        View lastChild = parent.getChildAt(lastPosition);
        if (firstChild == null) {
            return;
        }

        // E.g. if 60dp is 180px, a first child bottom of 1200 and a list height of 1000 give 1020
        // >= 1000, so 1 is reported.
        boolean showOriginTag = firstChild.getBottom() - ScreenUtils.dpToPx(60.0F) >= parent.getHeight();

        // selectCallback must be set before the first draw, since every pass that gets this far
        // calls it.
        if (showOriginTag) {
            selectCallback.onResult(1);
            String info = "bottom: " + firstChild.getBottom() + " height: " + parent.getHeight();
        } else {
            selectCallback.onResult(2);
        }
    }
}
