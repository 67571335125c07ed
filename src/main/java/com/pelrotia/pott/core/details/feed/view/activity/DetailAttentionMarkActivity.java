/*
 * Opens the feed-details screen for a liked mark. It reads the mark id and cursor time from the
 * intent and asks the presenter for data from offset 0. It registers no exposure source.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.core.details.feed.presenter.DetailAttentionMarkPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

public class DetailAttentionMarkActivity extends BaseFeedFlowDetailsActivity<DetailAttentionMarkPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        String mark = getIntent().getStringExtra("id");
        String cursor = getIntent().getStringExtra("time");
        presenter.getDataByLikeMark(0, mark,cursor);
    }

}
