package app.render.pipeline;

import media.base.common.geometry.Size2;

import p.a.a.f.b_2;
import p.a.a.h.d_2;
import p.a.a.h.e_2;
import p.a.a.h.f_2;

public class RotationRender extends RenderPipeline {
    public boolean flipped;
    public int rotation;
    public d_2 rotationFilter; // rotation filter, allow to modify rotation
    public Size2 inputSize;
    public b_2 fboFilter = null;
    // 0 selects p.a.a.h.e_2, 1 selects p.a.a.h.f_2
    public int mode = 0;

    @Override
    public void onInputSizeChanged(Size2 size) {
        this.inputSize = size;
        if (rotationFilter != null) {
            rotationFilter.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    /**
     * fboFilter is not covered by the base destroy, so it is released here after it.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (fboFilter != null) {
            fboFilter.destroy();
            fboFilter = null;
        }
    }

    /**
     * Flipped input turns the other way, so rotation 90 becomes 270, paired with b(2) instead of
     * b(1).
     */
    public final void updateRotation() {
        if (rotationFilter == null) {
            return;
        }
        if (flipped) {
            rotationFilter.a(360 - rotation);
            rotationFilter.b(2);
        } else {
            rotationFilter.a(rotation);
            rotationFilter.b(1);
        }
        if (inputSize != null) {
            rotationFilter.setRenderSize(inputSize.width, inputSize.height);
        }
    }

    @Override
    public void init() {
        if (rotationFilter == null) {
            // Any other mode leaves rotationFilter null, so sourceFilter stays null and start()
            // links nothing.
            if (mode == 0) {
                rotationFilter = new e_2();
            } else if (mode == 1) {
                rotationFilter = new f_2();
            }
        }
        updateRotation();
        sourceFilter = rotationFilter;
    }
}
