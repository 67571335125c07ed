/*
 * Connects NewLabelDetailActivity to its layout. The constructor looks up each required view by id
 * in source, stores it in the activity's field, and attaches a debouncing listener that calls an
 * activity method for each clickable view. The clickable views are also kept in this object's own
 * fields, because unbind nulls the activity fields first and then needs these references to detach
 * the listeners. The constructor must run after the layout holding source exists, and unbind may
 * be called once; a second call throws.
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
import com.momocv.R;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class NewLabelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public NewLabelDetailActivity target;

    /**
     * Holds the views that received listeners, apart from the activity fields, so unbind can still
     * reach them after those fields are set to null.
     */
    public View viewBackIcon;
    public View viewTextRight;
    public View viewIvRight;
    public View viewImageMark;
    public View viewTvNew;
    public View viewTvHot;
    public View viewFloatBtn;
    public View viewIvHistoryTopics;
    public View viewShareCard;
    public View viewIvSingle;
    public View viewIvGrid;

    /**
     * Each lookup throws if the id is absent from source, with the quoted description in the
     * message, so a layout missing any of these views fails here rather than later on a null
     * field.
     */
    @UiThread
    public NewLabelDetailActivity_ViewBinding(final NewLabelDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used where the same view needs both a field and
        // a listener; castView checks that the view is of the stated class.
        view = Utils.findRequiredView(source, R.id.back_icon, "field 'backIcon' and method 'onBackClick'");
        target.backIcon = Utils.castView(view, R.id.back_icon, "field 'backIcon'", ImageView.class);
        viewBackIcon = view;
        // The listener captures the final target parameter, so it holds the activity until unbind
        // removes it. DebouncingOnClickListener drops clicks that follow too quickly after an
        // accepted one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", MediumSizeTextView.class);
        // textRight and imageMark both call onImageMarkClicked with the clicked view, so that
        // method must tell the two apart by v.
        view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onImageMarkClicked'");
        target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        viewTextRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageMarkClicked(v);
            }
        });
        // ivRight, tvNew and tvHot all share onRightIconClick, and the handler receives the
        // clicked view to tell them apart.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onRightIconClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightIconClick(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that need no
        // listener.
        target.tvHeaderName = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tvHeaderName'", TextView.class);
        target.clLabelHeader = Utils.findRequiredViewAsType(source, R.id.cl_label_header, "field 'clLabelHeader'", ConstraintLayout.class);
        target.labelCollectionHeader = Utils.findRequiredViewAsType(source, R.id.label_collection_header, "field 'labelCollectionHeader'", ConstraintLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.llUserImageList = Utils.findRequiredViewAsType(source, R.id.ll_user_image_list, "field 'llUserImageList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_mark, "field 'imageMark' and method 'onImageMarkClicked'");
        target.imageMark = Utils.castView(view, R.id.image_mark, "field 'imageMark'", TextView.class);
        viewImageMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageMarkClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onRightIconClick'");
        target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", MediumSizeTextView.class);
        viewTvNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightIconClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onRightIconClick'");
        target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", MediumSizeTextView.class);
        viewTvHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightIconClick(v);
            }
        });
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", RelativeLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        // floatBtn and ivHistoryTopics call handlers that take no view argument.
        view = Utils.findRequiredView(source, R.id.float_btn, "field 'floatBtn' and method 'onClick'");
        target.floatBtn = Utils.castView(view, R.id.float_btn, "field 'floatBtn'", ImageView.class);
        viewFloatBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history_topics, "field 'ivHistoryTopics' and method 'topicHistoryClick'");
        target.ivHistoryTopics = Utils.castView(view, R.id.iv_history_topics, "field 'ivHistoryTopics'", ImageView.class);
        viewIvHistoryTopics = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.topicHistoryClick();
            }
        });
        // shareCard, ivSingle and ivGrid each have their own handler, and each handler is given
        // the clicked view.
        view = Utils.findRequiredView(source, R.id.share_card, "field 'shareCard' and method 'onShareClicked'");
        target.shareCard = Utils.castView(view, R.id.share_card, "field 'shareCard'", TextView.class);
        viewShareCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_single, "field 'ivSingle' and method 'onSingleClick'");
        target.ivSingle = Utils.castView(view, R.id.iv_single, "field 'ivSingle'", ImageView.class);
        viewIvSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSingleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_grid, "field 'ivGrid' and method 'onGridClick'");
        target.ivGrid = Utils.castView(view, R.id.iv_grid, "field 'ivGrid'", ImageView.class);
        viewIvGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGridClick(v);
            }
        });
        // From here on the views get only fields and no listeners, so they have no matching view
        // fields in this class.
        target.mBgIv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'mBgIv'", ImageView.class);
        target.mTagIv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'mTagIv'", ImageView.class);
        target.mHeaderName = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'mHeaderName'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        // Bound from view_pager, an id separate from the vp bound above, so the activity holds two
        // separate pager fields.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLabelIcon = Utils.findRequiredViewAsType(source, R.id.label_icon, "field 'mLabelIcon'", ImageView.class);
        target.tvLabelDesc = Utils.findRequiredViewAsType(source, R.id.tv_label_desc, "field 'tvLabelDesc'", TextView.class);
        // descLineView is fetched without a type check, so its field only needs to accept a plain
        // View.
        target.descLineView = Utils.findRequiredView(source, R.id.desc_line_view, "field 'descLineView'");
        target.keyboardSimplePanelLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_simple_panel_layout, "field 'keyboardSimplePanelLayout'", KeyboardSimplePanelLayout.class);
        target.layoutUpload = Utils.findRequiredViewAsType(source, R.id.layout_upload, "field 'layoutUpload'", LinearLayout.class);
    }

    /**
     * Clears the activity's view fields and detaches the listeners, so neither the activity nor
     * the listeners keep views or the activity reachable through this object.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewLabelDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other work so that a second unbind fails the check above.
        this.target = null;

        // Each field assigned in the constructor is reset here, in the same order the constructor
        // set them.
        target.backIcon = null;
        target.title = null;
        target.textRight = null;
        target.ivRight = null;
        target.tvHeaderName = null;
        target.clLabelHeader = null;
        target.labelCollectionHeader = null;
        target.tvName = null;
        target.tvLocation = null;
        target.llUserImageList = null;
        target.imageMark = null;
        target.tvNew = null;
        target.tvHot = null;
        target.llLabel = null;
        target.appbar = null;
        target.vp = null;
        target.floatBtn = null;
        target.ivHistoryTopics = null;
        target.shareCard = null;
        target.ivSingle = null;
        target.ivGrid = null;
        target.mBgIv = null;
        target.mTagIv = null;
        target.mHeaderName = null;
        target.mDesc = null;
        target.mViewPager = null;
        target.mLabelIcon = null;
        target.tvLabelDesc = null;
        target.descLineView = null;
        target.keyboardSimplePanelLayout = null;
        target.layoutUpload = null;

        // Listeners are removed through the retained view fields because the matching activity
        // fields were just nulled. Removing the listeners drops the activity reference they
        // captured.
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
        viewTextRight.setOnClickListener(null);
        viewTextRight = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewImageMark.setOnClickListener(null);
        viewImageMark = null;
        viewTvNew.setOnClickListener(null);
        viewTvNew = null;
        viewTvHot.setOnClickListener(null);
        viewTvHot = null;
        viewFloatBtn.setOnClickListener(null);
        viewFloatBtn = null;
        viewIvHistoryTopics.setOnClickListener(null);
        viewIvHistoryTopics = null;
        viewShareCard.setOnClickListener(null);
        viewShareCard = null;
        viewIvSingle.setOnClickListener(null);
        viewIvSingle = null;
        viewIvGrid.setOnClickListener(null);
        viewIvGrid = null;
    }
}
