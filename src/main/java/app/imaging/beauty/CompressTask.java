package app.imaging.beauty;

/**
 * A video export/edit task handle; CompressSession is the session type.
 */
public interface CompressTask {
}
