/*
 * Defines an empty type with no state, only a default constructor.
 */
package com.pelrotia.pott.common.event;

public class ReportEvent {
}
