/*
 * Serializable group of report reasons, holding one father type and its list of child reason
 * items.
 */
package com.pelrotia.pott.core.report.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ReportReasonEntity implements Serializable {
    public String fatherType;
    public List<ItemReportReasonData> list;
}
