/*
 * Renders a face-region weight mask from the input frame. The shader turns each pixel's saturation
 * and lightness into a weight and shapes it with an exponential curve anchored on a reference
 * value, which it samples from the texture on unit 2. It then scales the weight by maxIntensity
 * and can blend in earlier mask values from unit 1. drawSub copies the triangle vertices and
 * texture coordinates from faceParameter into direct buffers that are reused across frames, binds
 * the three textures and draws only those triangles. initShaderHandles must run before
 * passShaderValues, and both extra renderers must be set before drawing.
 */
package app.filter.face

import android.opengl.GLES20.*
import app.render.filter.IntensityListener
import com.talvetra.doki.media.entity.FaceParameter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

/**
 * The curve maps t=(1-s)*l to exp(k*(t/m-1)), where m=scope*reference and
 * k=ln(minY)/(threshold-1). So t=m gives 1 and t=threshold*m gives minY. Example: reference 0.8
 * and scope 0.95 give m=0.76, so t=0.76 gives 1 and t=0.722 gives 0.05. After clamping, pow 0.8
 * and maxIntensity 0.7, these become 0.7 and about 0.064. With the previous mask on, the output
 * holds the blended weight in red and shifts the old r,g,b into g,b,a.
 */
const val fragmentShaderSource = "precision highp float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture0;\n" +
        "uniform sampler2D inputImageTexture1;\n" +
        "uniform sampler2D inputImageTexture2;\n" +
        "uniform float maxWidth;\n" +
        "uniform float maxHeight;\n" +
        "uniform float scope;\n" +
        "uniform float threshold;\n" +
        "uniform float maxIntensity;\n" +
        "uniform int preMaskAvailable;\n" +
        "vec3 rgb2hsl(vec3 inputColor) {\n" +
        "        vec3 color = clamp(inputColor,vec3(0.0),vec3(1.0));\n" +
        "        \n" +
        "        //Compute min and max component values\n" +
        "        float MAX = max(color.r, max(color.g, color.b));\n" +
        "        float MIN = min(color.r, min(color.g, color.b));\n" +
        "        \n" +
        "        //Make sure MAX > MIN to avoid division by zero later\n" +
        "        MAX = max(MIN + 1e-6, MAX);\n" +
        "        \n" +
        "        //Compute luminosity\n" +
        "        float l = (MIN + MAX) / 2.0;\n" +
        "        \n" +
        "        //Compute saturation\n" +
        "        float s = (l < 0.5 ? (MAX - MIN) / (MIN + MAX) : (MAX - MIN) / (2.0 - MAX - MIN));\n" +
        "        \n" +
        "        //Compute hue\n" +
        "        float h = (MAX == color.r ? (color.g - color.b) / (MAX - MIN) : (MAX == color.g ? 2.0 + (color.b - color.r) / (MAX - MIN) : 4.0 + (color.r - color.g) / (MAX - MIN)));\n" +
        "        h /= 6.0;\n" +
        "        h = (h < 0.0 ? 1.0 + h : h);\n" +
        "        \n" +
        "        return vec3(h, s, l);\n" +
        "    }\n" +
        "    void main(){\n" +
        "        const float minY = 0.05;\n" +
        "        const float maxY = 1.0;\n" +
        "        vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
        "        vec4 hsv = vec4(rgb2hsl(color.rgb), color.a);\n" +
        "        float textureValue = (1.0 - hsv.g) * hsv.b;\n" +
        "        vec2 maxValueTextureCoordinate = vec2(0.5/maxWidth, 0.5/maxHeight);\n" +
        "        float maxValue = texture2D(inputImageTexture2, maxValueTextureCoordinate).r;\n" +
        "        maxValue = maxValue * scope;\n" +
        "        float value = pow(2.71828, log(minY / maxY) / (maxValue * (threshold - 1.0)) * textureValue + log(maxY) - log(minY / maxY)/ (threshold - 1.0) );\n" +
        "        value = clamp(value, 0.0, maxY);\n" +
        "        value = pow(value, 0.8)*maxIntensity;\n" +
        "        if (preMaskAvailable > 0) {\n" +
        "            vec4 preValue = texture2D(inputImageTexture1, textureCoordinate);\n" +
        "            value = value*0.7+preValue.r*0.15+preValue.g*0.1+preValue.b*0.05;\n" +
        "            gl_FragColor = vec4(value, preValue.r, preValue.g, preValue.b);\n" +
        "            return;\n" +
        "        }\n" +
        "        gl_FragColor = vec4(value);\n" +
        "}\n\n"

