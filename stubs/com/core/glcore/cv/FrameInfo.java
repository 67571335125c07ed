// Stand-in for the glcore SDK's FrameInfo: a camera frame's size and orientation.
package com.core.glcore.cv;

public class FrameInfo {
    public int width;
    public int height;
    public int orientation;

    public FrameInfo() {
    }

    public FrameInfo(int width, int height, int orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
