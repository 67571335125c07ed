/*
 * Pull-to-refresh listener for one pager page. It ignores pull distance and enable changes, and
 * forwards onRefresh with the page position to the adapter's PageListener, if one is set.
 */
package app.ui.list;

import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

public class RefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    public final ListPagerAdapter adapterHolder;
    public final int position;

    public RefreshListener(ListPagerAdapter adapterHolder, int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onPullEnable(boolean enable) {
    }

    @Override
    public void onRefresh() {
        ListPagerAdapter.PageListener pageListener = this.adapterHolder.listener;
        if (pageListener != null) {
            pageListener.onPageRefresh(this.position);
        }
    }
}
