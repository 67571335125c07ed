/*
 * On each onDraw pass, finds the nearest title row at or above the first visible item and drives a
 * sticky header from it. It follows the RecyclerView's adapter and registers a StickyDataObserver
 * on a LoadMoreAdapter so that data changes reset headContainer. The view that is shown, offset or
 * hidden is the container reached through stickyCallback.
 */
package app.ui.recycler.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.map.guide.CardTitleModel;
import com.pelrotia.pott.framework.widget.sticky.StickyHeadContainer;

import app.home.map.card.MapCardTapListener;
import app.ui.list.LoadMoreAdapter;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter position of the current title row, or -1 until one is found for the attached
     * adapter.
     */
    public int stickyPosition;

    /**
     * When non-null, this must be a MapCardTapListener, because onDraw casts it.
     */
    public StickyMarker stickyCallback;

    public StickyHeadContainer headContainer;

    public LoadMoreAdapter<?> adapter;

    private RecyclerView.Adapter<?> observedAdapter;

    private StickyDataObserver dataObserver;

    public StickyItemDecoration(StickyHeadContainer headContainer) {
        this.headContainer = headContainer;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        RecyclerView.Adapter<?> tempAdapter = parent.getAdapter();
        // On an adapter swap, the old observer is removed first so that the detached adapter no
        // longer resets the container. Any adapter other than a LoadMoreAdapter leaves adapter
        // null, and the method returns below.
        if (adapter != tempAdapter) {
            if (observedAdapter != null && dataObserver != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = null;
            dataObserver = null;
            adapter = null;
            if (tempAdapter instanceof LoadMoreAdapter) {
                adapter = (LoadMoreAdapter<?>) tempAdapter;
                stickyPosition = -1;
                dataObserver = new StickyDataObserver(this);
                adapter.registerAdapterDataObserver(dataObserver);
                observedAdapter = adapter;
            }
        }
        if (adapter == null) {
            return;
        }
        int firstPosition = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it;
        // any other manager leaves firstPosition at 0.
        if (layoutManager instanceof GridLayoutManager) {
            firstPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            // Takes the smallest first-visible position across spans; for example, spans reporting
            // 7 and 5 give 5.
            int min = Integer.MAX_VALUE;
            for (int value : firstPositions) {
                min = Math.min(value, min);
            }
            firstPosition = min;
        }
        int movePos = -1;
        // With nothing visible the layout manager reports -1 (NO_POSITION), so the loop doesn't
        // run and no title is found.
        for (int i = firstPosition; i >= 0; i--) {
            // 从第一个可见位置向上查找粘性item
            Object model = adapter.getItem(i);
            if (model instanceof CardTitleModel) {
                movePos = i;
                break;
            }
        }
        // A title that is found replaces stickyPosition; when none is found, the previous value
        // stays.
        if (movePos >= 0 && stickyPosition != movePos) {
            stickyPosition = movePos;
        }
        // Hides the header when the first visible item lies above the title row, as after
        // scrolling back up, or when no title has been found.
        if (firstPosition < stickyPosition || stickyPosition == -1) {
            if (stickyCallback != null) {
                MapCardTapListener tapListener = (MapCardTapListener) stickyCallback;
                tapListener.model.holder.container.reset();
                ViewGroup container = tapListener.model.holder.container;
                container.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(container, View.INVISIBLE);
            }
            return;
        }
        // Probes just below the header's bottom edge, at the canvas's horizontal middle, to find
        // the row the header overlaps.
        float contactPoint = headContainer.getChildHeight() + 0.01f;
        View childInContact = parent.findChildViewUnder(canvas.getWidth() >> 1, contactPoint);
        headContainer.setStickyPosition(stickyPosition);
        int dis = 0;
        if (childInContact != null) {
            int pos = parent.getChildAdapterPosition(childInContact);
            if (pos != RecyclerView.NO_POSITION) {
                Object model = adapter.getItem(pos);
                // Only a title row whose top is below the list top gives a nonzero offset; for
                // example, top 30 with a 50 px header gives -20, which is passed to scrollChild.
                // In every other case dis stays 0.
                if (model instanceof CardTitleModel) {
                    // 判断child顶部和title的位置关系
                    if (childInContact.getTop() > 0) {
                        dis = childInContact.getTop() - headContainer.getChildHeight();
                    }
                }
            }
        }
        if (stickyCallback != null) {
            MapCardTapListener tapListener = (MapCardTapListener) stickyCallback;
            tapListener.model.holder.container.scrollChild(dis);
            ViewGroup container = tapListener.model.holder.container;
            container.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(container, View.VISIBLE);
        }
    }

}
