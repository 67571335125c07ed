/*
 * Shows the current user's visitors in a pull-to-refresh list that pages through the presenter's
 * getVisitList(start), where start is the offset to load from. Each time the step is entered, the
 * list is cleared and the stored visit-enable flag for the user's uid is read. That flag decides
 * which of llInfo and tvInfo is shown, and whether the first page is requested. Turning the switch
 * on sends a request through the presenter. On success the flag is saved and the list is loaded
 * from offset 0. On failure a toast is shown and the switch is unchecked. The view fields are
 * filled by ButterKnife in onCreateView, so they are null until then.
 */
package com.pelrotia.pott.core.visit.fragment.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;
import app.util.ToastUtils;
import com.pelrotia.pott.core.visit.fragment.visit.VisitView;
import app.ui.list.LoadMoreAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseStepFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.visit.fragment.setting.view.VisitSettingFragment;
import com.pelrotia.pott.core.visit.fragment.visit.presenter.VisitPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.switchbutton.SwitchButton;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import com.pelrotia.pott.core.visit.fragment.setting.http.VisitSettingApi;

public class VisitFragment extends BaseStepFragment<VisitPresenterImpl> implements VisitView {
    /**
     * Created in the constructor so it already exists when initViews and onCreateView use it;
     * onCreateView also hands it the refresh layout.
     */
    public LoadMoreAdapter adapter;
    @BindView(R.id.swipeRefreshLayout)
    public SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv)
    public LoadMoreRecyclerView rv;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.switchBtn)
    public SwitchButton switchBtn;
    @BindView(R.id.llInfo)
    public LinearLayout llInfo;

    public VisitFragment() {
        adapter = new LoadMoreAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_item_location_search_result;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only pull-to-refresh is enabled on the layout; paging goes through the recycler's
        // load-more listener instead.
        swipeRefreshLayout.setLoadMore(false);
        swipeRefreshLayout.setRefreshEnable(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // Clearing before requesting offset 0 keeps the new first page from being appended
                // after the old rows.
                adapter.clear();
                presenter.getVisitList(0);
            }

            @Override
            public void onPullEnable(boolean isLoadMore) {

            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The next offset is the adapter's current item count, so with 20 rows shown the request
        // is sent with start = 20.
        rv.setOnLoadMoreListener(() -> presenter.getVisitList(adapter.getItemCount()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run after super inflates the view; the annotated fields stay null until this binds
        // them.
        ButterKnife.bind(this, view);
        adapter.refreshLayout = swipeRefreshLayout;
        return view;
    }

    @Override
    public void onRightClick() {
        // Asks the step listener to move to the settings fragment.
        stepListener.hasStep(VisitSettingFragment.class);
    }

    @Override
    public void onEnterStep() {
        // Guards against entry before the views are bound, when rv and the other bound fields are
        // still null.
        if (rv == null) return;

        // Every entry starts from an empty list, so the rows are rebuilt from offset 0 rather than
        // kept from an earlier visit.
        adapter.clear();
        stepListener.onPageStateChanged(true, true, true,
                "\u4e3b\u9875\u8bbf\u5ba2", "", -2);

        boolean isVisible = AppGlobals.daoManager.getVisitEnable(AppGlobals.daoManager.getUser().getUid()).getEnable();
        applyEmptyState(isVisible);

        // The switch is reset before the new listener is installed; any earlier listener sees the
        // unchecked state and returns without a request.
        switchBtn.setChecked(false);
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (!isChecked) return;
                // Only turning the switch on sends this request, which always sends true.
                presenter.subscribe(CommonUtils.createCachedService(VisitSettingApi.class).setVisitEnable(2),
                        new ResponseSubscriber<Object>(null) {
                            @Override
                            public void onSuccess(HttpResponse<Object> response) {
                                // Goes through the static helper with the enclosing fragment,
                                // which calls applyEmptyState(true).
                                setEmptyState(VisitFragment.this, true);
                                // Stores the enabled flag, so the next onEnterStep shows tvInfo
                                // and loads the list itself.
                                AppGlobals.daoManager.saveVisitEnable(AppGlobals.daoManager.getUser().getUid(), true);
                                presenter.getVisitList(0);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                ToastUtils.show(errorMsg);
                                // Unchecking fires the listener again, but it returns at the
                                // isChecked test, so a failure does not send another request.
                                switchBtn.setChecked(false);
                            }
                        });
            }
        });

        // When the flag is off, no page is requested and the list stays empty with llInfo showing.
        if (isVisible) presenter.getVisitList(0);
    }

    public final void applyEmptyState(boolean isVisible) {
        // The two views always get opposite states: true hides llInfo and shows tvInfo, false does
        // the reverse, and each change is also passed to VdsAgent.
        int visibility = isVisible ? View.GONE : View.VISIBLE;
        llInfo.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(llInfo, visibility);
        int infoVisibility = isVisible ? View.VISIBLE : View.GONE;
        tvInfo.setVisibility(infoVisibility);
        VdsAgent.onSetViewVisibility(tvInfo, infoVisibility);
    }

    /**
     * Static entry point used from the anonymous subscriber; it only forwards to the given
     * fragment's applyEmptyState.
     */
    public static void setEmptyState(VisitFragment fragment, boolean isVisible) {
        fragment.applyEmptyState(isVisible);
    }

    /** The next page of visitors, after the ones shown. */
    public void loadMore() {
        // Uses the same offset rule as the recycler's load-more listener: the number of rows
        // already in the adapter.
        presenter.getVisitList(adapter.getItemCount());
    }

    /** The load-more listener once the last page has arrived. */
    public static void ignoreLoadMore() {
    }
}
