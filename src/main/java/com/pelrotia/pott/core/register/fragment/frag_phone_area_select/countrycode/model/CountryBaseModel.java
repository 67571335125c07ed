package com.pelrotia.pott.core.register.fragment.frag_phone_area_select.countrycode.model;

/**
 * Base of the rows of the country code list.
 */
public abstract class CountryBaseModel {
}
