/*
 * Manages the home screen tip that prompts the user to check in new photos. showUnlockTip sets the
 * manager up once, registers it on the event bus and builds the tip model. After that, toggle
 * events call refreshUnlockTip, which shows the tip at most once per 24 hours, and only when a
 * ready photo is marked new and lies outside the app's own directory. hideUnlockTip hides the tip
 * and records either the time or the current location. release unregisters the manager and clears
 * its state for the next home screen.
 */
package app.home.tips;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.model.LatLng;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.activity.model.UnlockTipsModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import org.greenrobot.eventbus.Subscribe;

import app.album.data.AlbumFolderInfo;
import app.common.SpUtils;
import app.common.album.Router;
import com.pelrotia.pott.common.event.ToggleEvent;
import app.filter.ui.ImageLoader;
import app.jalnovan.main.feature.AppGlobals;
import app.util.CommonUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class UnlockTipManager {

    public boolean shown;
    public UnlockTipsModel tipModel;
    public List<AlbumFolderInfo> items;

    public boolean isUnlockTipShowing() {
        return tipModel != null && tipModel.container.getVisibility() == View.VISIBLE;
    }

    public void showUnlockTip(LinearLayout root, Activity activity) {
        // Runs once per home screen (release lets the next one set it up); shown is set before the
        // early return, so a call that returns early is not retried.
        if (shown) return;
        shown = true;
        // If folders are already held, setup stops here without registering on the event bus or
        // building the model.
        if (!CommonUtils.isEmptyList(items)) return;
        EventBus.getDefault().register(this);
        // Holds the media helper's own folder list, so isTagEmpty reflects that list as it
        // changes.
        items = AppGlobals.mediaTaskHelper.folders;
        // Tapping the tip hides it and opens the album with default settings.
        Utils.Callback<UnlockTipsModel.Tip> listener = tip -> {
            hideUnlockTip();
            Router.openAlbumWithDefaults(activity);
        };
        tipModel = new UnlockTipsModel(root, listener);
        refreshUnlockTip();
    }

    public void hideUnlockTip() {
        // Does nothing unless the tip has been built and is visible.
        if (tipModel == null || tipModel.container.getVisibility() != View.VISIBLE) return;
        tipModel.container.setVisibility(View.GONE);
        // A count of zero, as in the new-photo tip built by refreshUnlockTip, stamps the time that
        // starts the 24-hour wait. Other tips save the current location instead.
        if (tipModel.tip.count == 0) {
            SpUtils.getInstance("Pott").preferences
                    .edit().putLong("KEY_POTT_LAST_NEW_UNLOCK_TIP", System.currentTimeMillis()).apply();
        } else {
            LatLng latLng = AppGlobals.getCorrectedLatLng();
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            // A latitude or longitude of exactly zero skips saving. Saved values are narrowed to
            // float, which loses some precision.
            if (lat != 0 && lng != 0) {
                //保存上次的位置
                SpUtils.getInstance("Pott").preferences
                        .edit().putFloat("KEY_POTT_LAST_NEW_LAST_LAT", (float) (latLng.latitude)).apply();
                SpUtils.getInstance("Pott").preferences
                        .edit().putFloat("KEY_POTT_LAST_NEW_LAST_LNG", (float) (latLng.longitude)).apply();
            }
        }
    }

    /**
     * Lets go of the closed home screen's tip: the manager leaves the event bus and the next home
     * screen sets it up again.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        shown = false;
        items = null;
        tipModel = null;
    }

    /**
     * Stamps the same key that refreshUnlockTip checks, which holds off the tip for 24 hours.
     */
    public void saveUnlockTipTime() {
        SpUtils.getInstance("Pott").preferences
                .edit().putLong("KEY_POTT_LAST_NEW_UNLOCK_TIP", System.currentTimeMillis()).apply();
    }

    /**
     * 更新动作
     **/
    @Subscribe
    public void onNewPicEvent(ToggleEvent toggleEvent) {
        // Each toggle event runs the 24-hour and new-photo checks again.
        refreshUnlockTip();
    }

    public final void refreshUnlockTip() {
        long time = SpUtils.getInstance("Pott").preferences.getLong("KEY_POTT_LAST_NEW_UNLOCK_TIP", -1L);
        // A missing stamp reads as -1, so the first check passes. For example, a stamp 23 hours
        // old gives 82,800,000 ms, which is under 86,400,000, so the method returns.
        if (System.currentTimeMillis() - time < 24 * 60 * 60 * 1000) return; //没超过24小时
        boolean shouldShow = false;
        // An empty ready list is filled from the database. If it stays empty, the loop finds
        // nothing and no tip shows.
        if (AppGlobals.mediaTaskHelper.readyPhotos.size() == 0) {   //还没加载过缓存队列
            //1、有新照片，但不是照片墙的，就提示
            AppGlobals.mediaTaskHelper.readyPhotos = AppGlobals.daoManager.getReadyPhoto();
        }
        for (PhotoInfoBean photo : AppGlobals.mediaTaskHelper.readyPhotos) {
            // New photos under the app's own directory do not count.
            if (photo.isNew && !photo.filePath.startsWith(CommonUtils.getPottDir())) {
                shouldShow = true;
                break;
            }
        }
        if (shouldShow) {
            // Stamping before display starts the 24-hour wait even if the tip is never hidden.
            SpUtils.getInstance("Pott").preferences
                    .edit().putLong("KEY_POTT_LAST_NEW_UNLOCK_TIP", System.currentTimeMillis()).apply();
            // tipModel must already be built by showUnlockTip, or this path fails on the null
            // model.
            UnlockTipsModel model = tipModel;
            UnlockTipsModel.Tip tip = new UnlockTipsModel.Tip(R.drawable.ic_new_pic_tip, "你有新照片可打卡", 0);
            model.tip = tip;
            ImageLoader.load(model.holder.textMsg.getContext(), false, tip.iconRes, model.holder.image);
            model.holder.textMsg.setText(tip.message);
            // The item view hands each click to the model along with this tip.
            model.holder.itemView.setOnClickListener(v -> model.onTipClick(tip, v));
            tipModel.setContainerVisible(true);
        }
    }

    /**
     * True once showUnlockTip has set the manager up on the home screen.
     */
    public boolean isReady() {
        return shown;
    }

    /**
     * True while the album has given no folders (photo places) to tip about.
     */
    public boolean isTagEmpty() {
        return CommonUtils.isEmptyList(items);
    }
}
