/*
 * Provides a rotatable texture input as the pipeline source, choosing camera or surface texture
 * input by mode. Rotation, flip and input size are applied to it whenever init or updateRotation
 * runs.
 */
package app.render.pipeline;

import camera.size.model.Size2;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.RotatableInput;
import project.android.imageprocessing.input.CameraTextureInput;
import project.android.imageprocessing.input.SurfaceTextureInput;

public class RotationRender extends RenderPipeline {
    public boolean flipped;
    public int rotation;
    public RotatableInput rotationFilter; // rotation filter, allow to modify rotation
    public Size2 inputSize;
    public BasicFilter fboFilter = null;
    // 0 selects project.android.imageprocessing.input.CameraTextureInput, 1 selects project.android.imageprocessing.input.SurfaceTextureInput
    public int mode = 0;

    @Override
    public void onInputSizeChanged(Size2 size) {
        this.inputSize = size;
        if (rotationFilter != null) {
            rotationFilter.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The base teardown does not touch fboFilter, so it is released here.
        if (fboFilter != null) {
            fboFilter.destroy();
            fboFilter = null;
        }
    }

    public final void updateRotation() {
        if (rotationFilter == null) {
            return;
        }
        // When flipped, the angle is mirrored and flip mode 2 is used: rotation 90 becomes 360 -
        // 90 = 270, and rotation 0 becomes 360. Otherwise the angle passes through with flip mode
        // 1.
        if (flipped) {
            rotationFilter.setRotation(360 - rotation);
            rotationFilter.setFlipMode(2);
        } else {
            rotationFilter.setRotation(rotation);
            rotationFilter.setFlipMode(1);
        }
        if (inputSize != null) {
            rotationFilter.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    @Override
    public void init() {
        if (rotationFilter == null) {
            // A mode other than 0 or 1 leaves rotationFilter null, so sourceFilter is null and
            // start returns without wiring.
            if (mode == 0) {
                rotationFilter = new CameraTextureInput();
            } else if (mode == 1) {
                rotationFilter = new SurfaceTextureInput();
            }
        }
        updateRotation();
        sourceFilter = rotationFilter;
    }
}
