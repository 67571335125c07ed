/*
 * RecyclerView view holder that carries an optional AdapterItem reference alongside its view.
 */
package app.recycler;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {
  @Nullable public AdapterItem item;

  public ItemHolder(View itemView) {
    super(itemView);
  }
}
