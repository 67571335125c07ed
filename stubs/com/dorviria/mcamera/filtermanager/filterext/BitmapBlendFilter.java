// Stand-in for the vendor camera SDK's bitmap blend filter (no GL: keeps the bitmap, passes its input through).
package com.dorviria.mcamera.filtermanager.filterext;

import android.graphics.Bitmap;

import project.android.imageprocessing.filter.BasicFilter;

public class BitmapBlendFilter extends BasicFilter {
    public Bitmap blendBitmap;

    public void setBlendBitmap(Bitmap bitmap) {
        blendBitmap = bitmap;
    }
}
