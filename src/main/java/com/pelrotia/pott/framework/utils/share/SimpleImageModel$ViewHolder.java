/*
 * ItemHolder subclass whose only constructor passes a null item view to ItemHolder.
 */
package com.pelrotia.pott.framework.utils.share;

import app.recycler.ItemHolder;

public class SimpleImageModel$ViewHolder extends ItemHolder {

    protected SimpleImageModel$ViewHolder() {
        super(null);
    }
}
