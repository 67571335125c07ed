// Stand-in for the vendor camera SDK's BaseSkinComposeFilter: skin-smoothing filter (no GL: passes its input through).
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class BaseSkinComposeFilter extends BasicFilter {
}
