/*
 * Two-input filter that merges an incoming frame with a GL texture uploaded from bitmap. Where the
 * bitmap pixel has alpha above zero the frame shows through; elsewhere the bitmap pixel is output.
 * The texture is created on the first frame and recreated whenever textureDirty is set. It is
 * deleted on releaseFrameBuffer and destroy. Callers set bitmap and textureDirty under
 * getLockObject, as CanvasFilterGroup does.
 */
package app.beauty.pipeline;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

public final class CanvasOverlayFilter extends MultiInputFilter {
  public int textureId;
  public boolean textureDirty;
  public Bitmap bitmap;

  public CanvasOverlayFilter() {
    super(2);
  }

  /**
   * Destroy also recycles the bitmap, so the filter owns the Bitmap it was given and it must not
   * be drawn elsewhere afterwards.
   */
  @Override public void destroy() {
    super.destroy();
    if (textureId != 0) {
      int[] deleter = {textureId};
      GLES20.glDeleteTextures(1, deleter, 0);
      textureId = 0;
    }
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  /**
   * The canvas is sampled with y flipped, so an output point at y 0.25 reads the canvas at y 0.75.
   */
  @Override public String getFragmentShader() {
    return "" +
        " precision lowp float;\n" +
        "uniform sampler2D inputImageTexture0;\n" +
        "uniform sampler2D inputImageTexture1;\n" +
        "varying vec2 textureCoordinate;\n" +
        " \n" +
        " void main() {\n" +
        "  vec2 textCood = textureCoordinate;" +
        "  vec2 textCanvas = vec2(textCood.x,1.0 - textCood.y);" +
        "     vec4 originalImage = texture2D(inputImageTexture0, textCood);\n" +
        "     vec4 canvasImage = texture2D(inputImageTexture1,textCanvas);\n" +
        "     \n" +
        "     if (canvasImage.a > 0.0) {\n" +
        "         gl_FragColor = originalImage;\n" +
        "     } else {\n" +
        "         gl_FragColor = canvasImage;\n" +
        "     }\n" +
        " }\n";
  }

  @Override public void newTextureReady(int texture, project.android.imageprocessing.input.GLTextureOutputRenderer filter, boolean invalidate) {

    // The incoming source is always location 0, the canvas texture (this) location 1.
    if (filterLocations.size() < 2 || !filter.equals(filterLocations.get(0))) {
      // The mapping is rebuilt only when fewer than two locations exist or a different sender
      // comes first, so a steady sender causes no rework.
      clearRegisteredFilterLocations();
      registerFilterLocation(filter, 0);
      registerFilterLocation(this, 1);
    }

    // The old texture is deleted before the upload, so after each bitmap change only one canvas
    // texture stays allocated.
    if (textureId == 0 || textureDirty) {
      if (textureId != 0) {
        int[] deleter = {textureId};
        GLES20.glDeleteTextures(1, deleter, 0);
        textureId = 0;
      }
      textureId = project.android.imageprocessing.helper.TextureUtil.loadTexture(bitmap);
      textureDirty = false;
    }

    // The canvas texture is handed in first as its own input, so the sender's frame is the call
    // that completes the pair.
    super.newTextureReady(textureId, this, invalidate);
    super.newTextureReady(texture, filter, invalidate);
  }

  /**
   * This drops the canvas texture along with the frame buffer; textureId 0 makes the next frame
   * upload from bitmap again.
   */
  @Override public void releaseFrameBuffer() {
    super.releaseFrameBuffer();
    if (textureId != 0) {
      int[] deleter = {textureId};
      GLES20.glDeleteTextures(1, deleter, 0);
      textureId = 0;
    }
  }
}
