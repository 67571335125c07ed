// Stand-in for the vendor GPU image-processing library's GLRenderer (no GL: keeps sizes and rotation only).
package project.android.imageprocessing;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class GLRenderer {
    protected int width;
    protected int height;
    public int curRotation;
    protected int texture_in;
    protected boolean initialized;
    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    /** The full-frame quad, and its texture coordinates for each of the four rotations. */
    protected FloatBuffer renderVertices = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    public FloatBuffer[] textureVertices = {
            floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f),
            floats(1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f),
            floats(1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f),
            floats(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)};

    private static FloatBuffer floats(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
    private final Object lockObject = new Object();

    public Object getLockObject() {
        return lockObject;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
        handleSizeChange();
    }

    public void rotateClockwise90Degrees(int times) {
        curRotation = (curRotation + times) % 4;
    }

    public void markAsDirty() {
    }

    public void handleSizeChange() {
    }

    public String getVertexShader() {
        return "";
    }

    public String getFragmentShader() {
        return "";
    }

    public void initShaderHandles() {
    }

    public void passShaderValues() {
    }

    public void drawSub() {
    }

    /** Draws one frame: there is no GL here, so only the subclass hooks run. */
    public void onDrawFrame() {
        if (!initialized) {
            initShaderHandles();
            initialized = true;
        }
        passShaderValues();
        drawSub();
    }

    public void reInitialize() {
        initialized = false;
    }

    public void destroy() {
        initialized = false;
    }

    /** The colour the frame is cleared to before drawing. */
    protected float backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha;

    public float getBackgroundRed() {
        return backgroundRed;
    }

    public float getBackgroundGreen() {
        return backgroundGreen;
    }

    public float getBackgroundBlue() {
        return backgroundBlue;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /** Turns off the vertex arrays drawSub turned on (no GL here). */
    public void disableDrawArray() {
    }
}
