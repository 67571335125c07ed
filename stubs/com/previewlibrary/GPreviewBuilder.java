// Stand-in for ZoomPreviewPicture (previewlibrary)'s preview options (JitPack library, not on Maven Central).
package com.previewlibrary;

public class GPreviewBuilder {

    public enum IndicatorType {
        Dot,
        Number
    }
}
