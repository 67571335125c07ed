// Stand-in for the vendor camera SDK's NormalFilter: pass-through filter.
package com.dorviria.mcamera.mask;

import project.android.imageprocessing.filter.BasicFilter;

public class NormalFilter extends BasicFilter {
}
