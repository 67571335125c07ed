/*
 * Assigns the album screen's three bound views from the root view and clears them on unbind.
 */
package com.pelrotia.pott.core.album.activity.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomViewPager;

public class AlbumActivity_ViewBinding implements Unbinder {
    public AlbumActivity target;

    /**
     * Each lookup throws if the id is missing or the view has another type, and names the field in
     * the message.
     */
    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity albumActivity, View view) {
        this.target = albumActivity;
        albumActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        albumActivity.titleLayout = Utils.findRequiredViewAsType(view, R.id.includeTitle, "field 'titleLayout'", RelativeLayout.class);
        albumActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AlbumActivity albumActivity = this.target;
        if (albumActivity != null) {
            // The target is cleared first, so a later unbind reaches the throw below.
            this.target = null;
            albumActivity.viewPager = null;
            albumActivity.titleLayout = null;
            albumActivity.progressBar = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
