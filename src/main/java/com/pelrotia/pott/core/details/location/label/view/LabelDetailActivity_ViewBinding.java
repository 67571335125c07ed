/*
 * Wires a LabelDetailActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the activity. It also attaches debounced
 * click listeners that forward to the activity's handler methods. Each view that gets a listener
 * is kept in a field of this object as well, so unbind can detach that listener later. unbind is
 * the only teardown step: it clears the activity's view fields and the listeners, and it may run
 * just once per instance.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.BoundsLayout;
import com.pelrotia.pott.framework.widget.IndicatorView;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class LabelDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. The constructor sets it and unbind nulls it, and unbind
     * also uses it as the flag for bindings already cleared.
     */
    public LabelDetailActivity activityTarget;

    /**
     * These hold the views that carry a click listener, kept only so unbind can remove each
     * listener. Each listener captures the activity, so a view that still holds one keeps the
     * activity reachable.
     */
    public View imageMarkView;
    public View imageLocationView;
    public View floatButtonView;
    public View textRightView;
    public View rightIconView;
    public View navigationIconView;
    public View locationIconView;
    public View backButtonView;

    @UiThread
    public LabelDetailActivity_ViewBinding(LabelDetailActivity target, View view) {
        this.activityTarget = target;

        // Each required lookup throws if the id is missing from the layout, and the quoted
        // description goes into its message. A layout change that drops or renames one of these
        // ids therefore fails here at bind time, not later as a null field.
        target.ll = Utils.findRequiredViewAsType(view, R.id.ll, "field 'll'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.cl = Utils.findRequiredViewAsType(view, R.id.cl, "field 'cl'", ConstraintLayout.class);
        target.mBgIv = Utils.findRequiredViewAsType(view, R.id.mBgIv, "field 'mBgIv'", ImageView.class);
        target.mTagIv = Utils.findRequiredViewAsType(view, R.id.mTagIv, "field 'mTagIv'", ImageView.class);
        target.mHeaderName = Utils.findRequiredViewAsType(view, R.id.mHeaderName, "field 'mHeaderName'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(view, R.id.mDesc, "field 'mDesc'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.indicatorView = Utils.findRequiredViewAsType(view, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
        // Found as a plain View with no cast, so any view type is accepted for this id.
        target.mDivider = Utils.findRequiredView(view, R.id.mDivider, "field 'mDivider'");
        target.mRv = Utils.findRequiredViewAsType(view, R.id.mRv, "field 'mRv'", LoadMoreRecyclerView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(view, R.id.mTextViewName, "field 'mTextViewName'", TextView.class);
        target.mTextViewLocation = Utils.findRequiredViewAsType(view, R.id.mTextViewLocation, "field 'mTextViewLocation'", TextView.class);
        // A view that both fills a field and takes a click is found once as a plain View and then
        // cast. Its description names both the field and the method, so a missing id reports both
        // uses.
        View view2 = Utils.findRequiredView(view, R.id.mImageViewMark, "field 'mImageViewMark' and method 'onImageMarkClicked'");
        target.mImageViewMark = Utils.castView(view2, R.id.mImageViewMark, "field 'mImageViewMark'", TextView.class);
        imageMarkView = view2;
        // DebouncingOnClickListener drops a click that follows too closely after one it has just
        // passed on, so a rapid double tap reaches the activity once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageMarkClicked(v);
            }
        });
        target.mLinearLayoutUserImages = Utils.findRequiredViewAsType(view, R.id.mLinearLayoutUserImages, "field 'mLinearLayoutUserImages'", LinearLayout.class);
        target.mTextViewLastNum = Utils.findRequiredViewAsType(view, R.id.mTextViewLastNum, "field 'mTextViewLastNum'", TextView.class);
        target.transParentView = Utils.findRequiredView(view, R.id.transParentView, "field 'transParentView'");
        // view2 is reused for each clickable view, so its current value is copied into its own
        // field before the next lookup overwrites it.
        view2 = Utils.findRequiredView(view, R.id.imageLocation, "field 'imageLocation' and method 'onMapClick'");
        target.imageLocation = Utils.castView(view2, R.id.imageLocation, "field 'imageLocation'", CircleImageView.class);
        imageLocationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMapClick();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.float_btn, "field 'floatBtn' and method 'onClick'");
        target.floatBtn = Utils.castView(view2, R.id.float_btn, "field 'floatBtn'", FloatingActionButton.class);
        floatButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mAppBar = Utils.findRequiredViewAsType(view, R.id.AppBar, "field 'mAppBar'", AppBarLayout.class);
        // Routes to the same onImageMarkClicked handler as mImageViewMark, and the handler
        // receives the clicked view, which is the only thing that tells the two sources apart.
        view2 = Utils.findRequiredView(view, R.id.text_right, "field 'textRight' and method 'onImageMarkClicked'");
        target.textRight = Utils.castView(view2, R.id.text_right, "field 'textRight'", TextView.class);
        textRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageMarkClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        view2 = Utils.findRequiredView(view, R.id.mIvRightTitle, "field 'mIvRightTitle' and method 'onRightIconClick'");
        target.mIvRightTitle = Utils.castView(view2, R.id.mIvRightTitle, "field 'mIvRightTitle'", ImageView.class);
        rightIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightIconClick(v);
            }
        });
        target.mDragView = Utils.findRequiredViewAsType(view, R.id.mDragView, "field 'mDragView'", BoundsLayout.class);
        target.rlMap = Utils.findRequiredViewAsType(view, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
        view2 = Utils.findRequiredView(view, R.id.ivNavigation, "field 'ivNavigation' and method 'onNavigationIconClick'");
        target.ivNavigation = Utils.castView(view2, R.id.ivNavigation, "field 'ivNavigation'", ImageView.class);
        navigationIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNavigationIconClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.ivLocation, "field 'ivLocation' and method 'onLocIvClick'");
        target.ivLocation = Utils.castView(view2, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        locationIconView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocIvClick();
            }
        });
        // The root parameter is overwritten here with the back view, so this lookup has to stay
        // last. A lookup added after it would search inside the back view instead of the whole
        // layout. The back view sets no field on the activity; it only gets a listener.
        view = Utils.findRequiredView(view, R.id.back, "method 'onBackClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target and nulls activityTarget before anything else, so a second call throws
        // instead of running again. Subclasses that override this must call it, as CallSuper
        // requires.
        LabelDetailActivity target = this.activityTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activityTarget = null;

        // Clearing these fields means the activity no longer holds references into the view tree
        // after unbinding.
        target.ll = null;
        target.rl = null;
        target.cl = null;
        target.mBgIv = null;
        target.mTagIv = null;
        target.mHeaderName = null;
        target.mDesc = null;
        target.mViewPager = null;
        target.indicatorView = null;
        target.mDivider = null;
        target.mRv = null;
        target.mTextViewName = null;
        target.mTextViewLocation = null;
        target.mImageViewMark = null;
        target.mLinearLayoutUserImages = null;
        target.mTextViewLastNum = null;
        target.transParentView = null;
        target.imageLocation = null;
        target.floatBtn = null;
        target.mAppBar = null;
        target.textRight = null;
        target.title = null;
        target.mIvRightTitle = null;
        target.mDragView = null;
        target.rlMap = null;
        target.ivNavigation = null;
        target.ivLocation = null;

        // The listeners call the activity passed to the constructor, not the activityTarget field,
        // so they would still reach it after that field is cleared, and removing them cuts the
        // link. The constructor sets every one of these fields, so the first call needs no null
        // check.
        imageMarkView.setOnClickListener(null);
        imageMarkView = null;
        imageLocationView.setOnClickListener(null);
        imageLocationView = null;
        floatButtonView.setOnClickListener(null);
        floatButtonView = null;
        textRightView.setOnClickListener(null);
        textRightView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        navigationIconView.setOnClickListener(null);
        navigationIconView = null;
        locationIconView.setOnClickListener(null);
        locationIconView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
