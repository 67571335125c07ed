/*
 * Opens the feed-details screen for a label: reads label id, name, cursor time and country from
 * the intent and asks the presenter to load from offset 0, along with the base class's commonData
 * and position. Missing extras arrive as null.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.core.details.feed.presenter.DetailAttentionLabelPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

public class DetailAttentionLabelActivity  extends BaseFeedFlowDetailsActivity<DetailAttentionLabelPresenterImpl> {

    @Override
    public void initViews() {
        super.initViews();
        String label = getIntent().getStringExtra("id");
        String labelParam = getIntent().getStringExtra("name");
        String cursor = getIntent().getStringExtra("time");
        String country = getIntent().getStringExtra("country");
        presenter.getDataByLabel(0, country,label, labelParam, cursor, commonData, position);
    }

}
