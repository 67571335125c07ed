/*
 * Connects a UserWithAMapFragment to views found in an inflated layout. The constructor looks up
 * each required view by id and stores it in the fragment's fields. It also attaches listeners that
 * forward page changes and clicks to the fragment's handler methods. The binding keeps its own
 * reference to every view that got a listener, so that unbind can later detach exactly those
 * listeners. Construction runs on the UI thread once the layout exists, and unbind must run only
 * once; a second call throws.
 */
package com.pelrotia.pott.core.user.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

/**
 * Implementing Unbinder lets the fragment hold this object as one handle and release every binding
 * with a single call.
 */
public class UserWithAMapFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    public UserWithAMapFragment target;
    /**
     * These are the views that received a listener. They are kept here because the fragment has no
     * field for four of them (fans, attention, city, zoom), and unbind needs each one to clear its
     * listener.
     */
    public View viewPagerView;
    /**
     * This is kept as the exact instance added to the pager, because removeOnPageChangeListener
     * matches by reference and a new object would remove nothing.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    public View markView;
    public View picView;
    public View backIconView;
    public View badgeView;
    public View fansView;
    public View attentionView;
    public View cityView;
    public View zoomView;

    @UiThread
    public UserWithAMapFragment_ViewBinding(final UserWithAMapFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // only names the field and method in that error. castView then throws if the view is not a
        // ViewPager.
        view = Utils.findRequiredView(source, R.id.photo_process, "field 'mViewPager' and method 'onPageChange'");
        target.mViewPager = Utils.castView(view, R.id.photo_process, "field 'mViewPager'", ViewPager.class);
        viewPagerView = view;
        // Only page selection is forwarded; the scroll-progress and scroll-state callbacks are
        // left empty. For example, swiping from page 0 to page 1 results in
        // target.onPageChange(1).
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The captured parameter target is used here, not this.target. So this call keeps
                // reaching the fragment even after unbind nulls the field, unless the listener
                // itself is removed.
                target.onPageChange(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
        // findRequiredViewAsType combines lookup and cast. A missing id or wrong type throws at
        // bind time instead of surfacing later when the field is used.
        target.mImageViewAvatar = Utils.findRequiredViewAsType(source, R.id.image_view_avatar, "field 'mImageViewAvatar'", CircleImageView.class);
        target.mTextViewFensiNum = Utils.findRequiredViewAsType(source, R.id.moment_edit_progress_layout, "field 'mTextViewFensiNum'", TextView.class);
        target.mTextViewAttentionNum = Utils.findRequiredViewAsType(source, R.id.media_cover_image, "field 'mTextViewAttentionNum'", TextView.class);
        target.mTextViewCityNum = Utils.findRequiredViewAsType(source, R.id.media_edit_slimming_tv, "field 'mTextViewCityNum'", TextView.class);
        target.mTextViewMarkNum = Utils.findRequiredViewAsType(source, R.id.moment_paint_panel_btn_close, "field 'mTextViewMarkNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.moment_paint_panel_ok, "field 'mTextViewVPMark' and method 'onMarkClicked'");
        target.mTextViewVPMark = Utils.castView(view, R.id.moment_paint_panel_ok, "field 'mTextViewVPMark'", TextView.class);
        markView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // is re-enabled on the next main-thread post. That guard is shared by all such listeners,
        // so a fast tap here followed by one on picView runs only onMarkClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMarkClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.month_navigation_fragment_toggle, "field 'mTextViewVPPic' and method 'onVpPicClick'");
        target.mTextViewVPPic = Utils.castView(view, R.id.month_navigation_fragment_toggle, "field 'mTextViewVPPic'", TextView.class);
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVpPicClick();
            }
        });
        // This is a plain field binding with no handler, so nothing for it is stored on the
        // binding and unbind only nulls the fragment field.
        target.mTextViewNickAndSex = Utils.findRequiredViewAsType(source, R.id.monospace, "field 'mTextViewNickAndSex'", TextView.class);
        target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", TouchLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_chooser_view_content, "field 'mImageViewTitleLeft' and method 'onBackIconClick'");
        target.mImageViewTitleLeft = Utils.castView(view, R.id.activity_chooser_view_content, "field 'mImageViewTitleLeft'", ImageView.class);
        backIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackIconClick();
            }
        });
        target.mTextViewTitleRight = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mTextViewTitleRight'", TextView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextViewTitle'", TextView.class);
        target.mImageViewAvatarMap = Utils.findRequiredViewAsType(source, R.id.image_view_avatar_map, "field 'mImageViewAvatarMap'", CircleImageView.class);
        target.mTextViewCountryMap = Utils.findRequiredViewAsType(source, R.id.text_view_country_map, "field 'mTextViewCountryMap'", TextView.class);
        target.mTextViewCityMap = Utils.findRequiredViewAsType(source, R.id.media_edit_send_text, "field 'mTextViewCityMap'", TextView.class);
        target.mTextViewAreaMap = Utils.findRequiredViewAsType(source, R.id.masked, "field 'mTextViewAreaMap'", TextView.class);
        target.mTextViewPicMap = Utils.findRequiredViewAsType(source, R.id.month_navigation_next, "field 'mTextViewPicMap'", TextView.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        target.tvAreaTip = Utils.findRequiredViewAsType(source, R.id.tv_area_tip, "field 'tvAreaTip'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.moment_face_tag, "field 'tvIntroduction'", TextView.class);
        target.imageAttention = Utils.findRequiredViewAsType(source, R.id.image_attention, "field 'imageAttention'", AttentionStateImageView.class);
        target.imageEdit = Utils.findRequiredViewAsType(source, R.id.filter_drawer_main_panel, "field 'imageEdit'", AttentionStateImageView.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.action_mode_bar, "field 'mAppBar'", AppBarLayout.class);
        target.imageChatButton = Utils.findRequiredViewAsType(source, R.id.image_chat_button, "field 'imageChatButton'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.media_edit_all_sticker_container, "field 'mTextViewBadge' and method 'onBadgeClicked'");
        target.mTextViewBadge = Utils.castView(view, R.id.media_edit_all_sticker_container, "field 'mTextViewBadge'", TextView.class);
        badgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBadgeClicked();
            }
        });
        target.rlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'rlBadge'", RelativeLayout.class);
        target.imageTitleRight = Utils.findRequiredViewAsType(source, R.id.image_title_right, "field 'imageTitleRight'", ImageView.class);
        // These four views have no field on the fragment; only their click handlers are bound. The
        // references stored on the binding are therefore the only way to clear their listeners
        // later.
        view = Utils.findRequiredView(source, R.id.user_with_a_map_view_3, "method 'onFansClicked'");
        fansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFansClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_with_a_map_view, "method 'onAttentionClicked'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAttentionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.user_with_a_map_view_2, "method 'onCityClicked'");
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCityClicked();
            }
        });
        // This is the last listener attached, and zoomView is likewise the last one detached in
        // unbind.
        view = Utils.findRequiredView(source, R.id.image_avatar_icon, "method 'onZoomClicked'");
        zoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onZoomClicked();
            }
        });
    }

    /**
     * This must run before the fragment drops its views. Otherwise the fragment's fields and the
     * listeners' captured target keep the old hierarchy and the fragment reachable from each
     * other.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied into a local and nulled before any cleanup. A repeated unbind
        // therefore hits the null check and throws instead of clearing twice.
        UserWithAMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every view field lets the fragment outlive its views without keeping the old
        // view hierarchy reachable through itself.
        target.mViewPager = null;
        target.mImageViewAvatar = null;
        target.mTextViewFensiNum = null;
        target.mTextViewAttentionNum = null;
        target.mTextViewCityNum = null;
        target.mTextViewMarkNum = null;
        target.mTextViewVPMark = null;
        target.mTextViewVPPic = null;
        target.mTextViewNickAndSex = null;
        target.mDragView = null;
        target.mImageViewTitleLeft = null;
        target.mTextViewTitleRight = null;
        target.mTextViewTitle = null;
        target.mImageViewAvatarMap = null;
        target.mTextViewCountryMap = null;
        target.mTextViewCityMap = null;
        target.mTextViewAreaMap = null;
        target.mTextViewPicMap = null;
        target.rlMap = null;
        target.tvAreaTip = null;
        target.tvIntroduction = null;
        target.imageAttention = null;
        target.imageEdit = null;
        target.mAppBar = null;
        target.imageChatButton = null;
        target.mTextViewBadge = null;
        target.rlBadge = null;
        target.imageTitleRight = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
        // The listener reference is dropped only after it was removed from the pager just above,
        // because removal needs this same instance.
        pageChangeListener = null;
        viewPagerView = null;
        // setOnClickListener(null) detaches the handler that captured the fragment. Each view
        // reference is then nulled so this binding no longer holds views either.
        markView.setOnClickListener(null);
        markView = null;
        picView.setOnClickListener(null);
        picView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
        badgeView.setOnClickListener(null);
        badgeView = null;
        fansView.setOnClickListener(null);
        fansView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        // After this line every listener attached in the constructor is detached, and every view
        // reference on both the fragment and the binding is null.
        zoomView.setOnClickListener(null);
        zoomView = null;
    }
}
