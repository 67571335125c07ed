/*
 * Marker type with no members; onDraw casts instances of it to MapCardTapListener.
 */
package app.ui.recycler.sticky;

public interface StickyMarker {

}
