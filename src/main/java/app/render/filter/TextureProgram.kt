/*
 * Wraps one GLES 2.0 shader program that draws 2D geometry with a set of textures. The first
 * render compiles the program from a generated vertex shader and the subclass fragment shader.
 * Each draw then calls useProgram, bindUniforms, prepareDraw (which uploads coordinates and binds
 * textures), the draw call and disableAttributes, in that order. coordinates[0] holds x,y
 * positions and coordinates[i + 1] holds texture coordinate set i, while textureIds map in order
 * to texture units. destroy clears this state and initialized, so the next render rebuilds the
 * program.
 */
package app.render.filter

import android.opengl.GLES20
import app.render.gl.GlUtils
import java.nio.FloatBuffer
import java.util.ArrayList

abstract class TextureProgram(
    textureCount: Int,
    coordCount: Int
) : RenderNode {

    open fun draw() {
        if (!isEnabled()) return
        GLES20.glUseProgram(programId)
        bindUniforms()
        prepareDraw()
        GLES20.glDrawArrays(drawMode, 0, vertexCount)
        disableAttributes()
    }

    override fun setHeight(height: Int) {
        // Ignored while sizeLocked; BasicProgramFilter calls these on every incoming texture.
        if (!sizeLocked && this.height != height) {
            this.height = height
        }
    }

    override fun isEnabled(): Boolean = true

    override fun setWidth(width: Int) {
        if (!sizeLocked && this.width != width) {
            this.width = width
        }
    }

    /**
     * Afterwards coordinates and textureIds are empty and must be added again before the next
     * draw.
     */
    override fun destroy() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId)
            programId = 0
        }
        positionAttrib = 0
        coordinates.clear()
        var i = 0
        val l = textureIds.size
        while (i < l) {
            val id = textureIds[i]
            // Only textures other than the input and output ones are deleted, and only without an input texture
            if (outputTexture != id && id != inputTexture) {
                if (inputTexture == 0) {
                    GLES20.glDeleteTextures(
                        1,
                        intArrayOf(textureIds[i]),
                        0
                    )
                    textureIds[i] = 0
                }
            }
            i++
        }
        textureIds.clear()
        initialized = false
    }

    /**
     * For coordCount 1 this declares position, inputTextureCoordinate0 and a varying
     * textureCoordinate0 copied from it, then sets gl_Position to position; a fragment shader must
     * declare matching varyings.
     */
    open fun buildVertexShader(): String {
        val sb = StringBuilder()
        sb.append("attribute vec4 ").append(positionName()).append(";\n")
        val texCoordAttribStr = StringBuilder()
        for (i in texCoordAttribs.indices) {
            texCoordAttribStr.append("attribute vec2 ${texCoordName()}$i;\n")
            texCoordAttribStr.append("varying vec2 ${textureCoordName()}$i;\n")
        }
        sb.append(texCoordAttribStr.toString())
        sb.append("void main() {\n")

        val textureCoordStr = StringBuilder()
        for (i in texCoordAttribs.indices) {
            textureCoordStr.append("  ${textureCoordName()}$i = ${texCoordName()}$i;\n")
        }
        sb.append(textureCoordStr.toString())
        sb.append("   gl_Position = ").append(positionName()).append(";\n}\n")
        return sb.toString()
    }

    abstract fun getFragmentShader(): String

    open fun bindUniforms() { }

    open fun bindVertexAttributes() {
        // Positions are read as 2 floats per vertex; GL fills the missing z and w of the vec4 with
        // 0 and 1.
        vertexBuffer = GlUtils.updateFloatBuffer(vertexBuffer, coordinates[0])
        GLES20.glVertexAttribPointer(
            positionAttrib,
            2, GLES20.GL_FLOAT, false, 0, vertexBuffer
        )
        GLES20.glEnableVertexAttribArray(positionAttrib)
        // Needs coordCount + 1 arrays in coordinates, because set i reads coordinates[i + 1]; with
        // fewer, the list access throws IndexOutOfBoundsException.
        for (i in texCoordBuffers.indices) {
            texCoordBuffers[i] = GlUtils.updateFloatBuffer(
                texCoordBuffers[i],
                coordinates[i + 1]
            )
            GLES20.glVertexAttribPointer(
                texCoordAttribs[i],
                2, GLES20.GL_FLOAT, false, 0, texCoordBuffers[i]!!
            )
            GLES20.glEnableVertexAttribArray(texCoordAttribs[i])
        }
    }

    open fun locateAttributes() {
        // These locations are the ones bindVertexAttributes and prepareDraw use; a name absent
        // from the shader gives -1.
        positionAttrib = GLES20.glGetAttribLocation(programId, positionName())
        for (i in textureUniforms.indices) {
            textureUniforms[i] = GLES20.glGetUniformLocation(
                programId, "${imageTextureName()}$i"
            )
        }
        for (i in texCoordAttribs.indices) {
            texCoordAttribs[i] = GLES20.glGetAttribLocation(
                programId, "${texCoordName()}$i"
            )
        }
    }

    open fun prepareDraw() {
        // Eight floats give a vertexCount of 4, for example a quad drawn as a triangle strip.
        vertexCount = coordinates[0].size / 2
        if (coordinates.isNotEmpty()) {
            bindVertexAttributes()
        }
        if (textureIds.isNotEmpty()) {
            // Texture i goes to unit i with uniform textureUniforms[i], so textureIds must not
            // hold more entries than textureCount.
            for (i in 0 until textureIds.size) {
                GlUtils.bindTexture(
                    i,
                    textureUniforms[i],
                    textureIds[i]
                )
            }
        }
    }

    fun addCoordinates(coord: FloatArray) {
        // FloatArray equality is by reference, so a different array with equal contents is still
        // added; the order of adding decides which array is positions.
        if (!coordinates.contains(coord)) {
            coordinates.add(coord)
        }
    }

    fun addTexture(id: Int) {
        // Ids are compared by value, so an id already present is not added again.
        if (!textureIds.contains(id)) {
            textureIds.add(id)
        }
    }

    open fun disableAttributes() {
        GLES20.glDisableVertexAttribArray(positionAttrib)
        for (i in 0 until texCoordAttribs.size) {
            // Entries at or below zero, including -1 for an attribute not found, are skipped.
            if (texCoordAttribs[i] > 0) {
                GLES20.glDisableVertexAttribArray(texCoordAttribs[i])
            }
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    fun render() {
        if (!initialized) {
            programId = GlUtils.createProgram(
                buildVertexShader(), getFragmentShader()
            )
            GLES20.glBindAttribLocation(programId, 0, positionName())
            // Texture coordinate set i is bound to attribute location i + 1, while position is
            // bound to 0.
            for (i in texCoordAttribs.indices) {
                GLES20.glBindAttribLocation(
                    programId, i + 1, "${texCoordName()}$i"
                )
            }
            locateAttributes()
            initialized = true
        }
        draw()
    }

    var initialized = false
    var programId = 0
    var positionAttrib = 0

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    // Prevents setWidth/setHeight from changing the size
    var sizeLocked = false

    // When set, the filter's input texture is assigned to inputTexture
    var usesInputTexture = false

    /**
     * destroy never deletes these two; BasicProgramFilter.setInputTextures sets them.
     */
    var inputTexture = 0
    var outputTexture = 0
    /**
     * BasicProgramFilter switches its overlay program to GL_TRIANGLE_STRIP.
     */
    var drawMode = GLES20.GL_TRIANGLES
    var vertexBuffer: FloatBuffer? = null
    var texCoordBuffers = arrayOfNulls<FloatBuffer>(coordCount)
    var vertexCount = 0
    var texCoordAttribs = IntArray(coordCount)
    var coordinates = ArrayList<FloatArray>(coordCount)
    /**
     * One uniform slot per texture, which caps how many textureIds prepareDraw can bind.
     */
    var textureUniforms = IntArray(textureCount)
    var textureIds = ArrayList<Int>(textureCount)

    companion object {
        private const val POSITION_ATTR = "position"
        private const val TEX_COORD_ATTR = "inputTextureCoordinate"
        private const val IMAGE_TEXTURE_ATTR = "inputImageTexture"
        private const val TEXTURE_COORD_ATTR = "textureCoordinate"

        // The generated vertex shader and the subclass fragment shaders share these names;
        // renaming one breaks the location lookups.
        fun positionName(): String {
            return POSITION_ATTR
        }
        fun texCoordName(): String {
            return TEX_COORD_ATTR
        }
        fun imageTextureName(): String {
            return IMAGE_TEXTURE_ATTR
        }
        fun textureCoordName(): String {
            return TEXTURE_COORD_ATTR
        }
    }
}
