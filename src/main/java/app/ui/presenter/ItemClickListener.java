/*
 * Callback that receives the clicked item as its type T.
 */
package app.ui.presenter;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
