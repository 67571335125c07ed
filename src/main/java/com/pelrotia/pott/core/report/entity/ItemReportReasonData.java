/*
 * Serializable holder for one report reason, pairing a child type with its name.
 */
package com.pelrotia.pott.core.report.entity;

import lombok.Data;

import java.io.Serializable;

@Data
public class ItemReportReasonData implements Serializable {
    public String childType;
    public String name;
}
