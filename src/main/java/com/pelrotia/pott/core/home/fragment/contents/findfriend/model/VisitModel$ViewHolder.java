/*
 * Item holder for VisitModel rows that is built with no item view.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import app.recycler.ItemHolder;

public class VisitModel$ViewHolder extends ItemHolder {
    protected VisitModel$ViewHolder() {
        super(null);
    }
}
