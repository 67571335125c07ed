package app.recycler.click;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public abstract class ClickBinder<VH extends ItemHolder> extends EventBinder<VH> {
  public ClickBinder(@NonNull Class<VH> holderClass) {
    super(holderClass);
  }

  @Override
  public void onEvent(@NonNull View view, @NonNull VH holder,
      @NonNull BaseAdapter adapter) {
    // Replaces any click listener already on the view, so binding again keeps one listener.
    view.setOnClickListener(new View.OnClickListener() {

      @Override
      @Instrumented
      public void onClick(View v) {
        // Reports the click to the analytics agent before any early return.
        VdsAgent.onClick(this, v);
        // Position is read at click time, so rows moved since binding resolve to their current
        // item.
        int pos = holder.getAdapterPosition();
        // getItem is also called with NO_POSITION (-1), before the check below.
        AdapterItem item = adapter.getItem(pos);
        // Clicks during layout changes, or where the adapter has no item, are dropped.
        if (pos == RecyclerView.NO_POSITION || item == null) {
          return;
        }
        onItemClick(v, holder, pos, item);
      }
    });
  }

  /**
   * Called when the bound view is clicked while its holder has a valid adapter
   * position and the adapter has an item at that position.
   *
   * @param v the clicked view
   * @param holder the holder of the clicked view
   * @param position the adapter position of the holder
   * @param item the item retrieved from the adapter at that position
   */
  public abstract void onItemClick(@NonNull View v, @NonNull VH holder, int position,
      @NonNull AdapterItem item);
}
