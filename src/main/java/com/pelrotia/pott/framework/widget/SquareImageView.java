/*
 * An image view measured as a square, because the width spec is passed in place of the height
 * spec, so its height follows its width.
 */
package com.pelrotia.pott.framework.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    
    
    public SquareImageView(Context context) {
        super(context);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width spec of 200 px gives a 200 by 200 view, whatever height the
        // layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
    
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
