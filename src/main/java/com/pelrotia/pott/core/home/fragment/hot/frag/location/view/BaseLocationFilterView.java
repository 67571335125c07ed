/*
 * A FrameLayout that holds one RecyclerView for a drop-down filter list and slides it in and out.
 * showWithDuration and hide move the list with translate animations from AppGlobals, change its
 * visibility and report that change to VdsAgent. They also post UpdateMaskAlphaEvent over EventBus
 * so that a subscriber can fade a mask from 0 to 1 or from 1 to 0. The shown flag tracks the state
 * between the two calls.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event.UpdateMaskAlphaEvent;

import app.jalnovan.main.feature.AppGlobals;
import app.ui.list.LoadMoreAdapter;
import app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLocationFilterView extends FrameLayout {

    public LoadMoreAdapter stateHolder = new LoadMoreAdapter<>();
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public boolean shown;

    public BaseLocationFilterView(@NonNull Context context) {
        super(context);
    }

    public BaseLocationFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates recycler_view_filter and binds recyclerView; show and hide return early while
     * recyclerView is null.
     */
    public BaseLocationFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(ScreenUtils.getLayoutView(R.layout.recycler_view_filter));
        ButterKnife.bind(this, this);
    }

    public boolean isFilterShown() {
        return shown;
    }

    public void show() {
        showWithDuration(200);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Does not check shown, so a second call replays the animation and posts another mask event.
     * It sets shown before the animation starts, so isFilterShown is true at once.
     */
    public void showWithDuration(int duration) {
        if (recyclerView == null) {
            return;
        }
        shown = true;
        EventBus.getDefault().post(
                new UpdateMaskAlphaEvent(0, 1, duration));
        recyclerView.startAnimation(
                AppGlobals.createTranslateAnimation(-1, 0, duration));
        recyclerView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, VISIBLE);
    }

    /**
     * With duration 0 no mask event is posted, so the mask keeps its current alpha; the listener
     * is handed to the translate animation. A call while already hidden does nothing, and shown is
     * cleared only after the visibility change.
     */
    public void hide(int duration, @Nullable Animation.AnimationListener listener) {
        if (!shown || recyclerView == null) {
            return;
        }

        if (duration > 0) {
            EventBus.getDefault().post(
                    new UpdateMaskAlphaEvent(1, 0, duration));
        }
        recyclerView.startAnimation(
                AppGlobals.createTranslateAnimation(0, -1, duration, listener));
        recyclerView.setVisibility(INVISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, INVISIBLE);
        shown = false;
    }

    /**
     * Hides the panel with the usual 100 ms animation.
     */
    public void hide(@Nullable Animation.AnimationListener listener) {
        hide(100, listener);
    }
}
