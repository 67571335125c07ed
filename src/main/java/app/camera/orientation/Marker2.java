/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package app.camera.orientation;

public interface Marker2 {
}
