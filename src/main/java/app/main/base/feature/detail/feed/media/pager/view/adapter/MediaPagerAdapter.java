/*
 * Serves a fixed list of prepared views as pages and reuses them rather than building new ones.
 * Each time a page is instantiated, its view is moved into the pager and given a fresh gesture
 * detector. The listeners are read when a tap happens, so setting them after the page exists still
 * takes effect.
 */
package app.main.base.feature.detail.feed.media.pager.view.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.ui.recycler.support.UpdateListener;
import app.update.PinchZoomHelper;

/**
 * Pages of a feed item's media, one prepared view per image or video. A double tap on a page runs
 * pagerCallback (the like animation), a single tap runs playClickListener when set, and each page
 * shown is handed to itemListener (pinch zoom).
 */
public class MediaPagerAdapter extends PagerAdapter {

    public interface PlayClickListener {
        void onPlayClick();
    }

    public final List<View> views;
    public PinchZoomHelper.ViewCallback itemListener;
    public PlayClickListener playClickListener;
    public UpdateListener pagerCallback;

    public MediaPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can still be attached to another parent, and adding a view that already has a
        // parent throws, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        GestureDetector detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown claims the touch sequence; without it the detector
                // would not get the later events it needs to tell single taps from double taps.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (playClickListener != null) {
                    playClickListener.onPlayClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (pagerCallback != null) {
                    pagerCallback.onUpdate();
                }
                return true;
            }
        });
        view.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        if (itemListener != null) {
            itemListener.onViewSelected(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
