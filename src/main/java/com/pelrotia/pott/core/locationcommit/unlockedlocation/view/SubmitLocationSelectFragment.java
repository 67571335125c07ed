/*
 * Lets the user pick the location to recommend from a paged list. initViews sets up the recycler
 * and asks the presenter for the first page at offset 0. addLocations appends every page that
 * arrives and keeps it as locationData, so the load-more listener can request from its nextStart.
 * Tapping a row either refuses an already recommended location or saves it into stepParams and
 * moves to the description step.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.model.UnlockedLocationModel;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.location.submit.SubmitLocationView;
import app.ui.list.LoadMoreAdapter;
import app.ui.widget.PaddingDecoration;
import app.recycler.ClickAdapter;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.jalnovan.main.feature.AppGlobals;

import java.util.Objects;

/**
 * 选择推荐的地点
 */
public class SubmitLocationSelectFragment extends SubmitBaseFragment<UnlockedLocationPresenter> implements SubmitLocationView {

    @BindView(R.id.moreRecyclerView)
    public CustomRecyclerView moreRecyclerView;

    /**
     * This adapter is created with the fragment, so every page that arrives is appended to the
     * same item list.
     */
    public ClickAdapter adapter = new LoadMoreAdapter<>();
    /**
     * Holds the most recent page only, and stays null until the first non-empty page arrives.
     */
    public UnLockLocationData locationData;

    @Override public int getLayoutId() {
        return R.layout.fragment_submit_location_select;
    }

    @Override
    public String getTitle() {
        return ScreenUtils.getString(R.string.submit_location_select_label);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View childView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(childView));
        return childView;
    }

    @Override public void initViews() {
        super.initViews();

        Utils.Callback<UnLockLocationData> listener = (data) -> {
            addLocations(data);
        };

        moreRecyclerView.setItemAnimator(null);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(AppGlobals.context));
        moreRecyclerView.addItemDecoration(new PaddingDecoration(0, ScreenUtils.getDimenPixelSize(R.dimen.submit_location_select_padding),0,0));
        moreRecyclerView.setAdapter(adapter);
        // Load-more reads locationData, so it needs a first page to have arrived. Empty pages
        // never reach the listener, so after one, locationData keeps the last non-empty page and
        // the next load-more asks for the same nextStart again.
        moreRecyclerView.setOnLoadMoreListener(() -> {
            presenter.getUploadLocationData(locationData.getNextStart(), listener);
        });
        presenter.getUploadLocationData(0, listener);
    }

    public void addLocations(UnLockLocationData data) {
        locationData = data;

        for (UnLockLocationData.ListBean listBean : data.getList()) {
            // Every row gets its own model and click callback, and the callback receives the
            // tapped row's bean as result.
            adapter.addItem(new UnlockedLocationModel(listBean, (result) -> {
                // A location that is already recommended is refused with a toast. Otherwise it is
                // stored in stepParams before the description step reads it when shown.
                if (result.isSidIsRecommend()) {
                    ToastUtils.showToast("该地点已被其他用户推荐");
                } else {
                    stepParams.setLocationBaseInfo(result);
                    stepListener.hasStep(SubmitLocationDescFragment.class);
                }
            }));
        }
    }

}
