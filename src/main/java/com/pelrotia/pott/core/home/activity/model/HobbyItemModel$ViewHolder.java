/*
 * An ItemHolder built with no item view, passing null upward.
 */
package com.pelrotia.pott.core.home.activity.model;

import app.recycler.ItemHolder;

public class HobbyItemModel$ViewHolder extends ItemHolder {
    protected HobbyItemModel$ViewHolder() {
        super(null);
    }
}
