/*
 * Adds each dispatched item to the adapter, with null as the second argument.
 */
package app.recycler;

import androidx.annotation.NonNull;

public class ClickAdapter extends ItemAdapterBase<AdapterItem<?>> {
  public void dispatch(@NonNull AdapterItem<?> item) {
    add(item, null);
  }
}
