/*
 * Crops an incoming texture so it fills a fixed output size without stretching. It does this by
 * pulling texture coordinates in from the edges on the axis that is too long. newTextureReady
 * records the previous filter's size, sets this filter's size (swapped on odd rotations), draws,
 * and then unlocks the previous filter's render buffer. handleSizeChange turns those sizes into an
 * adjusted coordinate buffer, and passShaderValues feeds that buffer to the shader once it exists.
 */
package app.beauty.pipeline;

import java.nio.ByteOrder;

import android.opengl.GLES20;


import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class AspectFillFilter extends BasicFilter {
    /**
     * Four vertices of two floats each. It stays null until the first handleSizeChange, and until
     * then passShaderValues uses the base class coordinates.
     */
    public FloatBuffer texCoordBuffer = null;
    public final float outputHeight;
    public final float outputWidth;
    public float inputWidth;
    public float inputHeight;
    public float cropOffset;

    public AspectFillFilter(float outputWidth, float outputHeight) {
        super();
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    @Override
    public final void handleSizeChange() {
        float[] texCoord = new float[8];
        // Rewinding first makes get copy all eight floats of the current rotation's coordinates,
        // wherever an earlier reader left the position.
        textureVertices[curRotation].position(0);
        textureVertices[curRotation].get(texCoord);
        float targetAspectRatio = outputWidth * 1.0f / outputHeight;
        float currAspectRatio = 1.0f * inputWidth / inputHeight;
        boolean cropX = targetAspectRatio < currAspectRatio;

        if (cropX) {
            // For a 1280x720 input and a 720x1280 output, the target ratio is 0.5625 and
            // cropOffset = (1280 - 720*0.5625)/2/1280 = 875/2560 ≈ 0.342. Coordinates then run
            // from 0.342 to 0.658 and keep 405 of 1280 columns, which matches 720*0.5625.
            cropOffset = (inputWidth - inputHeight * targetAspectRatio) / 2.0f / inputWidth;
        } else {
            // This branch measures with getWidth and getHeight, the sizes newTextureReady set.
            // With equal ratios, such as a 720x1280 input and output at rotation 0, the offset is
            // 0 and nothing is trimmed.
            cropOffset = (getWidth() - inputWidth / inputHeight * getHeight()) / 2.0f / getWidth();
        }

        float y = cropX ? cropOffset : 0;
        float x = cropX ? 0 : cropOffset;

        texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // On even rotations the first float of each pair moves by y and the second by x, and odd
        // rotations exchange the two. Values below 0.5 move up and the rest move down, so both
        // edges close in by the same amount.
        if (curRotation % 2 == 0) {
            texCoord[0] = texCoord[0] < 0.5 ? texCoord[0] + y : texCoord[0] - y;
            texCoord[1] = texCoord[1] < 0.5 ? texCoord[1] + x : texCoord[1] - x;
            texCoord[2] = texCoord[2] < 0.5 ? texCoord[2] + y : texCoord[2] - y;
            texCoord[3] = texCoord[3] < 0.5 ? texCoord[3] + x : texCoord[3] - x;
            texCoord[4] = texCoord[4] < 0.5 ? texCoord[4] + y : texCoord[4] - y;
            texCoord[5] = texCoord[5] < 0.5 ? texCoord[5] + x : texCoord[5] - x;
            texCoord[6] = texCoord[6] < 0.5 ? texCoord[6] + y : texCoord[6] - y;
            texCoord[7] = texCoord[7] < 0.5 ? texCoord[7] + x : texCoord[7] - x;
        } else {
            texCoord[0] = texCoord[0] < 0.5 ? texCoord[0] + x : texCoord[0] - x;
            texCoord[1] = texCoord[1] < 0.5 ? texCoord[1] + y : texCoord[1] - y;
            texCoord[2] = texCoord[2] < 0.5 ? texCoord[2] + x : texCoord[2] - x;
            texCoord[3] = texCoord[3] < 0.5 ? texCoord[3] + y : texCoord[3] - y;
            texCoord[4] = texCoord[4] < 0.5 ? texCoord[4] + x : texCoord[4] - x;
            texCoord[5] = texCoord[5] < 0.5 ? texCoord[5] + y : texCoord[5] - y;
            texCoord[6] = texCoord[6] < 0.5 ? texCoord[6] + x : texCoord[6] - x;
            texCoord[7] = texCoord[7] < 0.5 ? texCoord[7] + y : texCoord[7] - y;
        }

        texCoordBuffer.position(0);
        texCoordBuffer.put(texCoord);
        texCoordBuffer.position(0);
        super.handleSizeChange();
    }

    @Override
    public final void newTextureReady(int textureId, GLTextureOutputRenderer previousFilter, boolean newData) {
        inputWidth = previousFilter.getWidth();
        inputHeight = previousFilter.getHeight();
        // Only new frame data marks the filter dirty, but the texture and size are updated and a
        // frame is drawn either way.
        if (newData) {
            markAsDirty();
        }
        texture_in = textureId;
        setWidth((int) outputWidth);
        setHeight((int) outputHeight);
        // On odd rotations the width and height are swapped.
        if (curRotation % 2 == 1) {
            int width = previousFilter.getHeight();
            int height = previousFilter.getWidth();
            setWidth((int) outputHeight);
            setHeight((int) outputWidth);
        } else {
            int width = previousFilter.getWidth();
            int height = previousFilter.getHeight();
        }
        // Drawing comes before the unlock, so the previous filter's render buffer stays locked
        // while this filter samples it.
        onDrawFrame();
        previousFilter.unlockRenderBuffer();
    }

    @Override
    public final void passShaderValues() {
        if (texCoordBuffer != null) {
            renderVertices.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, renderVertices);
            GLES20.glEnableVertexAttribArray(positionHandle);
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
            GLES20.glUniform1i(textureHandle, 0);
        } else {
            super.passShaderValues();
        }
    }
}
