/*
 * Blurs the first input along a path that follows the vector field in the second input, forward
 * and backward from each pixel. Seven weighted samples are taken in each direction around the
 * centre pixel. Only the colour channels are averaged; alpha comes from the centre pixel. The
 * Kotlin code looks up one_o_size after linking and sets it to one texel's size on each pass.
 */
package app.shader.filters

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Smooths the first input by following, in both directions, the vector field stored in the second input's yz channels.
 */
class PointerSmoothFilter : MultiInputFilter(2) {


    /**
     * Each step adds the field value found at the previous forward sample, and subtracts the one
     * found at the previous backward sample, so the path bends with the field instead of running
     * straight. A field of y = z = 0.5 is zero everywhere and collapses every sample onto the
     * centre. The total weight is 1 + 2·allE, and normalizer = 0.5 / (allE + 0.5) is its
     * reciprocal. With allE ≈ 6.446, normalizer ≈ 1/13.89, so a flat region of colour c sums to
     * 13.89·c and comes back as c.
     */
    override fun getFragmentShader(): String = """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const float e1 = 0.97938218133124;
    const float e2 = 0.959189457109138;
    const float e3 = 0.939413062813476;
    const float e4 = 0.920044414629323;
    const float e5 = 0.901075105721291;
    const float e6 = 0.882496902584595;
    const float e7 = 0.864301741471364;
    const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;
    const float normalizer = 0.5 / (allE + 0.5);
    vec2 textureCoordinate = textureCoordinate;
    vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;
    vec2 pointerRBack = -pointer;
    vec4 acc = texture2D(inputImageTexture0, textureCoordinate);
    vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;
    vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;
    acc.rgb += e1 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e2 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e3 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e4 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e5 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e6 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;
    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;
    ptrTexCoord = pointer * one_o_size + textureCoordinate;
    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;    acc.rgb += e7 * (texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);
    gl_FragColor = vec4(acc.rgb * normalizer, acc.a);
}
"""

    val oneOSizeUniformName = "one_o_size"

    var oneOSizeLocation: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()
        oneOSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOSizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Sets one_o_size to one texel in texture coordinates, so each field value in −1..1 moves
        // the path by at most one texel per axis per step. This must run while this filter's
        // program is in use.
        GLES20.glUniform2f(oneOSizeLocation, 1f / width, 1f / height)
    }
}
