/*
 * Supplies a BitmapInput as the pipeline's source filter, creating it on first init, and keeps its
 * render size matched to the latest input size.
 */
package app.render.pipeline;

import camera.size.model.Size2;

import project.android.imageprocessing.input.BitmapInput;

/**
 * Render pipeline whose source is a bitmap input.
 */
public class BitmapRender extends RenderPipeline {
    public BitmapInput bitmapRender;
    public Size2 inputSize;

    @Override
    public void onInputSizeChanged(Size2 size) {
        this.inputSize = size;
        if (bitmapRender != null) {
            bitmapRender.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    public void init() {
        if (bitmapRender == null) {
            bitmapRender = new BitmapInput();
        }
        // The size is applied here as well because onInputSizeChanged may have run before the
        // input existed.
        if (bitmapRender != null && inputSize != null) {
            bitmapRender.setRenderSize(inputSize.width, inputSize.height);
        }
        sourceFilter = bitmapRender;
    }
}
