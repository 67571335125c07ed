package app.main.code.feature.photo.callback;

/**
 * Told when a watched album folder changed so that the selection shown over it must be rebuilt.
 */
public interface SelectionResetListener {

    void onSelectionReset();
}
