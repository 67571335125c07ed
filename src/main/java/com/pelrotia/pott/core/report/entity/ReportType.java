/*
 * Maps each report target to an integer code, with a lookup from code back to constant.
 */
package com.pelrotia.pott.core.report.entity;

public enum ReportType {
    FOR_PHOTO(1), FOR_USER(2), FOR_IM(3),
    FOR_COMMENT(4);

    public int type;

    ReportType(int t) {
        this.type = t;
    }

    public int getType() {
        return this.type;
    }

    public static ReportType get(int value) {
        for (ReportType type : values()) {
            if (type.getType() == value) {
                return type;
            }
        }
        // Any code with no match, for example 7, falls back to FOR_PHOTO instead of null.
        return FOR_PHOTO;
    }
}
