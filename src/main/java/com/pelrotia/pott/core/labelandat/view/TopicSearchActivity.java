/*
 * Topic search screen built on the shared base, with its own layout, an immersive flag set to
 * true, and a cancel button that closes it; label lists reported to it are ignored.
 */
package com.pelrotia.pott.core.labelandat.view;

import butterknife.OnClick;

import com.momocv.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.labelandat.presenter.TopicSearchPresenterImpl;

import app.label.view.LabelListView;

import java.util.List;

/**
 * Description: 话题搜索
 */
public class TopicSearchActivity extends BaseLabelAndAtAndTopicActivity<TopicSearchPresenterImpl> implements LabelListView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    public void showLabels(List<LabelBean> labelBeans) {

    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        finish();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }


}
