/*
 * Shows a similar-recommendation feed detail screen. After the base setup it shows the title and
 * has the presenter load recommendations for the inherited feedId, using the tab type and city
 * from the intent. It binds exposure tracking under DISCOVER, which is pushed on the shared
 * SourceStack here and handed to popSource in onDestroy. An EventBus subscriber on the main thread
 * auto-scrolls to the next item when that item is a video.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.entity.PlayNextVideoEvent;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.feed.presenter.DetailRelativeRecommendPresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.update.SourceStack;
import app.util.CommonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐动态详情
 */

public class DetailRelateRecommendActivity extends BaseFeedFlowDetailsActivity<DetailRelativeRecommendPresenterImpl> {

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {

        super.initViews();

        // A missing tabType extra gives 0. A missing recommendCity gives null, which goes through
        // CommonUtils.nullToEmptyString before reaching the presenter.
        int tabType = getIntent().getIntExtra("tabType", 0);
        String recommendCity = getIntent().getStringExtra("recommendCity");

        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.title_similar_recommend));


        presenter.initDataByRecommend(feedId, tabType, CommonUtils.nullToEmptyString(recommendCity));
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.DISCOVER);

        // Bound after the presenter is initialised, so the helper receives the presenter's adapter
        // along with the list and the DISCOVER tag.
        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.DISCOVER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.DISCOVER);
    }

    @Override
    public boolean isCommentMode() {
        return true;
    }

    /**
     * Empty body, so nothing is set up for emoji scrolling on this screen.
     */
    @Override
    public void setupEmojiScrollListener() {
    }

    @Override
    public boolean isHeaderMode() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNextVideo(PlayNextVideoEvent playNextVideoEvent) {
        int positionView = playNextVideoEvent.position;
        //最后一个item没有加载框不滚动
        if (positionView < presenter.getAdapter().getItemCount() - 1) {
            if (presenter.getAdapter().getModel(positionView + 1) instanceof BaseDetailModel) {
                BaseDetailModel model = (BaseDetailModel) presenter.getAdapter().getModel(positionView + 1);
                CommonDataEntity.ListBean entity = model.feedBean;
                // A model that is not a BaseDetailModel, a null feedBean or a non-video entry
                // leaves the list where it is.
                if (entity != null && entity.getIsVideo()) {
                    //视频播放就自动滚动
                    presenter.scrollToNext(positionView + 1);
                }
            }
        }
    }

}
