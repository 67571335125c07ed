// Stand-in for the vendor GPU image-processing library's GLRenderer (no GL: keeps sizes and rotation only).
package project.android.imageprocessing;

public abstract class GLRenderer {
    protected int width;
    protected int height;
    protected int curRotation;
    protected int texture_in;
    protected boolean initialized;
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
}
