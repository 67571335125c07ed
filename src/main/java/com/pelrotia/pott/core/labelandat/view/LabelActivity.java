package com.pelrotia.pott.core.labelandat.view;

import com.pelrotia.pott.core.labelandat.presenter.LabelPresenterImpl;

import app.label.view.LabelListView;

/**
 * Description: 选择标签弹窗
 */
public class LabelActivity extends BaseLabelAndAtActivity<LabelPresenterImpl> implements LabelListView {


}
