/*
 * Wires the feed-details activity's views and click handlers from a root view and later releases
 * them. The constructor looks up each required view by id and stores it straight into the
 * activity's fields. For three clickable views it also keeps the view in this object and attaches
 * a debouncing listener that forwards to an activity method. unbind() reverses this: it nulls the
 * activity's fields, detaches those three listeners, and may be called only once. The constructor
 * must therefore run before any of these fields are used, and unbind() after the last use.
 */
package com.pelrotia.pott.core.details.feed.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.momocv.R;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.CustomCircleProgressBar;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;

public class BaseFeedFlowDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind() uses its null state to detect a second call.
     */
    public BaseFeedFlowDetailsActivity activity;
    /**
     * The views that carry click listeners are kept here so unbind() can detach them. backBtnView
     * has no matching field on the activity.
     */
    public View floatBtnView;
    public View similarTvView;
    public View backBtnView;

    @UiThread
    public BaseFeedFlowDetailsActivity_ViewBinding(final BaseFeedFlowDetailsActivity activity, View source) {
        this.activity = activity;
        activity.mSuperSwipeSwitchRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.superswiperefreshswitch, "field 'mSuperSwipeSwitchRefreshLayout'", SuperSwipeRefreshLayout.class);
        activity.mRv = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'mRv'", LoadMoreRecyclerView.class);
        activity.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
        // Looked up as a plain View and cast on the next line, because the same view serves both
        // the floatBtn field and the onClick listener.
        floatBtnView = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onClick'");
        activity.floatBtn = Utils.castView(floatBtnView, R.id.float_btn, "field 'floatBtn'", FloatingActionButton.class);
        // The debouncing listener folds rapid repeated taps into a single activity.onClick() call.
        floatBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick();
            }
        });
        activity.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        activity.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        activity.progressCircle = Utils.findRequiredViewAsType(source, R.id.progress_circle, "field 'progressCircle'", CustomCircleProgressBar.class);
        activity.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TextView.class);
        activity.textLikeNum = Utils.findRequiredViewAsType(source,
                R.id.text_like_num, "field 'textLikeNum'", TextView.class);
        activity.rlNewTask = Utils.findRequiredViewAsType(source,
                R.id.rl_new_task, "field 'rlNewTask'", RelativeLayout.class);
        activity.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", KeyboardSimplePanelLayout.class);
        // locationinfo
        activity.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", BoundsLayout.class);
        activity.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        // Kept as a plain View, so any layout class under this id is accepted.
        activity.viewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
        activity.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        activity.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);

        similarTvView = Utils.findRequiredView(source, R.id.tv_similar, "field 'similarTv' and method 'onSimilarClick'");
        activity.similarTv = Utils.castView(similarTvView, R.id.tv_similar, "field 'similarTv'", TextView.class);
        similarTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSimilarClick();
            }
        });
        // Bound only for its click, so a missing view fails here even though no field receives it.
        backBtnView = Utils.findRequiredView(source, R.id.imgBtn_left, "method 'onBackClick'");
        backBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseFeedFlowDetailsActivity target = activity;
        // Reading the field before nulling it makes a second unbind() throw instead of silently
        // repeating the work.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.mSuperSwipeSwitchRefreshLayout = null;
        target.mRv = null;
        target.mAppBar = null;
        target.floatBtn = null;
        target.textRight = null;
        target.titleTv = null;
        target.progressCircle = null;
        target.taskTitle = null;
        target.textLikeNum = null;
        target.rlNewTask = null;
        target.keyboard = null;
        target.mDragView = null;
        target.rlMap = null;
        target.viewHeader = null;
        target.ivNavigation = null;
        target.ivLocation = null;
        target.similarTv = null;
        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        floatBtnView.setOnClickListener(null);
        floatBtnView = null;
        similarTvView.setOnClickListener(null);
        similarTvView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
