/*
 * Binds the seven views of PhotoEditPageActivity from a root view into its public fields and
 * clears them on unbind. These are the texture view, back button, finish text, filter pager,
 * filter name label, bottom container and seek bar. The constructor only assigns fields. unbind
 * nulls exactly the fields the constructor set, after dropping its own target reference.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mm.recorduisdk.widget.seekbar.TickSeekBar;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import project.android.imageprocessing.FastImageGLTextureView;

public class PhotoEditPageActivity_ViewBinding implements Unbinder {
    public PhotoEditPageActivity target;

    @UiThread
    public PhotoEditPageActivity_ViewBinding(PhotoEditPageActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view
        // has a different type, so activity_photo_edit_page must contain all seven ids.
        target.imageGLTextureView = Utils.findRequiredViewAsType(source, R.id.image_gl_texture_view, "field 'imageGLTextureView'", FastImageGLTextureView.class);
        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back_button, "field 'imageBackButton'", ImageView.class);
        target.textFinishButton = Utils.findRequiredViewAsType(source, R.id.text_view_attention, "field 'textFinishButton'", MediumSizeTextView.class);
        target.filterViewPager = Utils.findRequiredViewAsType(source, R.id.filter_view_pager, "field 'filterViewPager'", FilterScrollMoreViewPager.class);
        target.textSelectFilterName = Utils.findRequiredViewAsType(source, R.id.text_select_filter_name, "field 'textSelectFilterName'", TextView.class);
        target.layoutBottomContainer = Utils.findRequiredViewAsType(source, R.id.layout_bottom_container, "field 'layoutBottomContainer'", LinearLayout.class);
        target.tickSeekBar = Utils.findRequiredViewAsType(source, R.id.tick_seek_bar, "field 'tickSeekBar'", TickSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditPageActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null before it cleared
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageGLTextureView = null;
        target.imageBackButton = null;
        target.textFinishButton = null;
        target.filterViewPager = null;
        target.textSelectFilterName = null;
        target.layoutBottomContainer = null;
        target.tickSeekBar = null;
    }
}
