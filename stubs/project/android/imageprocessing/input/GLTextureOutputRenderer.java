// Stand-in for the vendor GPU image-processing library's texture source: hands its texture to its targets.
package project.android.imageprocessing.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.GLFrameBuffer;
import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class GLTextureOutputRenderer extends GLRenderer {
    public int textOutID;
    protected GLFrameBuffer glFrameBuffer = new GLFrameBuffer();
    protected List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<>();

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    public void clearTarget() {
        targets.clear();
    }

    public List<GLTextureInputRenderer> getTargets() {
        return targets;
    }

    /** Draws and passes the output texture to every target. */
    @Override
    public void onDrawFrame() {
        super.onDrawFrame();
        for (GLTextureInputRenderer target : targets) {
            target.newTextureReady(textOutID, this, true);
        }
    }

    /** Frees the output texture for the next frame once a target has read it. */
    public void unlockRenderBuffer() {
    }

    public void initFBO() {
        glFrameBuffer.create(width, height);
    }

    public void releaseFrameBuffer() {
        glFrameBuffer.release();
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseFrameBuffer();
    }

    public int getTextOutID() {
        return textOutID;
    }
}
