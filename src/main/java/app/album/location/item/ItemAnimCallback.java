/*
 * Handles a tap on one location photo group: it publishes the group's photos to the shared media
 * task helper, clears the highlight, and opens the per-city photo selection screen with the
 * group's photos, key, label and time flag. The param passed to onResult is not read.
 */
package app.album.location.item;

import android.view.View;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;

import com.pelrotia.pott.framework.Utils;

public class ItemAnimCallback implements Utils.Callback {

    public final LocationPhotoItem item;
    public final LocationPhotoItem.LocationPhotoHolder holder;

    public ItemAnimCallback(LocationPhotoItem item, LocationPhotoItem.LocationPhotoHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onResult(Object param) {
        AppGlobals.mediaTaskHelper.setPhotoList(LocationPhotoItem.photosOf(item));
        // After the flag is cleared, the next bindData of this item no longer shows the new-photo
        // icon.
        if (item.highlighted) {
            item.highlighted = false;
        }
        if (item.selectable) {
            holder.checkIcon.setVisibility(View.GONE);
        }
        Router.openPhotoSelectInCity(AppGlobals.context,
                LocationPhotoItem.photosOf(item),
                item.groupKey, item.label, item.showTime);
    }
}
