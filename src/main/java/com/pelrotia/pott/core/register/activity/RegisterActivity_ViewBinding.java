/*
 * Links RegisterActivity to its layout. It stores the right-hand text view in textRight and sends
 * its clicks to onClick, and sends clicks on back_icon to onBackClicked. Both clickable views are
 * kept in fields so unbind can remove their listeners.
 */
package com.pelrotia.pott.core.register.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;

    public View viewTextRight;

    public View viewBackIcon;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
        target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", MediumSizeTextView.class);
        viewTextRight = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // back_icon is looked up only for its click, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back_icon, "method 'onBackClicked'");
        viewBackIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. The listeners are removed as well, so
        // the views stop calling into the activity.
        this.target = null;

        target.textRight = null;

        viewTextRight.setOnClickListener(null);
        viewTextRight = null;
        viewBackIcon.setOnClickListener(null);
        viewBackIcon = null;
    }
}
