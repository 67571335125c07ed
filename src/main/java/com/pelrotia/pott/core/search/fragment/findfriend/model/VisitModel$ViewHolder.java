package com.pelrotia.pott.core.search.fragment.findfriend.model;

import app.recycler.ItemHolder;

/**
 * Has no bound fields; its constructor passes no view to ItemHolder.
 */
public class VisitModel$ViewHolder extends ItemHolder {
    protected VisitModel$ViewHolder() {
        super(null);
    }
}
