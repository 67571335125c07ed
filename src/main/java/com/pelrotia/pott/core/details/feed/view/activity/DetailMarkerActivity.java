/*
 * Opens the feed detail list for a map marker. It passes the intent's user id, country, city and
 * type to the presenter, and titles the page with the city, or with the country when there is no
 * city.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import com.pelrotia.pott.core.details.feed.presenter.DetailMakerPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.common.album.StringUtils;

public class DetailMarkerActivity extends BaseFeedFlowDetailsActivity<DetailMakerPresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        String country = getIntent().getStringExtra("country");
        String city = getIntent().getStringExtra("city");
        String uid = getIntent().getStringExtra("t_uid");
        String distinct = getIntent().getStringExtra("distinct");
        presenter.initDataByMark(uid, country, city, distinct);
        // When both names are empty the title is left as the base class set it.
        if (!StringUtils.isEmpty(city)) {
            updateTitle(city);
        } else if (!StringUtils.isEmpty(country)) {
            updateTitle(country);
        }
    }
}
