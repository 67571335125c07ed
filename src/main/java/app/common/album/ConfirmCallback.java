package app.common.album;

/**
 * The two buttons of a confirm dialog.
 */
public interface ConfirmCallback {
    void onConfirm();

    void cancel();
}
