/*
 * Feeds the pipeline from an OesFilter. init sets its rotation and size, and each render pushes
 * the current texture id and SurfaceTexture transform matrix into it before the base render.
 */
package app.render.pipeline;

import android.graphics.SurfaceTexture;

import camera.size.model.Size2;

import media.imagemovie.core.filter.OesFilter;

/**
 * Render pipeline whose source is an OES texture fed by a SurfaceTexture.
 */
public class SurfaceTextureRender extends RenderPipeline {
    public OesFilter oesFilter;
    public Size2 inputSize;
    public int rotation;
    public int textureId;
    public SurfaceTexture surfaceTexture2;
    public float[] transformMatrix;

    @Override
    public void init() {
        if (oesFilter == null) {
            oesFilter = new OesFilter();
        }

        if (rotation != 0) {
            // Rotation is reset first, then (360 - rotation) / 90 clockwise quarter turns are
            // applied: 90 gives 3, 180 gives 2 and 270 gives 1. Integer division rounds other
            // angles down.
            oesFilter.curRotation = 0;
            oesFilter.rotateClockwise90Degrees((360 - rotation) / 90);
        }

        if (oesFilter != null && inputSize != null) {
            oesFilter.setRenderSize(inputSize.width, inputSize.height);
        }

        sourceFilter = oesFilter;
    }

    @Override
    public void render() {
        if (oesFilter != null) {
            oesFilter.textureId = textureId;
            if (transformMatrix == null) {
                // The 16-float (4x4) matrix is allocated once and refilled each frame;
                // surfaceTexture2 must be set by this point.
                transformMatrix = new float[16];
            }
            surfaceTexture2.getTransformMatrix(transformMatrix);

            oesFilter.setTransformMatrix(transformMatrix);
        }

        super.render();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (oesFilter != null) {
            oesFilter.destroy();
            oesFilter = null;
        }
        // Cleared so that a later render allocates a fresh matrix.
        transformMatrix = null;
    }

    @Override
    public void onInputSizeChanged(Size2 size) {
        inputSize = size;
        if (oesFilter != null) {
            oesFilter.setRenderSize(inputSize.width, inputSize.height);
        }
    }
}
