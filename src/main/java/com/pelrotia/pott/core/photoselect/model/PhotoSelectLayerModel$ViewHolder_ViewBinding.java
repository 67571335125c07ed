/*
 * Binds the sixteen views of the photo selection layer by id into a
 * PhotoSelectLayerModel.ViewHolder, and nulls all of them on unbind. Each lookup in the
 * constructor fails with an exception naming the field if the id is absent from the source view or
 * the view has a different class, so the layout must contain every id listed here with a matching
 * type. The binding keeps its target until unbind, which may run only once.
 */
package com.pelrotia.pott.core.photoselect.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;
import com.pelrotia.pott.framework.widget.TouchLinearLayout;

public class PhotoSelectLayerModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the sign that bindings are still
     * live.
     */
    public PhotoSelectLayerModel.ViewHolder target;

    @UiThread
    public PhotoSelectLayerModel$ViewHolder_ViewBinding(PhotoSelectLayerModel.ViewHolder target, View source) {
        this.target = target;

        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'layoutTopBar'", RelativeLayout.class);
        target.layoutPhotoBar = Utils.findRequiredViewAsType(source, R.id.layout_photo_bar, "field 'layoutPhotoBar'", RelativeLayout.class);
        // This id is camelCase, unlike the others, so the layout must keep that exact spelling.
        target.textUnlockTitle = Utils.findRequiredViewAsType(source, R.id.textUnlockTitle, "field 'textUnlockTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.dragViewLayout = Utils.findRequiredViewAsType(source, R.id.drag_view_layout, "field 'dragViewLayout'", TouchLinearLayout.class);
        // Field and id names differ here: image_back goes to imageBackButton, and the same holds
        // for viewpager, tv_first, tv_third and special_recyclerview.
        target.imageBackButton = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBackButton'", ImageView.class);
        target.layoutFolderPanel = Utils.findRequiredViewAsType(source, R.id.layout_folder_panel, "field 'layoutFolderPanel'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.textChooseCount = Utils.findRequiredViewAsType(source, R.id.text_choose_count, "field 'textChooseCount'", TextView.class);
        target.textFirstTab = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'textFirstTab'", TextView.class);
        target.textThirdTab = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'textThirdTab'", TextView.class);
        target.layoutAlbumTitle = Utils.findRequiredViewAsType(source, R.id.layout_album_title, "field 'layoutAlbumTitle'", LinearLayout.class);
        // The class checks mean a plain RecyclerView or LinearLayout at special_recyclerview or
        // drag_view_layout would fail, since these fields expect the project widgets.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_recyclerview, "field 'recyclerView'", CustomRecyclerView.class);
        target.textAlbumTitle = Utils.findRequiredViewAsType(source, R.id.text_album_title, "field 'textAlbumTitle'", TextView.class);
        target.imageFolderArrow = Utils.findRequiredViewAsType(source, R.id.image_folder_arrow, "field 'imageFolderArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoSelectLayerModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw at the check above rather than clear
        // the fields twice.
        this.target = null;

        // Fields are cleared in the order they were bound, which keeps the two lists easy to keep
        // in step when a view is added or removed.
        target.appBarLayout = null;
        target.layoutTopBar = null;
        target.layoutPhotoBar = null;
        target.textUnlockTitle = null;
        target.progressBar = null;
        target.dragViewLayout = null;
        target.imageBackButton = null;
        target.layoutFolderPanel = null;
        target.viewPager = null;
        target.textChooseCount = null;
        target.textFirstTab = null;
        target.textThirdTab = null;
        target.layoutAlbumTitle = null;
        target.recyclerView = null;
        target.textAlbumTitle = null;
        target.imageFolderArrow = null;
    }
}
