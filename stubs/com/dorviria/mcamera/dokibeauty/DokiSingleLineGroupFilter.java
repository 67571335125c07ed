// Stand-in for the vendor camera SDK's beauty filter line: passes each frame's MMCVInfo to its filters.
package com.dorviria.mcamera.dokibeauty;

import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMCVInfoAware;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.LineGroupFilter;

public class DokiSingleLineGroupFilter extends LineGroupFilter implements MMCVInfoAware {
    public MMCVInfo mmcvInfo;

    public DokiSingleLineGroupFilter(List<BasicFilter> filters) {
        super(filters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        mmcvInfo = info;
        for (BasicFilter filter : b) {
            if (filter instanceof MMCVInfoAware) {
                ((MMCVInfoAware) filter).setMMCVInfo(info);
            }
        }
    }
}
