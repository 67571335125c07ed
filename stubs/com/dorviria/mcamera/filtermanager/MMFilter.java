// Stand-in for the vendor camera SDK's MMFilter: builds a preset's filters (no GL: one pass-through filter per unit).
package com.dorviria.mcamera.filtermanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.dorviria.mcamera.mask.NormalFilter;

import project.android.imageprocessing.filter.BasicFilter;

public final class MMFilter {
    private MMFilter() {
    }

    public static List<BasicFilter> getFilterGroupByUnits(List<?> units, Context context) {
        List<BasicFilter> filters = new ArrayList<>();
        if (units != null) {
            for (int i = 0; i < units.size(); i++) {
                filters.add(new NormalFilter());
            }
        }
        if (filters.isEmpty()) {
            filters.add(new NormalFilter());
        }
        return filters;
    }
}
