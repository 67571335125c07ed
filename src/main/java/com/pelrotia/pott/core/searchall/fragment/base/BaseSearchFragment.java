/*
 * Fragment base that shows search results in a load-more list with a progress bar and drives them
 * through its presenter. onCreateView binds both views after the superclass builds the layout, and
 * initParams hands them to presenter.initView. The presenter's search uses that progress bar.
 * initData reads the query from the arguments and asks the presenter for offset 0 only when the
 * query changed.
 */
package com.pelrotia.pott.core.searchall.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonFragment;

import java.util.Objects;

public abstract class BaseSearchFragment<P extends BaseSearchPresenterImpl> extends BaseCommonFragment<P> {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    /**
     * Last query sent to the presenter. initData compares against it so the same query is not
     * searched twice.
     */
    public String content;

    @Override
    public void initParams() {
        presenter.initView(rv, progressBar);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_label;
    }

    @Override
    public void initViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws if the superclass returned no view, so binding never runs against
        // null.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "content" key falls back to a fixed default query.
            String string = arguments.getString("content", "附近美食");
            // Same query as before: return without clearing or reloading the list.
            if (string.equals(content)) return;
            content = string;
            // Offset 0 makes the presenter clear the adapter and show the progress bar before
            // requesting.
            presenter.search(content, 0);
        }
    }
}
