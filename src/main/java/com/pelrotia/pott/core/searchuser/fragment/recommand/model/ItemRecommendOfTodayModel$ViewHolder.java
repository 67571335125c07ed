/*
 * Holder type extending ItemHolder, with only a protected no-argument constructor.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import app.recycler.ItemHolder;

/**
 * 今日推荐Item的ViewHolder
 */

public class ItemRecommendOfTodayModel$ViewHolder extends ItemHolder {

    protected ItemRecommendOfTodayModel$ViewHolder() {
        super(null);
    }

}
