package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import android.app.Activity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;

import java.util.List;

/**
 * 推荐流-右图片: the same block as LeftRecommendModel with the big tile on the right; the feed
 * alternates the two.
 */
public class RightRecommendModel extends LeftRecommendModel {

    public RightRecommendModel(Activity context, CommonDataEntity.ListBean item, List<CommonDataEntity.ListBean> items) {
        super(context, item, items);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_homepage_recommend_layout2_item;
    }
}
