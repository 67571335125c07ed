// Stand-in for the vendor recorder SDK's encode/camera configuration (a data holder with the SDK's defaults).
package codec.config;

import camera.size.model.Size2;

public class EncodeConfig {
    public Size2 previewSize = new Size2(1280, 720);
    public Size2 encodeSize = new Size2(720, 1280);
    public Size2 size = previewSize;
    public int videoBitrate = 6291456;
    public int frameRate = 30;
    public boolean useHardwareEncoder = true;
    public int encodeMode;
    public int audioChannels = 1;
    public int cameraFacing = 1;
    public boolean cropEnabled;
    public float videoRatio;
    public int rotateDegree;
    public boolean enabled;
    public int mode;

    public static EncodeConfig obtain() {
        return new EncodeConfig();
    }

    public static EncodeConfig getDefault() {
        return new EncodeConfig();
    }

    public static EncodeConfig createDefault() {
        return new EncodeConfig();
    }

    public void setPreviewSize(Size2 previewSize) {
        this.previewSize = previewSize;
    }
}
