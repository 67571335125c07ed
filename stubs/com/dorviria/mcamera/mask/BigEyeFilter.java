// Stand-in for the vendor camera SDK's BigEyeFilter: big-eye warp filter (no GL: passes its input through).
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class BigEyeFilter extends BasicFilter {
}
