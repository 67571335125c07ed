/*
 * Binds a HotFragment's views and its two callbacks in the ButterKnife style. The constructor
 * looks up each required view by ID, casts it, and stores it in a field of the fragment. It also
 * attaches a page-change listener to the pager and a click listener to a separate view. The
 * binding keeps those two views and the page-change listener so that unbind can detach them again.
 * unbind then clears every fragment field it set, and a second call fails.
 */
package com.pelrotia.pott.core.home.fragment.hot.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.R;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.NotifyTabLayout;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;
import com.pelrotia.pott.framework.widget.frame_new.MyImageFrameCustomView;

public class HotFragment_ViewBinding implements Unbinder {
    public HotFragment target;
    /**
     * Kept only so unbind can reach the pager after the fragment's own field is cleared.
     */
    public View viewPagerView;
    /**
     * The exact listener instance added to the pager; removeOnPageChangeListener needs this same
     * object.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The click target is not stored on the fragment, so this is the only reference unbind can use
     * to clear its listener.
     */
    public View clickView;

    @UiThread
    public HotFragment_ViewBinding(HotFragment hotFragment, View view) {
        this.target = hotFragment;
        // Throws if the ID is missing from the layout; the description string only feeds that
        // error message, naming the field and method that need the view.
        View findRequiredView = Utils.findRequiredView(view, R.id.view_pager_5, "field 'mViewPager' and method 'onPageChanged'");
        hotFragment.mViewPager = Utils.castView(findRequiredView, R.id.view_pager_5, "field 'mViewPager'", ViewPagerFixed.class);
        this.viewPagerView = findRequiredView;
        // Only page selection reaches the fragment. Scroll and state callbacks are left empty
        // because the fragment exposes no handler for them.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                hotFragment.onPageChanged(position);
            }
        };

        // Stored before registering so unbind can later remove the same instance.
        this.pageChangeListener = listener;
        ((ViewPager) findRequiredView).addOnPageChangeListener(listener);
        hotFragment.notifyTabLayout = Utils.findRequiredViewAsType(view, R.id.notify_tab_layout, "field 'notifyTabLayout'", NotifyTabLayout.class);
        hotFragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        hotFragment.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        hotFragment.rlCardCity = Utils.findRequiredViewAsType(view, R.id.rl_card_city, "field 'rlCardCity'", RelativeLayout.class);
        hotFragment.frameAnim = Utils.findRequiredViewAsType(view, R.id.frame_anim, "field 'frameAnim'", MyImageFrameCustomView.class);
        hotFragment.imageAvatar = Utils.findRequiredViewAsType(view, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
        hotFragment.imageToRight = Utils.findRequiredViewAsType(view, R.id.image_add, "field 'imageToRight'", ImageView.class);
        hotFragment.layoutTipCollection = Utils.findRequiredViewAsType(view, R.id.layout_tip_collection, "field 'layoutTipCollection'", RelativeLayout.class);
        hotFragment.parent = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parent'", FrameLayout.class);
        hotFragment.layoutCityFilterContainer = Utils.findRequiredViewAsType(view, R.id.layout_city_filter_container, "field 'layoutCityFilterContainer'", FrameLayout.class);
        hotFragment.layoutAlphaMaskBg = Utils.findRequiredViewAsType(view, R.id.layout_alpha_mask_bg, "field 'layoutAlphaMaskBg'", FrameLayout.class);
        hotFragment.imageIconCityFilter = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'imageIconCityFilter'", ImageView.class);
        // Looked up only to attach the click handler; no fragment field receives this view.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.hot_view, "method 'onClick'");
        this.clickView = findRequiredView2;
        // ButterKnife's debouncing listener drops clicks that arrive too soon after an accepted
        // one, then calls doClick.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                hotFragment.onClick();
            }
        });
    }

    /**
     * Must run on a live binding; target doubles as the "still bound" flag, so it is nulled first.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotFragment hotFragment = this.target;
        if (hotFragment != null) {
            this.target = null;
            hotFragment.mViewPager = null;
            hotFragment.notifyTabLayout = null;
            hotFragment.tvTitle = null;
            hotFragment.tvMsg = null;
            hotFragment.rlCardCity = null;
            hotFragment.frameAnim = null;
            hotFragment.imageAvatar = null;
            hotFragment.imageToRight = null;
            hotFragment.layoutTipCollection = null;
            hotFragment.parent = null;
            hotFragment.layoutCityFilterContainer = null;
            hotFragment.layoutAlphaMaskBg = null;
            hotFragment.imageIconCityFilter = null;
            ((ViewPager) this.viewPagerView).removeOnPageChangeListener(this.pageChangeListener);
            this.pageChangeListener = null;
            this.viewPagerView = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
            return;
        }
        // Reached when unbind is called again after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
