/*
 * Single-method callback with no arguments and no result.
 */
package app.ui.recycler.support;

public interface UpdateListener {

    void onUpdate();

}
