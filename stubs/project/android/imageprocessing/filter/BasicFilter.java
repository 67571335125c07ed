// Stand-in for the vendor GPU image-processing library's BasicFilter: passes its input texture through.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * Forwards the input texture id; the library draws a new texture.
 */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        texture_in = texture;
        textOutID = texture;
        if (source != null && (width == 0 || height == 0)) {
            width = source.getWidth();
            height = source.getHeight();
        }
        onDrawFrame();
    }
}
