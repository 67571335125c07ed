/*
 * Wires SettingActivity's title-bar views to its fields and routes back-icon taps to its onClick;
 * this binder is what ButterKnife.bind sets up for the activity. The constructor looks up each
 * required view and fails if one is missing or has the wrong type. unbind clears the fields and
 * the click listener so the activity's views are no longer held, and it may run only once.
 */
package com.pelrotia.pott.core.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.framework.widget.NotificationImage;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;
    public View backIconView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View view) {
        this.target = target;
        View backView = Utils.findRequiredView(view, R.id.action_menu_presenter, "field 'backIcon' and method 'onClick'");
        target.backIcon = Utils.castView(backView, R.id.action_menu_presenter, "field 'backIcon'", NotificationImage.class);
        backIconView = backView;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so rapid presses
        // on the back icon call onClick only once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.publish = Utils.findRequiredViewAsType(view, R.id.publish, "field 'publish'", TextView.class);
        target.imageTitleRight = Utils.findRequiredViewAsType(view, R.id.image_title_right_2, "field 'imageTitleRight'", ImageView.class);
    }

    @Override 
    @CallSuper
    public void unbind() {
        SettingActivity settingActivity = target;
        if (settingActivity != null) {
            target = null;
            settingActivity.backIcon = null;
            settingActivity.title = null;
            settingActivity.publish = null;
            settingActivity.imageTitleRight = null;
            backIconView.setOnClickListener(null);
            backIconView = null;
            return;
        }
        // A second unbind ends up here, because the first call set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
