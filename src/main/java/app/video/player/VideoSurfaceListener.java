/*
 * Connects a MuteVideoView's TextureView to its ijk player. When a texture becomes available it is
 * stored on the view and, if a media player already exists, wrapped in a Surface and attached.
 * When the texture is destroyed, the player is detached and that Surface released. The first frame
 * update hides the view's cover image.
 */
package app.video.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.pelrotia.pott.framework.widget.video.MuteVideoView;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final MuteVideoView videoView;
    /**
     * The Surface last given to the media player; this listener creates and releases it.
     */
    private Surface attachedSurface;

    public VideoSurfaceListener(MuteVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Stored even when no player exists yet, so the view keeps the texture for later use.
        this.videoView.surfaceTexture = surface;
        VideoPlayer player = this.videoView.player;
        if (player != null) {
            IjkVodMediaPlayer mediaPlayer = player.player;
            if (mediaPlayer != null) {
                Surface previous = this.attachedSurface;
                this.attachedSurface = new Surface(videoView.surfaceTexture);
                // The new Surface is attached before the old one is released, so the player never
                // holds a released Surface.
                mediaPlayer.setSurface(this.attachedSurface);
                if (previous != null) {
                    previous.release();
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // A destroy for a texture other than the current one is ignored, so a replaced texture
        // cannot clear the live one.
        if (this.videoView.surfaceTexture == surface) {
            this.videoView.surfaceTexture = null;
            if (this.attachedSurface != null) {
                VideoPlayer player = this.videoView.player;
                if (player != null && player.player != null) {
                    // The player is detached before release, so it does not draw into a released
                    // Surface.
                    player.player.setSurface(null);
                }
                this.attachedSurface.release();
                this.attachedSurface = null;
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // The flag makes this run once per cover showing, though frame updates arrive for every
        // frame.
        if (this.videoView.coverVisible) {
            this.videoView.coverView.setVisibility(View.GONE);
            this.videoView.coverVisible = false;
        }
    }
}
