/*
 * Gives every RecyclerView item the same offsets: either the four values passed in or, with the
 * no-argument constructor, defaults read from a dimension resource.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;

import app.jalnovan.main.feature.AppGlobals;

/**
 * 设置itemDecoration
 *
 */
public class PaddingDecoration extends RecyclerView.ItemDecoration {
    public int left;
    public int top;
    public int bottom;
    public int right;

    public boolean useDefaultPadding;

    public PaddingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public PaddingDecoration() {
        useDefaultPadding = true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (useDefaultPadding) {
            // Default mode recomputes the fields on every call and overwrites them. With pu = 8px,
            // left and right are 8, bottom is 16 and top stays 0.
            right = left = (int) AppGlobals.appContext.getResources().getDimension(R.dimen.pu);
            bottom = left * 2;
        }
        outRect.set(left, top, right, bottom);
    }
}
