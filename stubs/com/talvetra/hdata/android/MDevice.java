// Stand-in for the vendor device-data collector (an analytics/risk service, not on Maven Central): it sends nothing and
// keeps the last report.
package com.talvetra.hdata.android;

import android.content.Context;

public class MDevice {
    private static String[] lastReport;

    public static void collect(Context context, String scene, String userId, String... fields) {
        String[] report = new String[fields.length + 2];
        report[0] = scene;
        report[1] = userId;
        System.arraycopy(fields, 0, report, 2, fields.length);
        lastReport = report;
    }
}
