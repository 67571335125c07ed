// Stand-in for the vendor camera SDK's beauty filter line: passes each frame's MMCVInfo to its filters.
package com.dorviria.mcamera.dokibeauty;

import com.core.glcore.cv.MMCVInfo;
import com.core.glcore.cv.MMCVInfoAware;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.LineGroupFilter;

public class DokiSingleLineGroupFilter extends LineGroupFilter implements MMCVInfoAware {
    public MMCVInfo mmcvInfo;
    /** Filters taken out of the line, destroyed on the next draw. */
    public final List<BasicFilter> toDestroy = new ArrayList<>();

    public DokiSingleLineGroupFilter(List<BasicFilter> filters) {
        super(filters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        mmcvInfo = info;
        for (BasicFilter filter : filters) {
            if (filter instanceof MMCVInfoAware) {
                ((MMCVInfoAware) filter).setMMCVInfo(info);
            }
        }
    }

    public synchronized void addFilterToDestroy(BasicFilter filter) {
        if (filter != null) {
            toDestroy.add(filter);
        }
    }

    @Override
    public void onDrawFrame() {
        synchronized (this) {
            for (BasicFilter f : toDestroy) {
                f.destroy();
            }
            toDestroy.clear();
        }
        super.onDrawFrame();
    }
}