class FaceFilter : BasicFilter(), IntensityListener {
    /**
     * Bound to texture unit 1 and read by the shader as inputImageTexture1. It supplies the
     * earlier mask values blended in when preMaskAvailable is above 0.
     */
    var maskTexture: GLTextureOutputRenderer? = null
    /**
     * Bound to unit 2 and read as inputImageTexture2. The shader samples only the texel at
     * (0.5/maxWidth, 0.5/maxHeight) and uses its red channel as the reference value.
     */
    var preMaskTexture: GLTextureOutputRenderer? = null
    /**
     * drawSub draws nothing while this is null. faceArray[0] holds x,y vertex pairs and
     * faceArray[1] the matching x,y texture coordinates.
     */
    var faceParameter: FaceParameter? = null
    var scopeHandle = 0
    var thresholdHandle = 0
    var maxIntensityHandle = 0
    var preMaskAvailableHandle = 0
    var maxWidthHandle = 0
    var maxHeightHandle = 0
    /**
     * Index i holds the location of inputImageTexture(i+1), so index 0 pairs with unit 1 and index
     * 1 with unit 2.
     */
    var textureHandles = IntArray(2)
    var scope = 0.95f
    var threshold = 0.95f
    var maxIntensity = 0.7f
    /**
     * Any value above 0 turns on the earlier-mask blend; 0 writes the weight to all four channels.
     */
    var preMaskAvailable = 1
    /**
     * maxWidth and maxHeight give the reference texture's size in texels. The default of 1 samples
     * the centre of a 1x1 texture.
     */
    var maxWidth = 1f
    var maxHeight = 1f
    var vertexBuffer: ByteBuffer? = null
    var vertexFloatBuffer: FloatBuffer? = null
    var texCoordBuffer: ByteBuffer? = null
    var texCoordFloatBuffer: FloatBuffer? = null

    override fun initShaderHandles() {
        super.initShaderHandles()
        for (i in textureHandles.indices) {
            textureHandles[i] = glGetUniformLocation(
                programHandle,
                "inputImageTexture" + (i + 1)
            )
        }
        scopeHandle = glGetUniformLocation(programHandle, "scope")
        thresholdHandle = glGetUniformLocation(programHandle, "threshold")
        maxIntensityHandle = glGetUniformLocation(programHandle, "maxIntensity")
        preMaskAvailableHandle = glGetUniformLocation(programHandle, "preMaskAvailable")
        maxWidthHandle = glGetUniformLocation(programHandle, "maxWidth")
        maxHeightHandle = glGetUniformLocation(programHandle, "maxHeight")
    }

    override fun onDrawFrame() {
        super.onDrawFrame()
    }

    override fun getFragmentShader(): String {
        return fragmentShaderSource
    }

