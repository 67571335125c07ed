/*
 * Holder type for the recommended-user type row, built with no view passed to ItemHolder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.recycler.ItemHolder;

public class ItemFollowRecUserTypeModel$ViewHolder extends ItemHolder {
    protected ItemFollowRecUserTypeModel$ViewHolder() {
        super(null);
    }
}
