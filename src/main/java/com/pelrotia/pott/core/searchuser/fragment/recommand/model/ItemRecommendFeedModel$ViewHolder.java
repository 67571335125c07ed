/*
 * Holder type extending ItemHolder, with only a protected no-argument constructor.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import app.recycler.ItemHolder;

/**
 * 推荐动态Item的ViewHolder
 */

public class ItemRecommendFeedModel$ViewHolder extends ItemHolder {

    protected ItemRecommendFeedModel$ViewHolder() {
        super(null);
    }

}
