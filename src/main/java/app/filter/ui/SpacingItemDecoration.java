/*
 * Gives every RecyclerView item the same offsets, read from its four public fields each time
 * offsets are requested.
 */
package app.filter.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ScreenUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  public int left;
  public int top;
  public int right;
  public int bottom;

  public boolean applyExtraPadding;

  public SpacingItemDecoration(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public void getItemOffsets(
      @NonNull Rect outRect,
      @NonNull View view,
      @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    // When set, left, right and bottom are overwritten in the fields themselves: 6 dp sides and a
    // 12 dp bottom, with top kept as given.
    if (applyExtraPadding) {
      int extraPadding = ScreenUtils.dpToPx(6.0F);
      right = bottom = left = extraPadding;
      bottom = extraPadding * 2;
    }
    outRect.set(left, top, right, bottom);
  }
}
