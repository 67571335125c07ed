/*
 * Renders the pipeline's frames and, when asked, copies the drawn frame back into a Bitmap. Before
 * each frame it calls frameListener so the face data can be refreshed. After the parent class
 * draws, a pending read turns the GL pixels into an upright ARGB Bitmap and hands it to
 * saveListener.
 */
package app.imaging.beauty;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import project.android.imageprocessing.FastImageProcessingPipeline;

/**
 * 自定义渲染器，绘制后可读取画面像素
 */
public final class BeautyRenderer extends FastImageProcessingPipeline {

    /**
     * Receives the read-back Bitmap; it is called on the thread that runs onDrawFrame.
     */
    public SaveListener saveListener;

    public FrameReadyListener frameListener;

    public int viewWidth;
    public int viewHeight;

    /**
     * One-shot flag: the next onDrawFrame that sees it clears it and reads exactly one frame.
     */
    public boolean readPending = false;

    @Override
    public final void onDrawFrame(GL10 gl) {

        if (frameListener != null)
            frameListener.onBeforeFrameDraw(); // 绘制前更新人脸信息


        super.onDrawFrame(gl);

        if (readPending) {
            readPending = false;
            int size = viewWidth * viewHeight;
            int[] pixels = new int[size];
            int[] reversedPixels = new int[size];
            IntBuffer buffer = IntBuffer.wrap(pixels);
            ((Buffer) buffer).position(0);

            // GL reads rows from the bottom up, so row 0 of pixels is the bottom of the picture.
            GLES20.glReadPixels(0, 0, viewWidth, viewHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

            // 交换红蓝通道并上下翻转
            for (int i = 0, k = 0; i < viewHeight; i++, k++) {
                for (int j = 0; j < viewWidth; j++) {
                    int pvalue = pixels[i * viewWidth + j];
                    int blue = (pvalue >> 16) & 0xff;
                    int red = (pvalue << 16) & 0xff0000;
                    // Swaps bits 16–23 with bits 0–7 and keeps alpha and green, e.g. 0xAABBCCDD
                    // becomes 0xAADDCCBB; source row i is written to row viewHeight-1-i to undo
                    // the bottom-up order.
                    pvalue = (pvalue & 0xff00ff00) | red | blue;
                    reversedPixels[(viewHeight - k - 1) * viewWidth + j] = pvalue;
                }
            }

            Bitmap mozaicBitmap = Bitmap.createBitmap(reversedPixels, viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            if (saveListener != null)
                saveListener.onImageRead(mozaicBitmap); // 处理保存的 Bitmap

        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        // viewWidth and viewHeight size the read-back buffer, so they must match the surface.
        viewWidth = width;
        viewHeight = height;
    }

    public interface SaveListener {
        void onImageRead(Bitmap bitmap);
    }

    public interface FrameReadyListener {
        void onBeforeFrameDraw();
    }

}
