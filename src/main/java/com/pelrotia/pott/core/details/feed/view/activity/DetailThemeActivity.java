/*
 * Opens a topic feed detail screen that shows the floating button and picks what to hand to
 * initDataByThemeId. It uses the banner bean from the intent if present, otherwise a new bean
 * holding just the inherited themeId, otherwise the null bean. Exposure tracking is then bound
 * under THEME, which is pushed on SourceStack here and passed to popSource in onDestroy.
 */
package com.pelrotia.pott.core.details.feed.view.activity;

import android.view.View;

import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.core.details.feed.presenter.DetailThemePresenterImpl;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;

import app.update.SourceStack;
import app.common.album.StringUtils;

/**
 * 话题详情
 */
public class DetailThemeActivity extends BaseFeedFlowDetailsActivity<DetailThemePresenterImpl> {
    @Override
    public void initViews() {
        super.initViews();
        BannerEntity.ListBean listBean = (BannerEntity.ListBean) getIntent().getSerializableExtra("BannerEntityListBean");
        floatBtn.setVisibility(View.VISIBLE);
        if (listBean != null) {
            presenter.initDataByThemeId(listBean);
        } else {
            // For example, with no banner extra and a themeId of "42", a bean with just theme_id
            // set is built. When StringUtils.isEmpty reports true, the last branch passes the null
            // bean on.
            if (!StringUtils.isEmpty(themeId)) {
                BannerEntity.ListBean bannerEntityListBean = new BannerEntity.ListBean();
                bannerEntityListBean.setTheme_id(themeId);
                presenter.initDataByThemeId(bannerEntityListBean);
            } else {
                presenter.initDataByThemeId(listBean);
            }
        }
        SourceStack.Holder.INSTANCE.sources.addLast(FeedExposureEntity.Source.THEME);

        presenter.getFeedExposureHelper()
                .bind(mRv, presenter.getAdapter(), FeedExposureEntity.Source.THEME);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SourceStack.Holder.INSTANCE.popSource(FeedExposureEntity.Source.THEME);
    }

}
