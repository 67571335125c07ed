/*
 * Holds a single mutable selected flag inside an object.
 */
package app.album.pager.data;

public class PhotoSelectFlag {

    public boolean selected;

    public PhotoSelectFlag(boolean selected) {
        this.selected = selected;
    }
}
