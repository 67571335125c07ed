/*
 * ItemHolder subclass whose protected constructor passes a null item view to its superclass.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.local.model;

import app.recycler.ItemHolder;

public class CommonLocalListTitleModel$ViewHolder extends ItemHolder {

    protected CommonLocalListTitleModel$ViewHolder() {
        super(null);
    }

}
