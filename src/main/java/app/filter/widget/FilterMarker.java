/*
 * Empty interface: it declares no members and adds no behavior.
 */
package app.filter.widget;

public interface FilterMarker {}
