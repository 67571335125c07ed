/*
 * Item holder for the contacts tip model; it passes null as its view.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.attention.model;

import app.recycler.ItemHolder;

public class FollowOpenContactsTipModel$ViewHolder extends ItemHolder {

    protected FollowOpenContactsTipModel$ViewHolder() {
        super(null);
    }
}
