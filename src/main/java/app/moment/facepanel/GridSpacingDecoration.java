/*
 * Spaces grid items evenly. Each column gets a share of spacing on its left and right, so every
 * gap between neighbours equals spacing and the outer edges get none; each item also gets a fixed
 * 20dp bottom margin.
 */
package app.moment.facepanel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.moment.MomentFacePanelLayout;

import app.face.util.RecorderUtils;

/**
 * item间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(MomentFacePanelLayout view, int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With spanCount 4 and spacing 20, columns get left/right 0/15, 5/10, 10/5 and 15/0, so
        // each inner gap is 15+5=20 and each item gives up 15 in total.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = RecorderUtils.dipToPx(20.0F);
    }
}
