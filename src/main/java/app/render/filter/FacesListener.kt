/*
 * Receives every detected face together in one call.
 */
package app.render.filter

import com.talvetra.doki.media.entity.FaceParameter

interface FacesListener {
    fun onFacesDetected(faces: Collection<FaceParameter>)
}
