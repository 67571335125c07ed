/*
 * Holds the guid returned by the report screenshot upload endpoint.
 */
package com.pelrotia.pott.core.report.entity;

import lombok.Data;

@Data
public class ReportScreenShotPicData {
    public String guid;
}
