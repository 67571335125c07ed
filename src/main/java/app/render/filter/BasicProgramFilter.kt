/*
 * Renders a list of TextureProgram and RenderGroup nodes inside the BasicFilter draw step.
 * newTextureReady pushes the incoming texture's size to every program, and with useOverlay to
 * overlayProgram too, before handing on to the base class. drawSub draws each enabled node in list
 * order. With useOverlay, each program draws into frameBuffer, cleared to transparent, and
 * overlayProgram then blends that texture onto glFrameBuffer; otherwise programs render straight
 * into whatever target is bound. Within this class the programs list is read or changed only while
 * holding lock.
 */
package app.render.filter

import android.opengl.GLES20
import app.render.program.NormalOverlayProgram
import project.android.imageprocessing.GLFrameBuffer
import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

abstract class BasicProgramFilter(val useOverlay: Boolean) : BasicFilter() {

    constructor() : this(false)

    /**
     * Built on first access only, and destroy touches it only when useOverlay is set, so a filter
     * without overlay never constructs it.
     */
    val overlayProgram by lazy { NormalOverlayProgram() }

    /**
     * Intermediate target that each program draws into in overlay mode before its texture is
     * blended onto glFrameBuffer; initFBO replaces it and destroy releases it.
     */
    var frameBuffer: GLFrameBuffer? = null

    /**
     * addProgram, clearPrograms, drawSub and newTextureReady all synchronize on this object.
     */
    var lock = Any()

    var programs: MutableList<RenderNode> = ArrayList()

    fun addProgram(program: TextureProgram) {
        val msg = "[BasicProgramFilter addProgram] add program into list (${program.javaClass.name}"
        synchronized(lock) {
            // Duplicates are found by equals, so adding the same program twice leaves one entry
            // and it is drawn once per frame.
            if (!programs.contains(program)) {
                programs.add(program)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        // Each program's destroy runs under the lock before the list is emptied.
        clearPrograms()
        if (useOverlay) {
            overlayProgram.destroy()
        }
        frameBuffer?.let {
            it.release()
            frameBuffer = null
        }
    }

    override fun drawSub() {
        super.drawSub()
        // Subclass hook; returning false skips all drawing for this frame.
        if (!shouldDraw()) {
            return
        }

        if (!useOverlay) {
            // When useOverlay is false, a frame buffer is created on the first draw that has a
            // nonzero size; a zero width or height skips the whole frame.
            if (frameBuffer == null || frameBuffer!!.frameBufferIds == null) {
                if (width == 0 || height == 0) {
                    return
                }
                initFBO()
            }
        }

        synchronized(lock) {
            // The index i goes on to setInputTextures, and every child of a group receives the
            // group's index.
            for (i in programs.indices) {
                val program = programs[i]
                if (program.isEnabled()) {
                    drawItem(program, i)
                }
            }
        }
    }

    override fun initFBO() {
        super.initFBO()
        // Release the previous frame buffer before creating a new one
        frameBuffer?.release()
        frameBuffer = GLFrameBuffer()
        frameBuffer!!.create(width, height)

        // Checks whichever framebuffer is bound to GL_FRAMEBUFFER and throws with the status and
        // glGetError value if it is incomplete.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            throw RuntimeException(
                this.toString() + ": Failed to set up render buffer with status " + status +
                    " and error " + GLES20.glGetError()
            )
        }
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
    }

    override fun newTextureReady(
        textureIn: Int,
        filterGroup: GLTextureOutputRenderer?,
        isClear: Boolean
    ) {
        synchronized(lock) {
            for (program in programs) {
                // A program with sizeLocked set keeps its own size despite these calls.
                program.setWidth(filterGroup!!.width)
                program.setHeight(filterGroup!!.height)
            }
            if (useOverlay) {
                overlayProgram.setWidth(filterGroup!!.width)
                overlayProgram.setHeight(filterGroup!!.height)
            }
        }
        super.newTextureReady(textureIn, filterGroup, isClear)
    }

    fun clearPrograms() {
        synchronized(lock) {
            for (program in programs) {
                program.destroy()
            }
            programs.clear()
        }
    }

    open fun shouldDraw(): Boolean {
        return true
    }

    fun drawItem(item: RenderNode, i: Int) {
        if (item is TextureProgram) {
            val program = item
            if (!program.isEnabled()) {
                return
            }
            if (useOverlay) {
                // Draw the program into the intermediate frame buffer, then blend it onto the output
                frameBuffer!!.frameBufferIds[0].run {
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this)
                }
                // Uses the program's own size, which newTextureReady set from the incoming
                // texture.
                GLES20.glViewport(0, 0, program.width, program.height)
                // Clearing to transparent stops an earlier program's pixels from carrying into
                // this pass.
                GLES20.glClearColor(0f, 0f, 0f, 0f)
                GLES20.glClear(
                    GLES20.GL_COLOR_BUFFER_BIT or
                        GLES20.GL_DEPTH_BUFFER_BIT
                )
                setInputTextures(program, i)
                program.render()
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                // Render to the filter's frame buffer
                GLES20.glBindFramebuffer(
                    GLES20.GL_FRAMEBUFFER,
                    glFrameBuffer.frameBufferIds[0]
                )
                val texture = frameBuffer!!.textureIds[0]
                GLES20.glViewport(0, 0, width, height)
                GLES20.glEnable(GLES20.GL_BLEND)
                // Premultiplied-alpha "over" blending: a source alpha of 0.25 keeps 75% of the
                // existing color and adds the full source color.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                overlayProgram.drawMode = GLES20.GL_TRIANGLE_STRIP
                overlayProgram.outputTexture = texture
                overlayProgram.render()
                // Blending is turned off again so later draws into glFrameBuffer are not blended.
                GLES20.glDisable(GLES20.GL_BLEND)
                // Unbind
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            } else {
                setInputTextures(program, i)
                program.render()
            }
        } else if (item is RenderGroup) {
            val group = item
            for (renderer in group.children) {
                // Recurses, so nested groups are flattened into this same pass.
                drawItem(renderer, i)
            }
        }
    }

    open fun setInputTextures(program: TextureProgram, i: Int) {
        // Both fields come from BasicFilter; inputTexture is assigned only for programs that set
        // usesInputTexture.
        program.outputTexture = if (useOverlay) textOutID else texture_in
        if (program.usesInputTexture) {
            program.inputTexture = texture_in
        }
    }
}
