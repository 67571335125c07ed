/*
 * Holds one mutable int position inside an object.
 */
package app.album.pager.drag;

public class DragPosition {
    public int position;

    public DragPosition(int position) {
        this.position = position;
    }
}
