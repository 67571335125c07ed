package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager 间隔设置
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // левая сторона списка
    public boolean atLeftEdge;
    // задавать ли верхний интервал первой строке
    public boolean includeEdge;
    /**
     * Горизонтальный интервал
     */
    public int spacing;
    /**
     * Верхний интервал
     */
    public int topSpacing;

    /**
     * @param spacing Горизонтальный интервал
     * @param topSpacing      Вертикальный интервал
     */
    public GridSpacingDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.includeEdge = false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The parent must use a GridLayoutManager, or this cast throws.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        int spanCount = gridLayoutManager.getSpanCount();
        // Each column gives up leftPadding of its width to the gaps. With width 1000, 3 spans and
        // spacing 30: cell 313, share 333, leftPadding 20. Edge columns give 20 inward and the
        // middle column 10 per side, so every gap is 30.
        int width = (parent.getWidth() - (spanCount - 1) * spacing) / spanCount;
        int leftPadding = (parent.getWidth() / spanCount - width);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The first row is taken as the first spanCount positions. This assumes each item takes
        // one span.
        if (!includeEdge && adapterPosition < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }

        /*
         * позиция, кратная span (первый столбец)
         */
        if (adapterPosition % spanCount == 0) {
            outRect.left = 0;
            outRect.right = leftPadding;
            // atLeftEdge carries state between calls. The column after the first is only handled
            // correctly when items are offset in position order.
            atLeftEdge = true;
        }
        /*
         * Позиция на +1 меньше, чем кратна span (последний столбец)
         */
        else if ((adapterPosition + 1) % spanCount == 0) {
            atLeftEdge = false;
            outRect.right = 0;
            outRect.left = leftPadding;
        }
        /*
         * Элемент сразу после первого столбца
         */
        else if (atLeftEdge) {
            atLeftEdge = false;
            outRect.left = spacing - leftPadding;
            if ((adapterPosition + 2) % spanCount == 0) {
                outRect.right = spacing - leftPadding;
            } else {
                outRect.right = spacing / 2;
            }
        }
        /*
         * Позиция на +2 меньше, чем кратна span (предпоследний столбец)
         */
        else if ((adapterPosition + 2) % spanCount == 0) {
            outRect.left = spacing / 2;
            outRect.right = spacing - leftPadding;
        }
        /*
         * Остальные позиции
         */
        else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }

        // нижний интервал
        outRect.bottom = 0;

        // элемент на всю строку — без боковых интервалов
        if (lookup != null && lookup.getSpanSize(adapterPosition) == spanCount) {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    /**
     * Same spacing between columns and between rows. The span count is read from the
     * GridLayoutManager at layout time; includeEdge keeps the top spacing on the first row too.
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spacing, spacing);
        this.includeEdge = includeEdge;
    }
}
