package com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity;

/**
 * What the location search list shows: cities (CITY) or places within the chosen city (POI).
 */
public enum CurrentStatus {
    CITY,
    POI
}
