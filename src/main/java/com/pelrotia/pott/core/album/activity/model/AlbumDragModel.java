/*
 * Turns app bar offset changes into scroll permission for the touch layout and into selection
 * events, and detects a pull-down gesture. onOffsetChanged stores the latest offset and lets
 * touchLayout scroll only while the bar is within 50px of offset 0. It also posts a
 * PhotoSelectFlag whenever being at offset 0 changes. onPullDown reads the stored offset to decide
 * whether to fire the callback.
 */
package com.pelrotia.pott.core.album.activity.model;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.activity.presenter.AlbumPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomViewPager;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

import app.detail.action.PresenterViewHolder;
import app.album.pager.data.PhotoSelectFlag;
import app.util.ScreenUtils;
import app.recycler.ItemHolder;

public class AlbumDragModel extends PresenterViewHolder<AlbumPresenterImpl, AlbumDragModel.ViewHolder> {

    /**
     * The last posted state. It is null until the first post.
     */
    public PhotoSelectFlag lastEvent;
    public TouchLinearLayout touchLayout;
    /**
     * Written by onOffsetChanged and read by onPullDown. 0 means the bar is fully expanded.
     */
    public volatile int scrollOffset;

    public ViewHolder holder;
    public Utils.Callback<Boolean> callback;

    public AlbumDragModel(CustomViewPager viewPager, TouchLinearLayout layout, Utils.Callback<Boolean> callback) {
        holder = new ViewHolder(layout);
        this.callback = callback;
        this.touchLayout = layout;
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

        scrollOffset = offset;

        // For example, an offset of -30 allows scrolling, while -51 disables it.
        touchLayout.setCanScroll(Math.abs(offset) <= 50);

        postScrollEvent(offset == 0);

    }

    public boolean onPullDown(float y, float dy) {
        // Needs a drag larger than 80dp in px (240px at density 3) while the offset is 0. Only
        // then does the callback get true and the gesture count as consumed.
        if (dy > ScreenUtils.dpToPx(80.0F) && scrollOffset == 0) {
            if (callback != null) {
                callback.call(true);
            }
            return true;
        }
        return false;
    }

    public final void postScrollEvent(boolean selected) {
        // The first call always posts. Later calls post only when selected differs from the last
        // posted value, so repeated offset-0 callbacks send a single event.
        if (lastEvent == null) {
            lastEvent = new PhotoSelectFlag(selected);
            org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoSelectFlag(selected));
        } else {
            if (lastEvent.selected == selected) {
                return;
            }
            lastEvent = new PhotoSelectFlag(selected);
            org.greenrobot.eventbus.EventBus.getDefault().post(new PhotoSelectFlag(selected));
        }
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.appBarLayout)
        public AppBarLayout appBarLayout;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
