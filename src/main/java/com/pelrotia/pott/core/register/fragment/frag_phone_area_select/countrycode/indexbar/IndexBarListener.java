/*
 * Letter-change listener for an IndexBar that keeps the bar it was created with in a final public
 * field.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode.indexbar;

import com.pelrotia.pott.framework.widget.itemdecorationdemo.widget.IndexBar;

/**
 * @ClassName IndexBarListener
 */
public class IndexBarListener implements IndexBar.OnLetterChangedListener {

    public final IndexBar indexBar;

    public IndexBarListener(IndexBar indexBar) {
        this.indexBar = indexBar;
    }
}
