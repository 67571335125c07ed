/*
 * Empty list item holder whose protected constructor passes null to the ItemHolder base.
 */
package com.pelrotia.pott.core.searchuser.fragment.recommand.model;

import app.recycler.ItemHolder;

public class RecommendFeedModel$ViewHolder extends ItemHolder {

    protected RecommendFeedModel$ViewHolder() {
        super(null);
    }
}
