/*
 * Holder type whose constructor hands null to ItemHolder, so it carries no item view.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model;

import app.recycler.ItemHolder;

public class FindPageGuideModel$ViewHolder extends ItemHolder {
    protected FindPageGuideModel$ViewHolder() {
        super(null);
    }
}
