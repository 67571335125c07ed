package com.pelrotia.pott.core.search.fragment.findfriend.model;

import com.framework.recycler.holder.RecyclerViewHolder;

/**
 * Has no bound fields; its constructor passes no view to RecyclerViewHolder.
 */
public class VisitModel$ViewHolder extends RecyclerViewHolder {
    protected VisitModel$ViewHolder() {
        super(null);
    }
}
