/*
 * Binds the recommended-location detail activity to its layout in the same way: required views are
 * looked up by id, cast and assigned to activity fields, and clickable ones get debounced
 * listeners that call the activity's handlers. Eleven views receive listeners, and each of them is
 * also kept in a field of this binder. unbind() nulls the target first, then every activity field,
 * and then detaches the stored listeners. It throws if it is called after the bindings were
 * already cleared.
 */
package com.pelrotia.pott.core.details.location.main.view;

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
import com.momocv.R;
import com.nex3z.flowlayout.FlowLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class LocalRecommendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is set by the constructor and cleared by unbind(), which uses its null
     * state to reject a second call.
     */
    public LocalRecommendDetailActivity target;

    /**
     * The eleven views below are kept only so their click listeners can be detached in unbind(),
     * independent of the activity fields that unbind() clears first.
     */
    public View backView;
    public View rightView;
    public View bgView;
    public View photoNumView;
    public View addressView;
    public View newView;
    public View hotView;
    public View nearlyView;
    public View markView;
    public View uploadView;
    public View finderView;

    @UiThread
    public LocalRecommendDetailActivity_ViewBinding(LocalRecommendDetailActivity targetView, View source) {
        this.target = targetView;

        // The back icon is both stored in an activity field and given a click listener, so it is
        // fetched uncast first and then cast, keeping the raw View for backView.
        View backclick = Utils.findRequiredView(source, R.id.button_back, "field 'backIcon' and method 'onBackClicked'");
        targetView.backIcon = Utils.castView(backclick, R.id.button_back, "field 'backIcon'", ImageView.class);
        backView = backclick;
        backclick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onBackClicked();
            }
        });
        // textRight is only looked up; it has no click handler in this binding, unlike in the
        // other location activity.
        targetView.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        View ivright = Utils.findRequiredView(source, R.id.iv_right_title, "field 'ivRight' and method 'onClickRight'");
        targetView.ivRight = Utils.castView(ivright, R.id.iv_right_title, "field 'ivRight'", ImageView.class);
        rightView = ivright;
        ivright.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onClickRight();
            }
        });
        targetView.ivLocalShare = Utils.findRequiredViewAsType(source, R.id.iv_local_share, "field 'ivLocalShare'", ImageView.class);
        // Tapping the background image calls imageClick; the listener's view argument is not
        // forwarded.
        View bg = Utils.findRequiredView(source, R.id.image_bg, "field 'imageBg' and method 'imageClick'");
        targetView.imageBg = Utils.castView(bg, R.id.image_bg, "field 'imageBg'", ImageView.class);
        bgView = bg;
        bg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.imageClick();
            }
        });
        targetView.cvUser = Utils.findRequiredViewAsType(source, R.id.cv_user, "field 'cvUser'", CircleImageView.class);
        targetView.tvCreatedUser = Utils.findRequiredViewAsType(source, R.id.tv_created_user, "field 'tvCreatedUser'", TextView.class);
        targetView.imageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageType'", ImageView.class);
        // The photo count text doubles as a button that calls PhotoNumClick.
        View photonum = Utils.findRequiredView(source, R.id.tv_photo_num, "field 'tvPhotoNum' and method 'PhotoNumClick'");
        targetView.tvPhotoNum = Utils.castView(photonum, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
        photoNumView = photonum;
        photonum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.PhotoNumClick();
            }
        });
        targetView.tvEgName = Utils.findRequiredViewAsType(source, R.id.tv_eg_name, "field 'tvEgName'", TextView.class);
        targetView.tvChinaName = Utils.findRequiredViewAsType(source, R.id.tv_china_name, "field 'tvChinaName'", TextView.class);
        targetView.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
        targetView.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", FlowLayout.class);
        // Divider and vertical line views are assigned as plain View with no cast, so any view
        // type at these ids is accepted.
        targetView.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
        targetView.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
        targetView.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        targetView.verticalLine1 = Utils.findRequiredView(source, R.id.vertical_line_1, "field 'verticalLine1'");
        targetView.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        targetView.verticalLine2 = Utils.findRequiredView(source, R.id.vertical_line_2, "field 'verticalLine2'");
        targetView.ivPhoneCall = Utils.findRequiredViewAsType(source, R.id.iv_phone_call, "field 'ivPhoneCall'", ImageView.class);
        targetView.tvStoreAddressPre = Utils.findRequiredViewAsType(source, R.id.tv_store_address_pre, "field 'tvStoreAddressPre'", TextView.class);
        targetView.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
        // onNavigationIconClick is the only handler in this class that receives the clicked view.
        View address = Utils.findRequiredView(source, R.id.iv_address, "field 'ivAddress' and method 'onNavigationIconClick'");
        targetView.ivAddress = Utils.castView(address, R.id.iv_address, "field 'ivAddress'", ImageView.class);
        addressView = address;
        address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onNavigationIconClick(v);
            }
        });
        targetView.llDetail1 = Utils.findRequiredViewAsType(source, R.id.ll_detail1, "field 'llDetail1'", LinearLayout.class);
        // The tvNew, tvHot and tvNearly tabs each call their own handler here, rather than sharing
        // one handler as the other location activity does.
        View tvnew = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'tvNewClick'");
        targetView.tvNew = Utils.castView(tvnew, R.id.tv_new, "field 'tvNew'", MediumSizeTextView.class);
        newView = tvnew;
        tvnew.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.tvNewClick();
            }
        });
        View tvhot = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'tvHotClick'");
        targetView.tvHot = Utils.castView(tvhot, R.id.tv_hot, "field 'tvHot'", MediumSizeTextView.class);
        hotView = tvhot;
        tvhot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.tvHotClick();
            }
        });
        View nearly = Utils.findRequiredView(source, R.id.tv_nearly, "field 'tvNearly' and method 'tvNearClick'");
        targetView.tvNearly = Utils.castView(nearly, R.id.tv_nearly, "field 'tvNearly'", MediumSizeTextView.class);
        nearlyView = nearly;
        nearly.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.tvNearClick();
            }
        });
        // The view with id cl is stored in a field with a different name, clLabelHeader, so
        // searches by id and by field name will not match each other.
        targetView.clLabelHeader = Utils.findRequiredViewAsType(source, R.id.cl, "field 'clLabelHeader'", ConstraintLayout.class);
        targetView.appbar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appbar'", AppBarLayout.class);
        // The pager here comes from vp_2, not vp, even though the activity field is still named
        // vp.
        targetView.vp = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'vp'", ViewPager.class);
        // tvMark and tvUpload are plain text fields; taps on them are handled by the enclosing
        // rlMark and rlUpload containers bound below.
        targetView.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        targetView.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
        View mark = Utils.findRequiredView(source, R.id.rl_mark, "field 'rlMark' and method 'onClickMark'");
        targetView.rlMark = Utils.castView(mark, R.id.rl_mark, "field 'rlMark'", RelativeLayout.class);
        markView = mark;
        mark.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onClickMark();
            }
        });
        View upload = Utils.findRequiredView(source, R.id.rl_upload, "field 'rlUpload' and method 'onClickUpload'");
        targetView.rlUpload = Utils.castView(upload, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
        uploadView = upload;
        upload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onClickUpload();
            }
        });
        // The finder row is the last clickable view; its handler onFinderClick is triggered by
        // tapping llFinder.
        View finder = Utils.findRequiredView(source, R.id.ll_finder, "field 'llFinder' and method 'onFinderClick'");
        targetView.llFinder = Utils.castView(finder, R.id.ll_finder, "field 'llFinder'", LinearLayout.class);
        finderView = finder;
        finder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetView.onFinderClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy is needed because target is nulled at once; a second unbind() sees null
        // and throws IllegalStateException.
        LocalRecommendDetailActivity targetView = this.target;
        if (targetView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every bound activity field is cleared, including the unclicked dividers and lines, so
        // the activity keeps no view references.
        targetView.backIcon = null;
        targetView.textRight = null;
        targetView.ivRight = null;
        targetView.ivLocalShare = null;
        targetView.imageBg = null;
        targetView.cvUser = null;
        targetView.tvCreatedUser = null;
        targetView.imageType = null;
        targetView.tvPhotoNum = null;
        targetView.tvEgName = null;
        targetView.tvChinaName = null;
        targetView.tvRecommendReason = null;
        targetView.llTag = null;
        targetView.divider1 = null;
        targetView.divider2 = null;
        targetView.tvDesc = null;
        targetView.verticalLine1 = null;
        targetView.tvPrice = null;
        targetView.verticalLine2 = null;
        targetView.ivPhoneCall = null;
        targetView.tvStoreAddressPre = null;
        targetView.tvStoreAddress = null;
        targetView.ivAddress = null;
        targetView.llDetail1 = null;
        targetView.tvNew = null;
        targetView.tvHot = null;
        targetView.tvNearly = null;
        targetView.clLabelHeader = null;
        targetView.appbar = null;
        targetView.vp = null;
        targetView.tvMark = null;
        targetView.tvUpload = null;
        targetView.rlMark = null;
        targetView.rlUpload = null;
        targetView.llFinder = null;

        // Each listener is detached through the binder's stored view, and then that reference is
        // dropped, in the same order the listeners were attached.
        backView.setOnClickListener(null);
        backView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        bgView.setOnClickListener(null);
        bgView = null;
        photoNumView.setOnClickListener(null);
        photoNumView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        newView.setOnClickListener(null);
        newView = null;
        hotView.setOnClickListener(null);
        hotView = null;
        nearlyView.setOnClickListener(null);
        nearlyView = null;
        markView.setOnClickListener(null);
        markView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
        finderView.setOnClickListener(null);
        finderView = null;

    }
}
