package app.ui.widget;

/**
 * What the owner of a MessageDialog hands it to hear back from; the dialog calls nothing on it.
 */
public interface MessageDialogCallback {
}
