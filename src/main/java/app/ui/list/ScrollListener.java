/*
 * Scroll listener for one pager page's list. When that list comes to rest, it tells the adapter's
 * ItemCallback, if any, which page the list belongs to.
 */
package app.ui.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public class ScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The page index in the pager, fixed at creation.
     */
    public final ListPagerAdapter adapterHolder;
    public final int position;

    public ScrollListener(ListPagerAdapter adapterHolder, int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is SCROLL_STATE_IDLE, so the page index is reported only once scrolling settles.
        if (i == 0) {
            ListPagerAdapter.ItemCallback itemCallback = this.adapterHolder.callback;
            if (itemCallback != null) {
                itemCallback.onPageScrollIdle(this.position);
            }
        }
    }
}
