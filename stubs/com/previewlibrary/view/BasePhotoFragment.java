// Stand-in for ZoomPreviewPicture (previewlibrary)'s page fragment: only its shared video-click hook is used (JitPack
// library, not on Maven Central).
package com.previewlibrary.view;

public class BasePhotoFragment {

    public interface VideoClickListener {
        void onPlayerVideo(String url);
    }

    /** Called when a video item is tapped; callers reset it before opening a preview. */
    public static VideoClickListener listener;
}
