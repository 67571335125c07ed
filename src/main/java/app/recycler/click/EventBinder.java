package app.recycler.click;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.util.List;

/**
 * {@link EventBinder} binds event handling to the views of a holder.
 */

public abstract class EventBinder<VH extends ItemHolder> {

  /**
   * Holder type this binder accepts, kept as a Class because generic types are erased at runtime.
   */
  @NonNull
  public final Class<VH> holderClass;

  public EventBinder(@NonNull Class<VH> holderClass) {
    this.holderClass = holderClass;
  }

  /**
   * Find the interested event view from specified holder.
   *
   * @param holder the holder
   * @return the interested event view; null by default.
   */
  @Nullable
  public View findView(@NonNull VH holder) {
    return null;
  }

  /**
   * Find the interested event views from specified holder.
   *
   * @param holder the holder
   * @return the interested event views; null by default.
   */
  @Nullable
  public List<? extends View> findViews(@NonNull VH holder) {
    return null;
  }

  /**
   * Called only with a non-null view found in the holder; subclasses attach their handling here.
   */
  public abstract void onEvent(@NonNull View view, @NonNull VH holder,
      @NonNull BaseAdapter adapter);
}
