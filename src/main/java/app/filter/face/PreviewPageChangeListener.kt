package app.filter.face

import project.android.imageprocessing.filter.BasicFilter

/**
 * Renders its input at its small render size (1x2 in FilterGroup); its output texture is the pupil
 * texture that the pupil layers of FaceMakeupProgramFilter read.
 */
class PreviewPageChangeListener : BasicFilter()
