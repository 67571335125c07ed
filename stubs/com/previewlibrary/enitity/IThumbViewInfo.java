// Stand-in for ZoomPreviewPicture (previewlibrary)'s preview item type (JitPack library, not on Maven Central).
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
