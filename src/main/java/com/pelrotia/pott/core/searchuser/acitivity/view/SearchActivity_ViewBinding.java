/*
 * Binds SearchActivity's annotated views at runtime by looking each one up by id and storing it in
 * the activity's public fields. Text changes in the search input go to
 * SearchActivity.onTextChanged, and debounced clicks on the back view go to onClick. The input
 * view, its watcher and the back view are kept so that unbind can detach both listeners and null
 * every field. unbind may run once, and a second call throws.
 */
package com.pelrotia.pott.core.searchuser.acitivity.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

/**
 * Holds references to the bound activity and to the two views that carry listeners, so that unbind
 * can undo the binding.
 */
public class SearchActivity_ViewBinding implements Unbinder {

    public SearchActivity target;

    public View contentView;

    public TextWatcher contentTextWatcher;

    public View backView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity searchActivity, View view) {
        this.target = searchActivity;
        // Each required lookup throws with the given description when the id is missing or the
        // view has another type.
        searchActivity.moreRecyclerView = Utils.findRequiredViewAsType(view, R.id.more_recycler_view, "field 'moreRecyclerView'", LoadMoreRecyclerView.class);
        searchActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        searchActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager_3, "field 'viewPager'", ViewPager.class);
        // The input is looked up once and then cast, because the same view both fills etContent
        // and receives the text watcher.
        View findRequiredView = Utils.findRequiredView(view, R.id.ct_account_nav_goback, "field 'etContent' and method 'onTextChanged'");
        searchActivity.etContent = Utils.castView(findRequiredView, R.id.ct_account_nav_goback, "field 'etContent'", EditText.class);
        this.contentView = findRequiredView;
        this.contentTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Only this callback forwards, so the activity sees the full text after each edit,
            // including every deleted character.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                searchActivity.onTextChanged(charSequence);
            }
        };
        ((TextView) findRequiredView).addTextChangedListener(this.contentTextWatcher);
        searchActivity.rlFrag = Utils.findRequiredViewAsType(view, R.id.rl_frag, "field 'rlFrag'", LinearLayout.class);
        searchActivity.tabLayout = Utils.findRequiredViewAsType(view, R.id.hide_feed_layout, "field 'tabLayout'", TabLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.activity_chooser_view_content, "method 'onClick'");
        this.backView = findRequiredView2;
        // DebouncingOnClickListener ignores clicks that follow the one it just handled, so a rapid
        // double tap does not call onClick twice.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchActivity.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target also marks whether the binding is live, and it is cleared first so that a second
        // unbind reaches the throw below.
        SearchActivity searchActivity = this.target;
        if (searchActivity != null) {
            this.target = null;
            searchActivity.moreRecyclerView = null;
            searchActivity.title = null;
            searchActivity.viewPager = null;
            searchActivity.etContent = null;
            searchActivity.rlFrag = null;
            searchActivity.tabLayout = null;
            ((TextView) this.contentView).removeTextChangedListener(this.contentTextWatcher);
            this.contentTextWatcher = null;
            this.contentView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
