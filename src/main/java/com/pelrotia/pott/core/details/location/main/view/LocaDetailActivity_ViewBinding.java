/*
 * Wires the location-detail activity to its layout: each required view is looked up in the
 * inflated root, cast to the type of its activity field and stored there, and clickable views get
 * listeners that forward to the activity's handler methods. Views that carry a listener are also
 * kept in this binder's own fields, so that unbind() can detach the listeners later. The
 * constructor must run once, after the layout is inflated. unbind() then clears the activity
 * fields and the listeners, and a second unbind() call throws.
 */
package com.pelrotia.pott.core.details.location.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.momocv.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class LocaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is non-null from construction until unbind(), and a null value here
     * is how a repeated unbind() is detected.
     */
    public LocaDetailActivity target;

    /**
     * Each clickable view is held here so unbind() can remove its listener after the activity
     * fields are nulled; backView has no activity field at all, so this is its only reference.
     */
    public View markView;
    public View shareView;
    public View locationView;
    public View rightView;
    public View newView;
    public View hotView;
    public View floatView;
    public View backView;

    @UiThread
    public LocaDetailActivity_ViewBinding(LocaDetailActivity targetview, View source) {
        this.target = targetview;

        targetview.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_nick_name, "field 'mTextViewName'", TextView.class);
        targetview.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.text_view_address_2, "field 'mTextViewLocation'", TextView.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the
        // uncast View is also needed, both to attach the listener and to store it for unbind().
        View mark = Utils.findRequiredView(source, R.id.image_mark, "field 'mImageViewMark' and method 'onImageMarkClicked'");
        targetview.mImageViewMark = Utils.castView(mark, R.id.image_mark, "field 'mImageViewMark'", TextView.class);
        markView = mark;
        // The debouncing listener drops rapid repeat taps, so onImageMarkClicked is not run twice
        // by one double tap; the same listener type is used for every clickable view here.
        mark.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onImageMarkClicked();
            }
        });
        View share = Utils.findRequiredView(source, R.id.share_card, "field 'mShareCard' and method 'onShareClicked'");
        targetview.mShareCard = Utils.castView(share, R.id.share_card, "field 'mShareCard'", TextView.class);
        shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onShareClicked();
            }
        });
        targetview.mLinearLayoutUserImages = Utils.findRequiredViewAsType(source, R.id.linear_layout_user_images, "field 'mLinearLayoutUserImages'", LinearLayout.class);
        // imageLocation, tvNew and tvHot all forward to the same onMapClick and pass the clicked
        // view, so the activity has to tell them apart through v.
        View locationclick = Utils.findRequiredView(source, R.id.imageViewLocation, "field 'imageLocation' and method 'onMapClick'");
        targetview.imageLocation = Utils.castView(locationclick, R.id.imageViewLocation, "field 'imageLocation'", CircleImageView.class);
        locationView = locationclick;
        locationclick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onMapClick(v);
            }
        });
        targetview.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        View textright = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onMapRightClick'");
        targetview.textRight = Utils.castView(textright, R.id.text_right, "field 'textRight'", TextView.class);
        rightView = textright;
        textright.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onMapRightClick();
            }
        });
        targetview.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        targetview.mIvRightTitle = Utils.findRequiredViewAsType(source, R.id.iv_right_title, "field 'mIvRightTitle'", ImageView.class);
        targetview.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
        View tvnew = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onMapClick'");
        targetview.tvNew = Utils.castView(tvnew, R.id.tv_new, "field 'tvNew'", MediumSizeTextView.class);
        newView = tvnew;
        tvnew.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onMapClick(v);
            }
        });
        View tvhot = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onMapClick'");
        targetview.tvHot = Utils.castView(tvhot, R.id.tv_hot, "field 'tvHot'", MediumSizeTextView.class);
        hotView = tvhot;
        tvhot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onMapClick(v);
            }
        });
        View floatbtn = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onClick'");
        targetview.floatBtn = Utils.castView(floatbtn, R.id.float_btn, "field 'floatBtn'", ImageView.class);
        floatView = floatbtn;
        floatbtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onClick();
            }
        });
        targetview.ivHistoryTopics = Utils.findRequiredViewAsType(source, R.id.iv_history_share, "field 'ivHistoryTopics'", ImageView.class);
        targetview.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // The back button is bound only for its click handler; no activity field receives it.
        View back= Utils.findRequiredView(source, R.id.button_back, "method 'onBackClick'");
        backView=back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetview.onBackClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and then cleared before any other work, so calling unbind() again
        // reaches the null check and throws instead of running twice.
        LocaDetailActivity targetview = this.target;
        if (targetview == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The view fields are nulled so the activity no longer references the layout's views after
        // unbinding.
        targetview.mTextViewName = null;
        targetview.mTextViewLocation = null;
        targetview.mImageViewMark = null;
        targetview.mShareCard = null;
        targetview.mLinearLayoutUserImages = null;
        targetview.imageLocation = null;
        targetview.mAppBar = null;
        targetview.textRight = null;
        targetview.title = null;
        targetview.mIvRightTitle = null;
        targetview.cl = null;
        targetview.tvNew = null;
        targetview.tvHot = null;
        targetview.floatBtn = null;
        targetview.ivHistoryTopics = null;
        targetview.vp = null;

        // Listeners are removed through this binder's stored references, because the activity
        // fields above are already null and the back button never had one.
        markView.setOnClickListener(null);
        markView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        newView.setOnClickListener(null);
        newView = null;
        hotView.setOnClickListener(null);
        hotView = null;
        floatView.setOnClickListener(null);
        floatView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
