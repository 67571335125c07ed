package app.render;

/**
 * Draws each rendered frame (described by T) to its own target.
 */
public interface FrameDrawer<T> {
    void drawFrame(T info);
}
