/*
 * An empty interface: it declares no members and adds no obligations.
 */
package app.ui.marker;

public interface Marker2 {
}
