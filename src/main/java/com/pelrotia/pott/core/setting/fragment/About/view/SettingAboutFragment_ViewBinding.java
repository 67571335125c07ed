/*
 * Binds SettingAboutFragment's version label and attaches a debounced click listener to each of
 * its five tappable rows. Every listener passes the tapped view to the fragment's single onClick,
 * which switches on the id. The row references are kept only so unbind can detach those listeners
 * later. Any missing view or wrong view type makes the constructor fail.
 */
package com.pelrotia.pott.core.setting.fragment.About.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelrotia.pott.R;

public class SettingAboutFragment_ViewBinding implements Unbinder {
    public SettingAboutFragment target;
    /**
     * Each field holds the view found for the id it is assigned from below; for example, sayItem
     * is the image_bg row and pottItem is the badge_list_badge_images_2 row.
     */
    public View lastItem;
    public View groupItem;
    public View pottItem;
    public View sayItem;
    public View thirdItem;

    @UiThread
    public SettingAboutFragment_ViewBinding(final SettingAboutFragment target, View view) {
        this.target = target;
        target.textVersion = Utils.findRequiredViewAsType(view, R.id.image_avatar_3, "field 'textVersion'", TextView.class);
        View sayView = Utils.findRequiredView(view, R.id.image_bg, "method 'onClick'");
        this.sayItem = sayView;
        sayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view passed on is the tapped row itself, so the fragment's switch on getId
                // picks the destination.
                target.onClick(view);
            }
        });
        View pottView = Utils.findRequiredView(view, R.id.badge_list_badge_images_2, "method 'onClick'");
        this.pottItem = pottView;
        pottView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View groupView = Utils.findRequiredView(view, R.id.badge_list_badge_images, "method 'onClick'");
        this.groupItem = groupView;
        groupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View thirdView = Utils.findRequiredView(view, R.id.setting_about_view_2, "method 'onClick'");
        this.thirdItem = thirdView;
        thirdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View lastView = Utils.findRequiredView(view, R.id.setting_about_view, "method 'onClick'");
        this.lastItem = lastView;
        lastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingAboutFragment settingAboutFragment = this.target;
        // Clearing happens only while a target is still attached. Each listener is set to null
        // before its reference is dropped, so the rows stop calling into the detached fragment.
        if (settingAboutFragment != null) {
            this.target = null;
            settingAboutFragment.textVersion = null;
            this.sayItem.setOnClickListener(null);
            this.sayItem = null;
            this.pottItem.setOnClickListener(null);
            this.pottItem = null;
            this.groupItem.setOnClickListener(null);
            this.groupItem = null;
            this.thirdItem.setOnClickListener(null);
            this.thirdItem = null;
            this.lastItem.setOnClickListener(null);
            this.lastItem = null;
            return;
        }
        // A repeated unbind ends up here, because the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
