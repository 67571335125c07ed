// Stand-in for AndroidTagView's tag (library not on Maven Central): a TextView with a rounded, bordered background.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final GradientDrawable background = new GradientDrawable();
    private int borderColor = 0xFF888888;
    private int borderWidth = 1;

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setGravity(Gravity.CENTER);
        int padH = (int) (10 * context.getResources().getDisplayMetrics().density);
        int padV = (int) (5 * context.getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        background.setCornerRadius(100);
        background.setColor(0x00000000);
        background.setStroke(borderWidth, borderColor);
        setBackground(background);
    }

    public String getTagText() {
        return getText().toString();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTagBorderColor(int color) {
        borderColor = color;
        background.setStroke(borderWidth, borderColor);
        invalidate();
    }

    public void setBorderWidth(float width) {
        // The width is rounded to whole pixels because GradientDrawable's stroke takes an int; the
        // library's TagView keeps it as a float, so 1.4 and 0.6 both become 1 here.
        borderWidth = Math.round(width);
        background.setStroke(borderWidth, borderColor);
        invalidate();
    }
}
