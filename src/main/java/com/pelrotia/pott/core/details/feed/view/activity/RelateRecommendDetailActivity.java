/*
 * Opens a recommendation feed detail screen through start, which packs the feed id, tab type and
 * city into an explicit intent. initViews has the presenter load recommendations for the inherited
 * feedId with those extras. It binds exposure tracking under DISCOVER and pushes DISCOVER on
 * SourceStack, which onDestroy passes to popSource.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.RelativeRecommendDetailPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;
import app.common.album.Router;

/**
 * 推荐动态详情
 */
public class RelateRecommendDetailActivity extends BaseFeedFlowDetailsActivity<RelativeRecommendDetailPresenterImpl> {

    public static void start(Activity activity, String dynamicId, int tabType, String recommendCity) {
        Intent intent = new Intent();
        intent.setClass(activity, RelateRecommendDetailActivity.class);
        intent.putExtra("feedId", dynamicId);
        // These keys must match the ones initViews reads; a mismatched key would fall back to 0
        // for tabType and null for recommendCity there.
        intent.putExtra("tabType", tabType);
        intent.putExtra("recommendCity", recommendCity);
        Router.startIntent(activity, intent);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {

        super.initViews();

        int tabType = getIntent().getIntExtra("tabType", 0);
        String recommendCity = getIntent().getStringExtra("recommendCity");

        // recommendCity reaches the presenter exactly as read, so it is null when no city extra
        // was supplied.
        presenter.initDataByRecommend(feedId, tabType, recommendCity);
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.DISCOVER);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.DISCOVER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.DISCOVER);
    }

    /**
     * Empty body, so no emoji scroll listener is set up on this screen.
     */
    @Override
    public void setupEmojiScrollListener() {
    }

    @Override
    public boolean isCommentMode() {
        return true;
    }

    @Override
    public boolean isHeaderMode() {
        return true;
    }
}
