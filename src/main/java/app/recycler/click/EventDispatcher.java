/*
 * Passes a holder's view and the adapter given at construction to an event binder, and flags that
 * a dispatch happened.
 */
package app.recycler.click;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher<VH extends ItemHolder> {
  @NonNull public final BaseAdapter adapter;
  public boolean dispatched = false;
  public final List<EventBinder<VH>> binders = new ArrayList<>();

  public EventDispatcher(@NonNull BaseAdapter adapter) {
    this.adapter = adapter;
  }

  public final void dispatch(@NonNull EventBinder<VH> binder, @NonNull VH holder, @Nullable View view) {
    // A null view, like EventBinder.findView's default, skips the binder and leaves dispatched
    // unchanged.
    if (view == null) {
      return;
    }
    binder.onEvent(view, holder, adapter);
    dispatched = true;
  }
}
