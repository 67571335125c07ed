/*
 * Wires HomeActivity to its layout in the ButterKnife Unbinder manner. The constructor looks up
 * each required view under the given root, stores it in a field on the activity, and attaches
 * debounced click listeners that forward to the activity's handlers. It must run on the UI thread
 * after the layout is inflated, because every lookup is required and throws if an id is absent.
 * unbind reverses this exactly once: it nulls the activity's fields and detaches each listener
 * through the View references kept in this object.
 */
package com.pelrotia.pott.core.home.activity.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.AnimTextView;
import com.pelrotia.pott.framework.widget.NotificationImage;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as released.
     */
    public HomeActivity target;

    /**
     * Each view field here keeps a view that received a click listener, so unbind can remove that
     * listener even when the activity holds no field for the view.
     */
    public View viewRlProtocol;

    public View viewTab1;

    public View viewTab3;

    public View viewTab4;

    public View viewTab5;

    public View viewUnlock;

    public View viewCancel;

    public View viewTipUnderstand;

    public View viewTipQuit;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws IllegalStateException when the id is missing under source
        // or the view is not of the given class. The description string names the field in that
        // message.
        target.nbTab1 = Utils.findRequiredViewAsType(source, R.id.nb_tab1, "field 'nbTab1'", NotificationImage.class);
        target.nbTab2 = Utils.findRequiredViewAsType(source, R.id.nb_tab2, "field 'nbTab2'", NotificationImage.class);
        target.nbTab3 = Utils.findRequiredViewAsType(source, R.id.nb_tab3, "field 'nbTab3'", ImageView.class);
        target.nbTab4 = Utils.findRequiredViewAsType(source, R.id.nb_tab4, "field 'nbTab4'", NotificationImage.class);
        target.nbTab5 = Utils.findRequiredViewAsType(source, R.id.nb_tab5, "field 'nbTab5'", NotificationImage.class);
        target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLayoutTab'", LinearLayout.class);
        target.rlAnim = Utils.findRequiredViewAsType(source, R.id.rl_anim, "field 'rlAnim'", RelativeLayout.class);
        target.imageAnimAvatar = Utils.findRequiredViewAsType(source, R.id.image_anim_avatar, "field 'imageAnimAvatar'", CircleImageView.class);
        target.tvAnimPicInfo = Utils.findRequiredViewAsType(source, R.id.tv_anim_pic_info, "field 'tvAnimPicInfo'", AnimTextView.class);
        target.tvAnimCountryNum = Utils.findRequiredViewAsType(source, R.id.tv_anim_country_num, "field 'tvAnimCountryNum'", TextView.class);
        target.llAnimCountry = Utils.findRequiredViewAsType(source, R.id.ll_anim_country, "field 'llAnimCountry'", LinearLayout.class);
        target.tvAnimCityNum = Utils.findRequiredViewAsType(source, R.id.tv_anim_city_num, "field 'tvAnimCityNum'", TextView.class);
        target.llAnimCity = Utils.findRequiredViewAsType(source, R.id.ll_anim_cityg, "field 'llAnimCity'", LinearLayout.class);
        target.llAnim = Utils.findRequiredViewAsType(source, R.id.ll_anim, "field 'llAnim'", LinearLayout.class);
        // rl_protocol is both a field and a click source. It is found once as a plain View, kept
        // for unbind, and then cast for the activity field.
        viewRlProtocol = Utils.findRequiredView(source, R.id.rl_protocol, "field 'rlProtocol' and method 'onClick'");
        target.rlProtocol = Utils.castView(viewRlProtocol, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
        // DebouncingOnClickListener drops a click that arrives before the previously accepted one
        // has been handled, so a quick double tap reaches onClick once, with the clicked view as
        // its argument.
        viewRlProtocol.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These views get no listener, so unbind only has to null them on the activity.
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'textInfo'", TextView.class);
        target.scrollViewLimit = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'scrollViewLimit'", NestedScrollView.class);
        target.layoutUnlockTip = Utils.findRequiredViewAsType(source, R.id.layout_limit_unlock, "field 'layoutUnlockTip'", LinearLayout.class);
        target.layoutAlphaMaskBg = Utils.findRequiredViewAsType(source, R.id.layout_alpha_mask_bg, "field 'layoutAlphaMaskBg'", FrameLayout.class);
        target.layoutTipPostPhoto = Utils.findRequiredViewAsType(source, R.id.layout_tip_postphoto, "field 'layoutTipPostPhoto'", LinearLayout.class);
        target.layoutTipRecommend = Utils.findRequiredViewAsType(source, R.id.layout_tip_recommend, "field 'layoutTipRecommend'", LinearLayout.class);
        target.stepcontent = Utils.findRequiredViewAsType(source, R.id.stepcontent, "field 'stepcontent'", FrameLayout.class);

        target.layoutHotTab = Utils.findRequiredViewAsType(source, R.id.layout_hot_tab, "field 'layoutHotTab'", RelativeLayout.class);


        // Tabs 1, 3, 4 and 5 each call their own no-argument handler and get no activity field;
        // only the View kept here refers to them.
        viewTab1 = Utils.findRequiredView(source, R.id.tab_1, "method 'onTab1Clicked'");
        viewTab1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab1Clicked();
            }
        });

        viewTab3 = Utils.findRequiredView(source, R.id.tab_3, "method 'onTab3Clicked'");
        viewTab3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab3Clicked();
            }
        });

        viewTab4 = Utils.findRequiredView(source, R.id.tab_4, "method 'onTab4Clicked'");
        viewTab4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab4Clicked();
            }
        });

        viewTab5 = Utils.findRequiredView(source, R.id.tab_5, "method 'onTab5Clicked'");
        viewTab5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTab5Clicked();
            }
        });

        // The unlock, cancel and both tip buttons share target.onClick(View) with rl_protocol, so
        // that method has to tell them apart by the view it receives.
        viewUnlock = Utils.findRequiredView(source, R.id.tv_unLock, "method 'onClick'");
        viewUnlock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The protocol panel's two buttons, as HomeActivity's @OnClick names them.
        viewTipUnderstand = Utils.findRequiredView(source, R.id.tv_tip_understand, "method 'onClick'");
        viewTipUnderstand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewTipQuit = Utils.findRequiredView(source, R.id.tv_tip_quit, "method 'onClick'");
        viewTipQuit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the binding and may be called only once: a second call finds target null and
     * throws. Subclasses that override it must call it, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared first while the old activity's fields stay
        // reachable for nulling.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulls every activity field the constructor set, so the activity stops pointing at views
        // of a layout that is going away.
        target.nbTab1 = null;
        target.nbTab2 = null;
        target.nbTab3 = null;
        target.nbTab4 = null;
        target.nbTab5 = null;
        target.mLayoutTab = null;
        target.rlAnim = null;
        target.imageAnimAvatar = null;
        target.tvAnimPicInfo = null;
        target.tvAnimCountryNum = null;
        target.llAnimCountry = null;
        target.tvAnimCityNum = null;
        target.llAnimCity = null;
        target.llAnim = null;
        target.rlProtocol = null;
        target.textInfo = null;
        target.scrollViewLimit = null;
        target.layoutUnlockTip = null;
        target.layoutAlphaMaskBg = null;
        target.layoutTipPostPhoto = null;
        target.layoutTipRecommend = null;
        target.stepcontent = null;

        target.layoutHotTab = null;

        // Each anonymous listener captured target, so removing it before dropping the View breaks
        // the chain from view to listener to activity.
        viewRlProtocol.setOnClickListener(null);
        viewRlProtocol = null;
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewTab4.setOnClickListener(null);
        viewTab4 = null;
        viewTab5.setOnClickListener(null);
        viewTab5 = null;
        viewUnlock.setOnClickListener(null);
        viewUnlock = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewTipUnderstand.setOnClickListener(null);
        viewTipUnderstand = null;
        viewTipQuit.setOnClickListener(null);
        viewTipQuit = null;

    }
}
