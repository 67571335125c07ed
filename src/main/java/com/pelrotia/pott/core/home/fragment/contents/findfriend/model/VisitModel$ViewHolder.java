package com.pelrotia.pott.core.home.fragment.contents.findfriend.model;

import common.framework.recycler.adapter.RecyclerViewHolder;

public class VisitModel$ViewHolder extends RecyclerViewHolder {
    /**
     * Protected, so only subclasses and this package can create it.
     */
    protected VisitModel$ViewHolder() {
        super(null);
    }
}
