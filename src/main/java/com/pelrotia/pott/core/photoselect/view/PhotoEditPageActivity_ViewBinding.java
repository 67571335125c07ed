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
import com.pelrotia.pott.core.photoselect.widget.FilterScrollMoreViewPager;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import project.android.imageprocessing.FastImageGLTextureView;

public class PhotoEditPageActivity_ViewBinding implements Unbinder {
    public PhotoEditPageActivity target;

    @UiThread
    public PhotoEditPageActivity_ViewBinding(PhotoEditPageActivity target, View source) {
        this.target = target;

        target.imageGLTextureView = Utils.findRequiredViewAsType(source, 2131296817, "field 'imageGLTextureView'", FastImageGLTextureView.class);
        target.imageBackButton = Utils.findRequiredViewAsType(source, 2131296675, "field 'imageBackButton'", ImageView.class);
        target.textFinishButton = Utils.findRequiredViewAsType(source, 2131297850, "field 'textFinishButton'", MediumSizeTextView.class);
        target.filterViewPager = Utils.findRequiredViewAsType(source, 2131296583, "field 'filterViewPager'", FilterScrollMoreViewPager.class);
        target.textSelectFilterName = Utils.findRequiredViewAsType(source, 2131297966, "field 'textSelectFilterName'", TextView.class);
        target.layoutBottomContainer = Utils.findRequiredViewAsType(source, 2131297038, "field 'layoutBottomContainer'", LinearLayout.class);
        target.tickSeekBar = Utils.findRequiredViewAsType(source, 2131298360, "field 'tickSeekBar'", TickSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditPageActivity target = this.target;
        // Unbinding may happen only once; a second call throws.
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
