/*
 * Opens the feed detail list for a map site: it reads the shared data entity from the router
 * cache, takes the site type and id from the intent, and asks the presenter to load the list
 * starting from the position of the given feed.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailMapSitePresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.common.album.Router;

public class DetailMapSiteActivity extends BaseFeedFlowDetailsActivity<DetailMapSitePresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        // The entity is taken from cache slot 1 and cast without a check.
        CommonDataEntity model = (CommonDataEntity) Router.getCachedEntity(1);
        String site_type = getIntent().getStringExtra("type");
        String site_id = getIntent().getStringExtra("id");
        feedId = getIntent().getStringExtra("feedId");
        // The leading 0 and the position found for feedId within the cached entity go to the
        // presenter.
        presenter.getDataByMapSite(0, site_type, site_id, model, findFeedPosition(model, feedId));
    }
}
