/*
 * Spaces items in a staggered grid. Inner column sides share horizontalSpacing as two halves, the
 * first and last columns get edgeSpacing on their outer side, and each staggered item gets
 * bottomSpacing below. Views without staggered layout params are left untouched.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ScreenUtils;

/**
 * 当使用瀑布流布局时设置横向间隔和底部间隔，第一列设置左侧间隔，最后一列设置右侧间隔
 *
 */
public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int bottomSpacing;
    public final int horizontalSpacing;
    public final int edgeSpacing;
    public int spanCount;

    public StaggeredSpacingDecoration(int spanCount, int horizontalSpacing, int bottomSpacing, int edgeSpacing) {
        this.spanCount = spanCount;
        // All three spacings are given in dp and converted to pixels once here. spanCount is kept
        // as passed and must match the layout manager's.
        this.horizontalSpacing = ScreenUtils.dpToPx(horizontalSpacing);
        this.bottomSpacing = ScreenUtils.dpToPx(bottomSpacing);
        this.edgeSpacing = ScreenUtils.dpToPx(edgeSpacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A full-span item gets only the bottom spacing, with no side offsets.
            if (layoutParams.isFullSpan()) {
                outRect.bottom = bottomSpacing;
                return;
            }
            StaggeredGridLayoutManager.LayoutParams params = layoutParams;
            int position = params.getSpanIndex();
            outRect.right = outRect.left = horizontalSpacing / 2;
            outRect.bottom = bottomSpacing;
            // With spanCount 2, horizontal 10dp and edge 12dp, column 0 gets left 12dp and right
            // 5dp, and column 1 gets left 5dp and right 12dp.
            if (position == 0) {
                outRect.left = edgeSpacing;
            } else if (position == spanCount - 1) {
                outRect.right = edgeSpacing;
            }
        }
    }

}
