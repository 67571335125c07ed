/*
 * Receives one face's parameters; FaceAwareGroup forwards them to children.
 */
package app.render.filter

import com.talvetra.doki.media.entity.FaceParameter

interface FaceParameterListener {
    fun onFaceParameter(faceParameter: FaceParameter)
}
