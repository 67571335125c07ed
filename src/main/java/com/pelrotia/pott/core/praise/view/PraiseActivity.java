/*
 * Shows a post's praise list. After the layout is set, initViews binds the views, sets the title
 * and passes the list plus the "feedId" extra to the presenter. The presenter wires the list and
 * loads the first page. The back icon closes the screen, and this screen is also the Activity that
 * rows use for their follow buttons.
 */
package com.pelrotia.pott.core.praise.view;

import android.app.Activity;
import android.os.Build;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.momocv.R;
import com.pelrotia.pott.core.praise.presenter.PriasePresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.praise.view.PraiseView;
import app.util.ScreenUtils;

/**
 * @Description: 帖子点赞列表页
 */
public class PraiseActivity extends BaseCommonActivity<PriasePresenterImpl> implements PraiseView {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        // Must run before the presenter call, since rvList stays null until the views are bound.
        ButterKnife.bind(this);
        updateTitle(ScreenUtils.getString(R.string.praise_text));
        // A missing "feedId" extra is passed on as null.
        presenter.initRecycleView(rvList, getIntent().getStringExtra("feedId"));
    }

    @OnClick(R.id.back_icon)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_praise;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }


    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
