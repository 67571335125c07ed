/*
 * A plain View that holds a BitmapLoader assigned from outside and releases it when the view is
 * detached from its window.
 */
package com.pelrotia.pott.framework.widget.frame_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.cache.loader.BitmapLoader;

public class ImageFrameCustomView extends View {

    /**
     * Assigned directly by callers and may stay null, which getImageFrameHandler returns as is and
     * onDetachedFromWindow skips.
     */
    public BitmapLoader frameHandler;

    public ImageFrameCustomView(Context context) {
        super(context);
    }

    public ImageFrameCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageFrameCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public BitmapLoader getImageFrameHandler(){
        return frameHandler;
    }

    @Override
    public void onDetachedFromWindow() {
        if (frameHandler!=null){
            // The field is not cleared after release, so it still refers to the same loader if the
            // view is attached again.
            frameHandler.release();
        }
        super.onDetachedFromWindow();
    }
}
