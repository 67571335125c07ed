/*
 * Estimates how many pixels a scrolling view is from its top or bottom edge, with a separate
 * branch for ListView, ScrollView and RecyclerView. A null view, an unsupported type, a list with
 * no children or a list without an adapter gives 0. Both list branches assume that every item is
 * as tall as one visible child, so the result is an estimate when item heights vary.
 */
package app.client.module.ui.scroll;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 获取滚动偏移量（距离顶部或者底部下的像素个数）
 */
public class ScrollOffsetCalculator {

    /**
     * 获取滚动偏移量（距离顶部或者底部下的像素个数）
     *
     * @param scrolledView 滚动容器
     * @param isTop        是否计算距离顶部的偏移量（true表示顶部，false表示底部）
     * @return 距离顶部或者底部的像素个数，无法计算时返回0
     */
    public int getScrollOffset(View scrolledView, boolean isTop) {
        if (scrolledView == null) {
            return 0;
        }

        if (scrolledView instanceof ListView) {

            ListView lv = (ListView) scrolledView;
            // An empty list skips to the final return 0, which also keeps getChildAt from being
            // called on an index that does not exist.
            if (lv.getChildCount() > 0) {

                if (lv.getAdapter() == null) {
                    return 0;
                }

                if (!isTop) {

                    View lastChild = lv.getChildAt(lv.getChildCount() - 1);

                    int lastItemVisiblePosition = lv.getLastVisiblePosition();

                    int count = lv.getAdapter().getCount() - lastItemVisiblePosition - 1;

                    // The hidden items below are counted at the last child's height, and the
                    // child's overflow past the list bottom is added; for example, 50 items, last
                    // visible position 19, child height 100, child bottom 1050 and list bottom
                    // 1000 give 30*100+1050-1000 = 3050.
                    int offset = count * lastChild.getHeight() + lastChild.getBottom() - lv.getBottom();

                    return offset;

                } else {

                    View firstChild = lv.getChildAt(0);

                    int firstItemVisiblePosition = lv.getFirstVisiblePosition();

                    // A negative top means the first child is partly scrolled off; for example,
                    // position 5, height 100 and top -30 give 500+30 = 530.
                    int offset = firstItemVisiblePosition * firstChild.getHeight() - firstChild.getTop();

                    return offset;
                }


            }

        } else if (scrolledView instanceof ScrollView) {

            if (isTop) {
                return scrolledView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrolledView;

                // Reads the content child at index 0; for example, content bottom 3000, view
                // height 1000 and scrollY 500 leave 1500 pixels below.
                int offset = sv.getChildAt(0).getBottom() - sv.getHeight() - sv.getScrollY();

                return offset;
            }

        } else if (scrolledView instanceof RecyclerView) {

            RecyclerView rv = (RecyclerView) scrolledView;
            if (rv.getChildCount() > 0) {

                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

                if (rv.getAdapter() == null) {
                    return 0;
                }

                if (isTop) {

                    View firstChild = rv.getChildAt(0);

                    int firstItemVisiblePosition = rv.getChildLayoutPosition(firstChild);

                    // Decorated height and top include item decoration insets, so spacing added by
                    // decorations counts toward the offset.
                    int offset = firstItemVisiblePosition * layoutManager.getDecoratedMeasuredHeight(firstChild) - layoutManager.getDecoratedTop(firstChild);

                    return offset;

                } else {

                    View lastChild = rv.getChildAt(rv.getChildCount() - 1);

                    int lastItemVisiblePosition = rv.getChildLayoutPosition(lastChild);

                    // This uses the same estimate as the ListView bottom case, counting the hidden
                    // items with the last child's decorated height.
                    int offset = (rv.getAdapter().getItemCount() - lastItemVisiblePosition - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild) +
                            layoutManager.getDecoratedBottom(lastChild) - rv.getBottom();

                    return offset;

                }

            }

        }

        return 0;
    }

}
