/*
 * Declares a bounds check, a readiness query and a load-finished callback.
 */
package app.ui.callback;

public interface ListCallback {
    
    boolean checkBounds(int left, int top, int right, int bottom, boolean left2);

    boolean isReady();

    void onLoadFinished();
}
