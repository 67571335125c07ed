/*
 * Holder type whose protected constructor passes null to ItemHolder as its view.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import app.recycler.ItemHolder;

public class NotifyModel$ViewHolder extends ItemHolder {

    protected NotifyModel$ViewHolder() {
        super(null);
    }

}
