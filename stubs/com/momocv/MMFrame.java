// Stand-in for the momocv SDK's MMFrame: one image frame handed to the CV engine.
package com.momocv;

public class MMFrame {
    public int format_;
    public int width_;
    public int height_;
    public int step_;
    public byte[] data_ptr_;
    public int data_len_;
}
