package app.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.LeftRecommendModel;

import app.core.publish.model.HiddenSectionModel;
import app.ui.list.LoadMoreAdapter;

/**
 * 分割间隔
 *
 */
public class SectionSpacingDecoration extends RecyclerView.ItemDecoration {

    public boolean reverse;

    @SuppressLint("UseSparseArrays")
    public SparseArray<Integer> positionCache = new SparseArray<>();

    public SectionSpacingDecoration(int column, int spacing, boolean reverse) {
        this.columns = column;
        this.spacing = spacing;
        this.reverse = reverse;
    }

    public int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanPosition;
        // 过滤占位item
        if (parent.getAdapter() instanceof LoadMoreAdapter
                && ((LoadMoreAdapter) parent.getAdapter()).isItemPlaceholder(position)) {
            return; // do not set
        }
        if (parent.getAdapter() instanceof LoadMoreAdapter
                && ((((LoadMoreAdapter) parent.getAdapter()).getItem(position) instanceof LeftRecommendModel)
                || ((LoadMoreAdapter) parent.getAdapter()).getItem(position) instanceof HiddenSectionModel)
        ) {
            //隐藏模块不设置间距
            return;
        }

        // 对于带有header/footer 的adapter需要重新计算列数据位置
        if (parent.getAdapter() instanceof LoadMoreAdapter) {
            // Computed once per adapter position and reused on later layout passes.
            if (positionCache.get(position) == null) {
                int hidCount = 0;

                for (int i = 0; i < position; i++) {
                    if (((((LoadMoreAdapter) parent.getAdapter()).getItem(i) instanceof LeftRecommendModel)
                            || ((LoadMoreAdapter) parent.getAdapter()).getItem(i) instanceof HiddenSectionModel)
                    ) {
                        hidCount++;
                    }
                }
                // Example: position 5, 2 items, 1 hidden item before it gives spanPosition 2. A
                // negative result falls back to the raw position.
                spanPosition = position - ((LoadMoreAdapter) parent.getAdapter()).getItems().size() - hidCount;
                if (spanPosition < 0) {
                    spanPosition = position;
                }

                positionCache.put(position, spanPosition);
            } else {
                spanPosition = positionCache.get(position);
            }
        } else {
            spanPosition = position;
        }

        // columns must not be 0.
        int column = spanPosition % columns; // item column

        if (reverse) {
            // With 3 columns and spacing 30: left/right are 30/10, 20/20 and 10/30. Gaps are 30,
            // outer edges get the full spacing, and only the first row gets top spacing.
            outRect.left = spacing - column * spacing / columns; // spacing - column * ((1f / columns) * spacing)
            outRect.right = (column + 1) * spacing / columns; // (column + 1) * ((1f / columns) * spacing)
            if (position < columns) {
                outRect.top = spacing;
            }// item top
        } else {
            // With 3 columns and spacing 30: left/right are 0/20, 10/10 and 20/0. Gaps are 30 and
            // the outer edges get none.
            outRect.left = column * spacing / columns; // column * ((1f / columns) * spacing)
            outRect.right = spacing - (column + 1) * spacing / columns; // spacing - (column + 1) * ((1f /columns) * spacing)
        }

        outRect.bottom = spacing; // item bottom
    }

    public int columns;
}
