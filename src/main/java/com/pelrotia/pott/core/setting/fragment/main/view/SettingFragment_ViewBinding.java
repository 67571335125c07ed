/*
 * Connects the settings fragment's five buttons to its onClick method and later disconnects them.
 * The constructor looks up each button under the given root view, failing if one is missing. It
 * then installs a debouncing listener that forwards to the fragment. unbind reverses this and may
 * run only once.
 */
package com.pelrotia.pott.core.setting.fragment.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that to detect a second
     * call.
     */
    public SettingFragment target;

    public View accountView;
    public View aboutView;
    public View privacyView;
    public View protocolView;
    public View logoutView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View view) {
        this.target = target;
        // findRequiredView throws if the id is absent from the layout, and the text names the
        // bound method in that error.
        accountView = Utils.findRequiredView(view, R.id.account_btn, "method 'onClick'");
        // DebouncingOnClickListener ignores further clicks until it resets, so a fast double tap
        // reaches onClick once.
        accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        aboutView = Utils.findRequiredView(view, R.id.about_btn, "method 'onClick'");
        aboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        privacyView = Utils.findRequiredView(view, R.id.privacy_btn, "method 'onClick'");
        privacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        protocolView = Utils.findRequiredView(view, R.id.protocol_btn, "method 'onClick'");
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        logoutView = Utils.findRequiredView(view, R.id.logout_btn, "method 'onClick'");
        logoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here instead of dereferencing the already-cleared view fields.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Listeners are removed before the fields are nulled, so the views no longer hold
            // references into the fragment.
            this.target = null;
            this.accountView.setOnClickListener(null);
            this.accountView = null;

            this.aboutView.setOnClickListener(null);
            this.aboutView = null;

            this.privacyView.setOnClickListener(null);
            this.privacyView = null;

            this.protocolView.setOnClickListener(null);
            this.protocolView = null;

            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
        }
    }
}
