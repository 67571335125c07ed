/*
 * Holds no fields; receivers tell it apart from other events by its type alone.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.event;

public class NotifyRefreshHobbyEvent {
}
