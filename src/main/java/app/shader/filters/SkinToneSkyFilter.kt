/*
 * Marks pixels by comparing two blurred versions of the first input, both taken across the
 * direction given by the second input. It writes a 0/1 mask in red and copies the second input's
 * y, z and alpha through unchanged. A hue and brightness test decides which channel gets blurred,
 * and so affects which pixels are marked. The Kotlin code supplies only one_o_size, the size of
 * one texel.
 */
package app.shader.filters

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Detects "sky and trees".
 *
 * In order to detect sky and trees, we detect "non-skin", i.e. we reject skin tones.
 *
 *
 * Result: the red channel is 1.0 where sky or trees are detected and 0.0 elsewhere;
 * green and blue carry the gradient from the second input.
 */
class SkinToneSkyFilter : MultiInputFilter(2) {


    /**
     * srcRGB * YUVweights gives x as a weighted luma, and y and z as chroma terms that are 0 for
     * grey. The flag is set when the chroma angle is within 0.3 rad of 2.3, or when luma lies
     * outside 0.4..0.8; if set, red is blurred, otherwise luma. Samples step along (g.y, −g.x),
     * perpendicular to the mapped gradient g. The x and y weight sets give a narrow and a wide
     * average, each divided by 1 + 2·allE. In a flat region of value v both averages equal v, so
     * total = 3v and red becomes 1 once v ≥ about 0.267.
     */
    override fun getFragmentShader(): String = """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const mat3 YUVweights = mat3(vec3(0.2126, 0.7152, 0.0722), vec3(-0.1146, -0.3854, 0.5000), vec3(0.5000, -0.4542,-0.0458));
    const vec2 e1 = vec2(0.606530659712633, 0.950020069521666);
    const vec2 e2 = vec2(0.135335283236613, 0.81457508060567);
    const vec2 e3 = vec2(0.000001370959086, 0.250486924466708);
    const vec2 e4 = vec2(0.000000000000013, 0.037574907574797);
    const vec2 e5 = vec2(7.187781739060989e-28, 0.001646635605307);
    const vec2 e6 = vec2(1.247946462912951e-45, 0.000015498172248);
    const vec2 allE = e1 + e2 + e3 + e4 + e5 + e6;
    const vec2 normalizer = 0.5 / (allE + 0.5);    vec2 textureCoordinate = textureCoordinate;
    vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);
    vec2 gradient = texel2.yz;
    vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;
    vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;
    vec3 srcYUV = srcRGB * YUVweights;
    float chromaAngle = atan(srcYUV.z, srcYUV.y);
    bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle - 2.3) < 0.3), (srcYUV.x > 0.8), (srcYUV.x < 0.4))));
    bvec3 skyOrTrees = not(skinTone);
    float luma = (srcRGB.r * float(skinTone.x)) + (srcYUV.x * float(skyOrTrees.x));
    vec3 lumaWeights = (vec3(1.0, 0.0, 0.0) * float(skinTone.x)) + (YUVweights[0] * float(skyOrTrees.x));
    vec2 acc = vec2(luma, luma);
    vec2 dir = dirPerpen;
    vec3 pixel1;
    vec3 pixel2;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e1 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e2 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e3 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e4 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e5 * dot((pixel1 + pixel2), lumaWeights);
    dir += dirPerpen;
    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;
    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;
    acc += e6 * dot((pixel1 + pixel2), lumaWeights);
    acc *= normalizer;
    float total = (acc.x - (acc.y * 0.99)) * 300.0;
    gl_FragColor = vec4(step(0.8, total), gradient, texel2.a);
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
        // Uses one texel's width and height in texture coordinates, so each sample step moves at
        // most one texel per axis across the gradient.
        GLES20.glUniform2f(oneOSizeLocation, 1f / width, 1f / height)
    }
}
