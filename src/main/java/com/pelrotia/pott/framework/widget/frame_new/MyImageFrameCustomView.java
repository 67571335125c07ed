package com.pelrotia.pott.framework.widget.frame_new;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.cache.loader.BitmapLoader;

/**
 * Plays a frame sequence from a BitmapLoader: each decoded frame is drawn over the whole view
 * until the next one arrives; the loader's own callback still hears every frame and the end.
 */
public class MyImageFrameCustomView extends ImageFrameCustomView {

    /** The frame on screen, or null before the first and after the last. */
    public BitmapDrawable currentFrame;

    public MyImageFrameCustomView(Context context) {
        super(context);
    }

    public MyImageFrameCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageFrameCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes the loader (releasing one held before) and starts it on the frames its mode names:
     * files, raw resources or assets.
     */
    public void setLoader(BitmapLoader loader) {
        if (frameHandler != null && frameHandler != loader) {
            frameHandler.release();
        }
        frameHandler = loader;
        final BitmapLoader.LoadCallback outer = loader.callback;
        loader.callback = new BitmapLoader.LoadCallback() {
            @Override
            public void onFrame(BitmapDrawable bitmap) {
                currentFrame = bitmap;
                invalidate();
                if (outer != null) {
                    outer.onFrame(bitmap);
                }
            }

            @Override
            public void onFinish() {
                currentFrame = null;
                invalidate();
                if (outer != null) {
                    outer.onFinish();
                }
            }
        };
        loader.loading = true;
        switch (loader.mode) {
            case 0:
                loader.sendFiles(loader.files);
                break;
            case 1:
                loader.sendResources(loader.resourceIds);
                break;
            default:
                loader.sendAssets(loader.assetNames);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BitmapDrawable frame = currentFrame;
        if (frame != null && frame.getBitmap() != null && !frame.getBitmap().isRecycled()) {
            frame.setBounds(0, 0, getWidth(), getHeight());
            frame.draw(canvas);
        }
    }
}
