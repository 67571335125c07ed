package app.filter.face

/**
 * 美瞳混合图层: the pupil images of one makeup layer, each drawn mirrored and not.
 */
class PupilBlendLayerFilter : DefaultFilter()
