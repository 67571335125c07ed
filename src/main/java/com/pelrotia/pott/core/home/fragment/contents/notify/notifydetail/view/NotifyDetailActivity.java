/*
 * Lists one notification type, whose type number and title arrive in the intent. initViews hands
 * the type to the presenter and gives the presenter's adapter the list and the refresh layout.
 * Loads start with start 0 from initData and from pull-to-refresh, and load-more continues from
 * the presenter's nextStart; the presenter reports through setLoading whether more pages remain.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.presenter.NotifyDetailPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.jalnovan.main.feature.AppGlobals;
import app.notify.view.detail.NotifyDetailView;

/**
 * The list of one kind of notification (a goto_notify_list_by_type route), titled with its
 * name; pull to reload, scroll for older ones.
 */
public class NotifyDetailActivity extends BaseCommonActivity<NotifyDetailPresenterImpl> implements NotifyDetailView {
    public static final String KEY_TYPE = "key_notify_type";
    public static final String KEY_NAME = "key_notify_name";

    public LoadMoreRecyclerView recyclerView;
    public SuperSwipeRefreshLayout swipeLayout;
    public TextView textEmpty;

    /**
     * Starts from the application context, so the new-task flag is set.
     */
    public static void start(int type, String name) {
        Intent intent = new Intent(AppGlobals.context, NotifyDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_NAME, name);
        // Android refuses an activity start from a non-activity context unless this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppGlobals.context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        // This must be set before any load, because loadNotify sends presenter.type; a missing
        // extra gives 0.
        presenter.type = getIntent().getIntExtra(KEY_TYPE, 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra(KEY_NAME));
        ((ImageView) findViewById(R.id.back_icon)).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        swipeLayout = findViewById(R.id.swipe_layout);
        textEmpty = findViewById(R.id.text_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(presenter.getAdapter());
        // The adapter is given both views; it is the same adapter that gets setLoadState(FAILED)
        // when a page fails.
        presenter.getAdapter().recyclerView = recyclerView;
        presenter.getAdapter().refreshLayout = swipeLayout;
        swipeLayout.setRefreshEnable(true);
        swipeLayout.setOnPullRefreshListener(this::reload);
        // Each load-more sends the cursor from the last reply and passes no callback, so only the
        // first page decides whether the empty text shows.
        recyclerView.setOnLoadMoreListener(() -> presenter.loadNotify(presenter.nextStart, null));
    }

    @Override
    public void initData() {
        reload();
    }

    /**
     * Loads the first page again; an empty one shows the empty text in place of the list.
     */
    public void reload() {
        presenter.loadNotify(0, hasData -> {
            // hasData is false when the first page's list is null or empty; the empty text and the
            // list then swap visibility.
            textEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void setLoading(boolean loading) {
        if (recyclerView != null) {
            // This is called with the reply's remain flag: false turns load-more off, so scrolling
            // stops asking for pages.
            recyclerView.setEnableLoadMore(loading);
        }
    }

    @Override
    public void showDetail(NotifyEntity.ListBean entity) {
        presenter.onItemClicked(entity);
    }
}
