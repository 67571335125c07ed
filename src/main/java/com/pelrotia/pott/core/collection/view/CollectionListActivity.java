/*
 * Hosts the collection list screen without the standard title bar, showing its own header title
 * and a load-more list. initViews binds the views, shows and sets the title, then hands the list
 * to the presenter, which configures it and starts the first load. The back icon finishes the
 * activity.
 */
package com.pelrotia.pott.core.collection.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.pelrotia.pott.core.collection.presenter.CollectionPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.collection.api.CollectionView;

/**
 * The presenter type is fixed to CollectionPresenterImpl, and the presenter field is used in
 * initViews once it exists.
 */
public class CollectionListActivity extends BaseCommonActivity<CollectionPresenterImpl> implements CollectionView {
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.text_right)
    public MediumSizeTextView textRight;
    @BindView(R.id.title)
    public MediumSizeTextView title;

    @Override
    public boolean hasTitleBar() {
        // Returning false hides the base title bar; the layout's own back icon and title stand in
        // for it.
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    /**
     * ButterKnife.bind must run first: title and mRv are null until it fills them.
     */
    @Override
    public void initViews() {
        ButterKnife.bind(this);
        this.title.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.title, View.VISIBLE);
        // The same label that CollectionItemModel highlights in its type badge.
        this.title.setText("有奖征集");
        this.presenter.initRecycleView(this.mRv);
    }

    @OnClick({R.id.back_icon})
    public void onBackClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
