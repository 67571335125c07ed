/*
 * Drives the preview player from its fields: path records the last video played, locked gates
 * resuming, muted is reapplied to each new video, and fullScreen with normalParams switches the
 * layout size. Each handler updates the CustomVideoView and the matching button or cover together.
 * pause and resume do nothing useful until play has set a path, and resume also needs
 * setPlayerEnabled(false).
 */
package com.pelrotia.pott.core.videoshare.model;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.videoshare.CustomVideoView;
import com.pelrotia.pott.core.videoshare.VideoSharePresenterImpl;

import app.recycler.ItemHolder;
import app.video.share.view.VideoShareHolderBase;

/**
 * The preview of the made video: a tap pauses or resumes it, the sound button mutes it, the
 * full-screen button lets it fill the screen. While no made video may play (none yet, or a new one
 * is being made) the player is locked and shows its pause cover.
 */
public class VideoPlayModel extends VideoShareHolderBase<VideoPlayModel.ViewHolder> {

    /**
     * Empty until play is called; pause and resume check it to tell whether any video was loaded.
     */
    public String path;
    /**
     * Starts true, so a tap before any video is made is ignored by resume.
     */
    public boolean locked = true;
    public boolean muted;
    public boolean fullScreen;
    /**
     * Width and height saved on entering full screen and used to restore them; null until the
     * first switch.
     */
    public ViewGroup.LayoutParams normalParams;

    public VideoPlayModel(RelativeLayout rlVideo, VideoSharePresenterImpl presenter) {
        holder = new ViewHolder(rlVideo);
        this.presenter = presenter;
    }

    /**
     * Despite the name, true locks the player: it hides the full-screen and sound buttons and
     * shows the pause cover. False shows the buttons and hides the cover.
     */
    public void setPlayerEnabled(boolean lock) {
        locked = lock;
        int controls = lock ? View.GONE : View.VISIBLE;
        holder.imageToFullScreen.setVisibility(controls);
        holder.imageSoundController.setVisibility(controls);
        setPauseVisible(lock);
    }

    public void play(String videoPath) {
        path = videoPath;
        holder.playerVideoView.setUrl(videoPath);
        holder.playerVideoView.playVideo(videoPath, true);
        // Applied after each playVideo, so a mute chosen earlier still holds for a newly made
        // video.
        holder.playerVideoView.setMute(muted);
        setPauseVisible(false);
    }

    public void pause() {
        holder.playerVideoView.stopPlayer();
        // Before any play the cover is left as it is, since there is nothing to resume.
        if (!TextUtils.isEmpty(path)) {
            setPauseVisible(true);
        }
    }

    public void resume() {
        // While locked, or before any play, the tap is ignored and the cover stays.
        if (locked || TextUtils.isEmpty(path)) {
            return;
        }
        holder.playerVideoView.tryPlay(true);
        setPauseVisible(false);
    }

    public void onItemClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The toggle reads the player's own playing state, not a flag kept here.
        if (holder.playerVideoView.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    public void onSoundClick(View v) {
        VdsAgent.lambdaOnClick(v);
        muted = !muted;
        holder.playerVideoView.setMute(muted);
        // The selected state of the sound button tracks muted.
        holder.imageSoundController.setSelected(muted);
    }

    /** Switches the preview between its place in the page and the whole screen. */
    public void onFullScreenClick(View v) {
        VdsAgent.lambdaOnClick(v);
        View root = holder.itemView;
        fullScreen = !fullScreen;
        if (fullScreen) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            // A copy is taken first because root's own params object is edited in place below;
            // without it the saved size would also become MATCH_PARENT.
            normalParams = new ViewGroup.LayoutParams(params);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            root.setLayoutParams(params);
            // Draws the preview above its siblings so the full-size view is not covered.
            root.bringToFront();
        } else if (normalParams != null) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            params.width = normalParams.width;
            params.height = normalParams.height;
            root.setLayoutParams(params);
        }
        holder.imageToFullScreen.setSelected(fullScreen);
    }

    public final void setPauseVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        holder.rlPause.setVisibility(visibility);
        // The new visibility is also reported to VdsAgent after it is set.
        VdsAgent.onSetViewVisibility(holder.rlPause, visibility);
    }

    public static class ViewHolder extends ItemHolder {
        public CustomVideoView playerVideoView;
        public ImageView imageToFullScreen;
        public ImageView imageSoundController;
        public RelativeLayout rlPause;

        public ViewHolder(View view) {
            super(view);
            playerVideoView = view.findViewById(R.id.video_view);
            imageToFullScreen = view.findViewById(R.id.image_to_full_screen);
            imageSoundController = view.findViewById(R.id.image_sound_controller);
            rlPause = view.findViewById(R.id.rl_pause);
        }
    }
}
