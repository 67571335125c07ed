package com.pelrotia.pott.framework.utils.share;

import internal.framework.adapter.base.BaseViewHolder;

public class SimpleImageModel$ViewHolder extends BaseViewHolder {

    /**
     * The item view passed up is always null.
     */
    protected SimpleImageModel$ViewHolder() {
        super(null);
    }
}
