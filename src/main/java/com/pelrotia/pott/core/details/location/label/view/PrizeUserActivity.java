/*
 * Shows a list of users tied to the prize given by the Intent's "prizeId" extra. initViews binds
 * the views, has the presenter set up mRv for that prize, requests the first list with 0, and sets
 * the title to label_prize_user.
 */
package com.pelrotia.pott.core.details.location.label.view;

import android.app.Activity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.momocv.R;
import com.pelrotia.pott.core.details.location.label.presenter.PrizeUserPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.label.callback.LabelActivityProvider;

public class PrizeUserActivity extends BaseCommonActivity<PrizeUserPresenterImpl> implements LabelActivityProvider {

    @BindView(R.id.mRv)
    public LoadMoreRecyclerView mRv;

    public String prizeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prise_user;
    }

    @Override
    public void initViews() {
        // Binding must come before initRecycleView, because the binding is what sets mRv.
        ButterKnife.bind(this);
        prizeId = getIntent().getStringExtra("prizeId");
        presenter.initRecycleView(mRv, prizeId);
        presenter.getPrizeUser(prizeId, 0);
        updateTitle(getString(R.string.label_prize_user));
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
