/*
 * Wires SearchActivity's views and handlers from its content view. Each annotated field gets the
 * view with the matching id. The text field gets a TextWatcher that forwards each change to
 * onTextChanged, and the back view gets a debounced click listener that calls onClick. The views
 * holding listeners are kept so unbind can detach them. unbind works once; later calls throw
 * because the target is already cleared.
 */
package com.pelrotia.pott.core.search.acitivity.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View etContentView;
    public TextWatcher etContentTextWatcher;
    public View backView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recycler_view, "field 'moreRecyclerView'", LoadMoreRecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The text field is looked up once and serves both as the field value and as the view to
        // watch. A missing id throws with a message naming both uses.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChanged'");
        target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
        etContentView = view;
        // Only onTextChanged forwards; the before and after callbacks are empty, so the activity
        // receives the field's text once per edit.
        etContentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etContentTextWatcher);
        target.rlFrag = Utils.findRequiredViewAsType(source, R.id.rlFrag, "field 'rlFrag'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first. Then the text watcher and click listener are taken off the kept
        // views, so those views stop calling into the released activity.
        target.moreRecyclerView = null;
        target.title = null;
        target.viewPager = null;
        target.etContent = null;
        target.rlFrag = null;
        target.tabLayout = null;

        ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
        etContentTextWatcher = null;
        etContentView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
