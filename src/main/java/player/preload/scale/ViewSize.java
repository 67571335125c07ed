/*
 * Stores a width and height as public ints with plain getters; ScaleMatrixHelper halves them to
 * find a center pivot.
 */
package player.preload.scale;

/**
 * 视频View Size 尺寸
 */
public final class ViewSize {
    public int width;
    public int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
