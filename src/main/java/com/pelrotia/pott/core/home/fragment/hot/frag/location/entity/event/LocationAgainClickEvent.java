/*
 * Carries no fields, so only its type tells a receiver anything.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.event;

public class LocationAgainClickEvent {
}
