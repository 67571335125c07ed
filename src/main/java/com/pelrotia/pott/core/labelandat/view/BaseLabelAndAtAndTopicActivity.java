/*
 * Common base for the label, mention and topic search screens. It binds a search box and two
 * lists, gives them to the presenter with no preset selection, and forwards every finished edit of
 * the search text to the presenter. It has no title bar; subclasses that need one override
 * hasTitleBar.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.momocv.R;
import com.pelrotia.pott.core.labelandat.presenter.BaseLabelAndAtPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.label.view.LabelListView;

/**
 * Description: 基类
 */
public abstract class BaseLabelAndAtAndTopicActivity<P extends BaseLabelAndAtPresenterImpl> extends BaseCommonActivity<P> implements LabelListView {

    @BindView(R.id.rv_list_search)
    public LoadMoreRecyclerView rvListSearch;
    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;
    @BindView(R.id.et_content)
    public EditText etContent;


    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // null and 0 mean no preselected beans and no used slots.
        presenter.initRecycleView(rvList, rvListSearch, null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_label_and_at;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // Runs after each edit completes, including programmatic setText calls that clear the box.
        presenter.onTextChanged(s);
    }


}
