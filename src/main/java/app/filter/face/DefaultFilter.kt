/*
 * Declares an open face-aware filter group that adds no behaviour of its own.
 */
package app.filter.face

import app.render.filter.FaceAwareGroup

open class DefaultFilter : FaceAwareGroup()
