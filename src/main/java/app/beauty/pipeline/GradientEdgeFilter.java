/*
 * Two-input filter that always draws at the target size given to the constructor. Input 1 is
 * scaled into a middle band, and the two margins are filled from input 0 sampled at blurred mipmap
 * levels. handleSizeChange compares aspect ratios to decide whether the margins run top and bottom
 * (isFixWidth) or left and right, and what fraction offset each covers. passShaderValues sends
 * these values with grad and the resolution as uniforms. newTextureReady stores each input's
 * texture and draws once both have arrived.
 */
package app.beauty.pipeline;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * 原图象居中输出, 上下或左右两侧用模糊的图象填充
 */
public final class GradientEdgeFilter extends MultiInputFilter {
  public int gradHandle;
  public int resolutionHandle;
  public int fixWidthHandle;
  public int offsetHandle;

  /**
   * offset is the fraction of output height (margins top and bottom) or width (margins left and
   * right) taken by each margin.
   */
  public boolean isFixWidth;
  public float offset;
  public float imageWidth;
  public float imageHeight;

  /**
   * Mipmap bias for the margin lookups; each extra level halves resolution, so larger values blur
   * more.
   */
  public float grad = 5.5f;

  public final float targetWidth;
  public final float targetHeight;

  public GradientEdgeFilter(int targetWidth, int targetHeight) {
    super(2);
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
  }

  /**
   * Example: a 1280x720 image into a 720x1280 output gives 1.778 > 0.5625, so isFixWidth is true,
   * and offset = (1280 - 720/1280*720)/2/1280 = 875/2560, about 0.342 per margin.
   */
  @Override public void handleSizeChange() {
    super.handleSizeChange();
    float targetRatio = getWidth() * 1.0f / getHeight();
    float videoRatio = imageWidth * 1.0f / imageHeight;
    isFixWidth = videoRatio > targetRatio;
    if (isFixWidth) {
      offset = (getHeight() - imageHeight / imageWidth * getWidth()) / 2.0f / getHeight();
    } else {
      offset = (getWidth() - videoRatio * getHeight()) / 2.0f / getWidth();
    }
  }

  @Override public void initShaderHandles() {
    super.initShaderHandles();
    gradHandle = GLES20.glGetUniformLocation(programHandle, "grad");
    resolutionHandle = GLES20.glGetUniformLocation(programHandle, "iResolution");
    offsetHandle = GLES20.glGetUniformLocation(programHandle, "offset");
    fixWidthHandle = GLES20.glGetUniformLocation(programHandle, "isFixWidth");
  }

  @Override public void newTextureReady(int texture, project.android.imageprocessing.input.GLTextureOutputRenderer source, boolean forceProcess) {
    // The size comes from whichever input called last.
    imageWidth = source.getWidth();
    imageHeight = source.getHeight();
    if (!texturesReceived.contains(source)) {
      texturesReceived.add(source);
      if (forceProcess) {
        markAsDirty();
      }
    }

    // Location 0 is the blurred margin source (texture_in) and location 1 is the centred image,
    // matching inputImageTexture0 and 1.
    int index = filterLocations.lastIndexOf(source);

    if (index == 0) {
      texture_in = texture;
    } else {
      this.texture[index - 1] = texture;
    }

    // Draw at the target size once both inputs have arrived.
    if (texturesReceived.size() == 2) {
      // The size is forced to the target just before drawing, so the output never follows the
      // input size.
      setWidth((int) targetWidth);
      setHeight((int) targetHeight);
      onDrawFrame();
      // Clearing the set lets the next pair of frames trigger the next draw.
      texturesReceived.clear();
    }
  }

  @Override public void passShaderValues() {
    // Input 0 gets trilinear filtering and a fresh mip chain every frame, which the biased lookups
    // in the margins rely on; clamping keeps edge texels from wrapping around.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
        GLES20.GL_LINEAR);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
        GLES20.GL_LINEAR_MIPMAP_LINEAR);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

    super.passShaderValues();

    GLES20.glUniform1i(fixWidthHandle, isFixWidth ? 1 : 0);
    GLES20.glUniform1f(gradHandle, grad);
    GLES20.glUniform1f(offsetHandle, offset);
    GLES20.glUniform2f(resolutionHandle, getWidth(), getHeight());
  }

  /**
   * In the middle band the coordinate is stretched back to 0–1: with offset 0.342, uv 0.342 maps
   * to 0 and 0.5 stays 0.5. Top and bottom margins mix three mip levels, while side margins read
   * one level at grad.
   */
  @Override public String getFragmentShader() {
    return ""
        + "precision highp float;\n"
        + "uniform sampler2D inputImageTexture0;\n"
        + "uniform sampler2D inputImageTexture1;\n"
        + "varying vec2 textureCoordinate;\n"
        + "  uniform float grad;\n"
        + "  uniform int isFixWidth;\n"
        + " uniform highp vec2  iResolution ;\n"
        + "  uniform float offset;\n"
        + "void main(){\n"
        + "       float offset = offset;\n"
        + "       vec2 uv = textureCoordinate;\n"
        + "  if(isFixWidth==1){\n"
        + "    if((uv.y >= 1.0-offset) || ( uv.y <= offset )){\n"
        + "vec4 level1 = texture2D(inputImageTexture0,uv,grad);"
        + "vec4 level2 = texture2D(inputImageTexture0,uv,grad+1.0);"
        + "vec4 level3 = texture2D(inputImageTexture0,uv,grad+2.0);"
        + "vec4 level4 = texture2D(inputImageTexture0,uv,grad+3.0);"
        + "       gl_FragColor = level3 * 0.483 + level2 * 0.271 + level1 * 0.146;\n"
        + "     }\n"
        + "    else{\n"
        + "       uv.y = (uv.y-offset)*(1.0/(1.0-2.0*offset));\n"
        + "       gl_FragColor = texture2D(inputImageTexture1,uv);\n"
        + "     }\n"
        + "  }\n"
        + "  else{\n"
        + "    if((uv.x >= 1.0-offset) || ( uv.x <= offset )){\n"
        + "       gl_FragColor = texture2D(inputImageTexture0,uv,grad);\n"
        + "     }\n"
        + "    else{\n"
        + "       uv.x = (uv.x-offset)*(1.0/(1.0-2.0*offset));\n"
        + "       gl_FragColor = texture2D(inputImageTexture1,uv);\n"
        + "     }\n"
        + "  }\n"
        + "}\n";
  }
}
