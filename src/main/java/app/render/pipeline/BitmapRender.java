package app.render.pipeline;

import media.base.common.geometry.Size2;

import p.a.a.h.b_2;

/**
 * Render pipeline whose source is a bitmap input.
 */
public class BitmapRender extends RenderPipeline {
    public b_2 bitmapRender;
    public Size2 inputSize;

    @Override
    public void onInputSizeChanged(Size2 size) {
        this.inputSize = size;
        if (bitmapRender != null) {
            // size must be non-null once bitmapRender exists.
            bitmapRender.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    public void init() {
        if (bitmapRender == null) {
            bitmapRender = new b_2();
        }
        // Applies a size set before init. Later sizes arrive through onInputSizeChanged.
        if (bitmapRender != null && inputSize != null) {
            bitmapRender.setRenderSize(inputSize.width, inputSize.height);
        }
        sourceFilter = bitmapRender;
    }
}
