// Stand-in for the glcore SDK's MMCVImage: an image's pixels in the CV engine's frame format.
package com.core.glcore.cv;

import com.momocv.MMFrame;

public class MMCVImage {
    /** The frame; header names the same object. */
    public final MMFrame frame = new MMFrame();
    public final MMFrame header = frame;
    public int width;
    public int height;
    public byte[] data;

    public boolean isValid() {
        return data != null && width > 0 && height > 0;
    }

    public MMFrame getFrame() {
        return frame;
    }
}
