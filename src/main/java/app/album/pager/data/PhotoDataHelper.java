/*
 * Declares an empty class with no fields or methods.
 */
package app.album.pager.data;

public class PhotoDataHelper {
}
