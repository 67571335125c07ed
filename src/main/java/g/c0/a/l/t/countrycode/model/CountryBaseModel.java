package g.c0.a.l.t.countrycode.model;

/**
 * Base of the rows of the country code list.
 */
public abstract class CountryBaseModel {
}
