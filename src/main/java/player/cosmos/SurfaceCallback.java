/*
 * Connects a VideoView's TextureView surface to its player. A newly available texture is stored on
 * the view and, when an ijk player exists, wrapped in a fresh Surface that is handed to the
 * player. The previously attached Surface is released only afterwards, so the player never holds a
 * released one. Destroying the current texture detaches the player before its Surface is released.
 * The first frame update hides the cover view.
 */
package player.cosmos;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.mm.player.VideoView;

import tv.danmaku.ijk.media.momoplayer.IjkVodMediaPlayer;

public final class SurfaceCallback implements TextureView.SurfaceTextureListener {
    public final VideoView videoView;
    private Surface attachedSurface;

    public SurfaceCallback(VideoView view) {
        videoView = view;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        VideoView view = videoView;
        view.surfaceTexture = surface;
        PlayerListener player = view.player;
        if (player != null) {
            SurfaceTexture st = view.surfaceTexture;
            // Assumes the view's player is a MediaPlayerWrapper; if no ijk player has been
            // created, no Surface is attached.
            IjkVodMediaPlayer mediaPlayer = ((MediaPlayerWrapper) player).player;
            if (mediaPlayer != null) {
                Surface previous = attachedSurface;
                attachedSurface = new Surface(st);
                mediaPlayer.setSurface(attachedSurface);
                if (previous != null) {
                    previous.release();
                }
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        VideoView v = videoView;
        // Acts only for the texture stored on the view; returning true lets the TextureView
        // release the SurfaceTexture itself.
        if (v.surfaceTexture == surface) {
            v.surfaceTexture = null;
            if (attachedSurface != null) {
                if (v.player != null && ((MediaPlayerWrapper) v.player).player != null) {
                    ((MediaPlayerWrapper) v.player).player.setSurface(null);
                }
                attachedSurface.release();
                attachedSurface = null;
            }
        }

        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        VideoView view = videoView;
        if (view.coverShown) {
            view.coverView.setVisibility(View.GONE);
            view.coverShown = false;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

}
