/*
 * Smooths the first input along a per-pixel direction read from the second input. Each neighbour's
 * weight drops as its colour moves away from the centre pixel's colour, so colour edges stay
 * sharp. The centre pixel counts with weight 1, so the divisor norm is never below 1 and cannot be
 * zero. Alpha is copied unchanged from the first input. The Kotlin code supplies only the
 * one_o_size uniform: initShaderHandles looks up its location and passShaderValues sets it to the
 * size of one texel, so the lookup has to happen before any pass uploads values.
 */
package app.shader.filters

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Edge-preserving blur along the gradient direction read from the second input's yz channels.
 */
class BilateralGradientFilter : MultiInputFilter(2) {


    /**
     * Each sample's weight is its step weight (e1 to e13, which shrink with distance) times
     * exp(|sample − centre|² × colorCoeff). colorCoeff is negative, so an identical colour gets 1
     * and a difference of 0.1 in one channel gets exp(−0.425) ≈ 0.65. The step is the second
     * input's y and z mapped from 0..1 to −1..1 and scaled by one_o_size, so it is at most one
     * texel per axis, and the thirteenth sample lies up to 13 texels away. If y = z = 0.5, the
     * step is zero, every sample equals the centre and the output equals the input.
     */
    override fun getFragmentShader(): String = """precision highp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
varying vec2 textureCoordinate;
uniform vec2 one_o_size;
void main() {
    const float e1 = 0.988271401356241;
    const float e2 = 0.953904530959261;
    const float e3 = 0.899261605216507;
    const float e4 = 0.827979618991254;
    const float e5 = 0.744570281260627;
    const float e6 = 0.653949489164821;
    const float e7 = 0.560964228020487;
    const float e8 = 0.469979144541389;
    const float e9 = 0.384569166460331;
    const float e10 = 0.307342621490961;
    const float e11 = 0.239896315301889;
    const float e12 = 0.182884466374303;
    const float e13 = 0.136170338566515;
    const float colorCoeff = -42.504097990103618;    vec2 textureCoordinate = textureCoordinate;
    vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).yz;
    gradient = (gradient * 2.0 - 1.0) * one_o_size;
    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);
    vec3 current = texel.rgb;
    vec3 acc = current;
    vec2 gradientAcc = gradient;
    vec3 rightCur;
    vec3 leftCur;
    float norm = 1.0;
    vec3 right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    vec3 left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    float coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    float coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e1 * (coeffr + coeffl);
    acc += e1 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e2 * (coeffr + coeffl);
    acc += e2 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e3 * (coeffr + coeffl);
    acc += e3 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e4 * (coeffr + coeffl);
    acc += e4 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e5 * (coeffr + coeffl);
    acc += e5 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e6 * (coeffr + coeffl);
    acc += e6 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e7 * (coeffr + coeffl);
    acc += e7 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e8 * (coeffr + coeffl);
    acc += e8 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e9 * (coeffr + coeffl);
    acc += e9 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e10 * (coeffr + coeffl);
    acc += e10 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e11 * (coeffr + coeffl);
    acc += e11 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e12 * (coeffr + coeffl);
    acc += e12 * (coeffr * right + coeffl * left);
    gradientAcc += gradient;
    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;
    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;
    rightCur = right - current;
    leftCur = left - current;
    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);
    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);
    norm += e13 * (coeffr + coeffl);
    acc += e13 * (coeffr * right + coeffl * left);
    gl_FragColor = vec4(acc / norm, texel.a);
}
"""

    /**
     * Has to match the uniform name declared in the fragment shader text. If the two differ,
     * glGetUniformLocation returns −1 and the upload is silently ignored. one_o_size then stays at
     * its linked default of zero, and the filter passes the image through unchanged.
     */
    val oneOSizeUniformName = "one_o_size"

    /**
     * Holds 0 until initShaderHandles runs. Location 0 can belong to another uniform in the
     * program, so calling passShaderValues first would aim the upload at whatever uniform has
     * location 0.
     */
    var oneOSizeLocation: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()
        // The lookup reads programHandle, which must name a linked program by this point. Uniform
        // locations are fixed at link time, so looking the location up once here serves every
        // later pass.
        oneOSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOSizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // glUniform2f writes to the program currently in use, so this must run while this filter's
        // program is bound. The values are one texel's width and height in texture coordinates:
        // for a 1080 × 720 target, about 0.000926 and 0.001389. A width or height of 0 gives Float
        // infinity rather than an exception.
        GLES20.glUniform2f(oneOSizeLocation, 1f / width, 1f / height)
    }
}
