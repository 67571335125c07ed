/*
 * Callback type with no members; SaveBitmapTask casts it to XERecorderView.SaveListener.
 */
package app.render.save;

public interface SaveCallback {
}
