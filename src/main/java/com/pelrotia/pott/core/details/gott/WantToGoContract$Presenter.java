/*
 * Defines the operations that the screen's presenter must provide, tying the screen's repository
 * type to its map view. These operations are list queries by type, city and country (with sort and
 * coordinates), set-up of the top and bottom pagers, header loading, and map marker loading.
 * Subclasses supply the bodies.
 */
package com.pelrotia.pott.core.details.gott;

import androidx.viewpager.widget.ViewPager;

import app.details.gott.MapGoView;
import app.flow.presenter.BasePresenter;

/**
 * tab P类
 */
public abstract class WantToGoContract$Presenter<Repository>
        extends BasePresenter<WantToGoContract$Repository, MapGoView> {
    /**
     * The page argument selects which page of results to fetch.
     */
    public abstract void getMarkDetail(int colledType, int sort, float lat, float lng, int page);

    public abstract void getMarkCity(int sort, float lat, float lng, String country,String city);
    public abstract void getMarkCountryList(String country, int sort, float lat, float lng);

    public abstract void getMarkListBottom(int colledType, int sort, float lat, float lng,int page);

    public abstract void getMarkCountryCity(String country, int sort, float lat, float lng);


    /**
     * Receives the pager to populate. The bottom pager is set up separately through
     * initViewPagerBottom.
     */
    public abstract void initViewPager(ViewPager viewPager);
    public abstract void initViewPagerBottom(ViewPager viewPager);

    public abstract void getHeadInfo();

    /**
     * Coordinates arrive as strings here, while the list queries take floats.
     */
    public abstract void getMapMarker(String lat, String lng, int level);
}