    override fun drawSub() {
        // Without face data the method returns before clearing or drawing, so this call leaves the
        // target unchanged.
        if (faceParameter == null) return
        glViewport(0, 0, width, height)
        glUseProgram(programHandle)
        passShaderValues()
        glViewport(0, 0, getWidth(), getHeight())
        glClearColor(getBackgroundRed(), getBackgroundGreen(), getBackgroundBlue(), getBackgroundAlpha())
        // The target is cleared to the background colour first, so every pixel outside the face
        // triangles keeps that colour.
        glClear(GL_COLOR_BUFFER_BIT or GL_DEPTH_BUFFER_BIT)

        // Each triangle has 3 vertices of 2 floats, which is 6 floats per triangle. For example,
        // 120 floats give 20 triangles and 60 drawn vertices, and integer division drops any
        // leftover floats.
        val size: Int = faceParameter!!.faceArray!![0].size / 6
        val points: FloatArray = faceParameter!!.faceArray!![0]

        val texcoords: FloatArray = faceParameter!!.faceArray!![1]

        // The buffer is sized from the first frame and grows when a later frame passes more
        // floats than it holds.
        if (vertexBuffer == null || vertexBuffer!!.capacity() < points.size * 4) {
            vertexBuffer = ByteBuffer.allocateDirect(points.size * 4) //4个字节
        }
        vertexBuffer!!.run {
            clear()
            position(0)
            // The order is set before asFloatBuffer because the float view takes the byte order at
            // creation. Native order lets GL read the floats as they were written.
            order(ByteOrder.nativeOrder())
            // A new float view is made each frame over the whole capacity, but only the first
            // points.size floats are refreshed.
            vertexFloatBuffer = asFloatBuffer()
            vertexFloatBuffer!!.put(points)
            // The view is rewound so that glVertexAttribPointer starts at the first float rather
            // than after the copied data.
            vertexFloatBuffer!!.position(0)
            glVertexAttribPointer(
                positionHandle,
                2,
                GL_FLOAT,
                false,
                0,
                vertexFloatBuffer
            )
            glEnableVertexAttribArray(positionHandle)
        }

        // This buffer grows on the same rule as the vertex buffer but separately, because its size
        // follows the texture-coordinate array.
        if (texCoordBuffer == null || texCoordBuffer!!.capacity() < texcoords.size * 4) {
            texCoordBuffer = ByteBuffer.allocateDirect(texcoords.size * 4) //4个字节
        }
        texCoordBuffer!!.run {
            clear()
            position(0)
            order(ByteOrder.nativeOrder())
            //字节缓冲区拆分成4字节的浮点缓冲区
            texCoordFloatBuffer = asFloatBuffer()
            texCoordFloatBuffer!!.put(texcoords)
            texCoordFloatBuffer!!.position(0)
            glVertexAttribPointer(
                texCoordHandle,
                2,
                GL_FLOAT,
                false,
                0,
                texCoordFloatBuffer
            )
            glEnableVertexAttribArray(texCoordHandle)
        }

        // 3*size vertices are drawn, so faceArray[1] must hold at least 6*size floats or the
        // texture-coordinate read runs past the filled data.
        glDrawArrays(GL_TRIANGLES, 0, 3 * size)
        disableDrawArray()
    }

    override fun passShaderValues() {
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, texture_in)
        glUniform1i(textureHandle, 0)

        glActiveTexture(GL_TEXTURE1)
        // Both extra renderers are dereferenced with !!, so each must be assigned before the first
        // draw that has face data.
        glBindTexture(GL_TEXTURE_2D, maskTexture!!.getTextOutID())
        glUniform1i(textureHandles[0], 1)
        glActiveTexture(GL_TEXTURE2)
        glBindTexture(GL_TEXTURE_2D, preMaskTexture!!.getTextOutID())
        glUniform1i(textureHandles[1], 2)

        // The uniforms are pushed on every draw, so a change to these fields takes effect on the
        // next frame.
        glUniform1f(maxIntensityHandle, maxIntensity)
        glUniform1i(preMaskAvailableHandle, preMaskAvailable)
        glUniform1f(scopeHandle, scope)
        glUniform1f(thresholdHandle, threshold)
        glUniform1f(maxWidthHandle, maxWidth)
        glUniform1f(maxHeightHandle, maxHeight)
    }

    override fun setIntensity(intensity: Float) {
        // Sets the factor applied after the curve. At 0, this frame adds nothing, and only the
        // earlier mask terms remain when the blend is on.
        maxIntensity = intensity
    }
}
