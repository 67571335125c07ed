/*
 * A TextureProgram that draws indexed triangles with glDrawElements instead of glDrawArrays. It
 * draws nothing until setMMCVInfo supplies info reporting at least one face. indexBuffer is
 * refreshed from indices in bindVertexAttributes, which prepareDraw reaches on each draw, so a new
 * indices array takes effect on the next frame.
 */
package app.render.filter

import android.opengl.GLES20
import app.render.gl.GlUtils
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.cv.MMCVInfoAware
import java.nio.ShortBuffer

abstract class IndexedProgram(
    var indices: ShortArray,
    textureCount: Int,
    coordCount: Int
) : TextureProgram(textureCount, coordCount),
    MMCVInfoAware {

    override fun draw() {
        if (!isEnabled()) return
        mmcvInfo?.let {
            if (it.faceCount() != 0) {
                GLES20.glUseProgram(programId)
                bindUniforms()
                prepareDraw()
                // Each index is an unsigned short, 0 to 65535, and must point inside the vertex
                // data; six indices draw two triangles.
                GLES20.glDrawElements(
                    GLES20.GL_TRIANGLES,
                    indices.size,
                    GLES20.GL_UNSIGNED_SHORT,
                    indexBuffer
                )
                disableAttributes()
            }
        }
    }

    override fun bindVertexAttributes() {
        super.bindVertexAttributes()
        indexBuffer = GlUtils.updateShortBuffer(indexBuffer, indices)
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        mmcvInfo = info
    }

    var indexBuffer: ShortBuffer? = null
    var mmcvInfo: MMCVInfo? = null
}
