// Stand-in for the vendor GPU image-processing library's screen endpoint (no GL: keeps the last texture).
package project.android.imageprocessing.output;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class ScreenEndpoint extends GLRenderer implements GLTextureInputRenderer {
    protected final FastImageProcessingPipeline pipeline;

    public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        texture_in = texture;
        onDrawFrame();
    }
}
