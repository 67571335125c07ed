package app.ui.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


public class ScrollListener extends RecyclerView.OnScrollListener {
    public final PagerAdapter2 adapterHolder;
    public final int position;

    public ScrollListener(PagerAdapter2 adapterHolder, int position) {
        this.adapterHolder = adapterHolder;
        this.position = position;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is SCROLL_STATE_IDLE, so the page index is reported only once scrolling settles.
        if (i == 0) {
            PagerAdapter2.ItemCallback itemCallback = this.adapterHolder.callback;
            if (itemCallback != null) {
                itemCallback.onPageScrollIdle(this.position);
            }
        }
    }
}
