package app.media.marker;

/**
 * Empty marker interface; implementing types gain only this type and no methods.
 */
public interface ConfigMarker {
}
