/*
 * Event carrying a single flag that tells its receivers whether the find page's city filter button
 * should be shown.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.entity;

/**
 * PackageName : com.pelrotia.pott.core.home.fragment.hot.frag.find.entity
 */
public class NotifyFindCityFilterStatusEvent {
    /*
     * true---展示按钮，否则不展示；
     * */
    public boolean showButton;

    public NotifyFindCityFilterStatusEvent(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isShowButton() {
        return showButton;
    }
}
