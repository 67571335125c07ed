/*
 * Abstract country model that adds a pyCity string, with a plain getter and setter, to
 * CountryBaseModel.
 */
package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode.model;

public abstract class CountryCodeModel extends CountryBaseModel {
    public String pyCity;

    public String getPyCity() {
        return this.pyCity;
    }

    public void setPyCity(String pyCity) {
        this.pyCity = pyCity;
    }
}
