package app.filter.face

/**
 * Listener handed to FaceMakeupProgramFilter for makeup events.
 */
interface MakeupCallback
