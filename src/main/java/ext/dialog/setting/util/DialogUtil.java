package ext.dialog.setting.util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelrotia.pott.core.setting.activity.SettingActivity;
import com.pelrotia.pott.core.setting.activity.SettingPageAboutActivity;
import com.pelrotia.pott.core.setting.data.SettingItemType;
import com.pelrotia.pott.core.setting.fragment.main.model.ItemSettingDialogModel;

import app.common.album.Router;
import app.download.DownloadManager;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.task.TaskExecutor;
import ext.main.app.helper.widget.PopupWindowHelper;

/**
 * The profile's settings pop-up: where each row leads, and the download row's progress.
 */
public class DialogUtil {

    /**
     * The pop-up closes on the way to another screen; the download row keeps it open to show its
     * progress. Liked photos, block list, topics and feedback have no list screen in this tree.
     */
    public static void onSettingItemClick(Activity activity, PopupWindowHelper popupWindow, ItemSettingDialogModel model) {
        switch (model.itemType) {
            case EDIT_PROFILE:
                Router.openUserEdit();
                break;
            case WANT_TO:
                Router.openWantToGo(model.holder.ivNewMarker.getVisibility() == View.VISIBLE);
                break;
            case DRAFTS:
                Router.openDraftBox();
                break;
            case SETTING:
                Router.startActivityOfClass(activity, SettingActivity.class);
                break;
            case ABOUT_US:
                SettingPageAboutActivity.start(activity);
                break;
            case CLEAR_CACHE:
                Glide.get(activity).clearMemory();
                TaskExecutor.runAsync(() -> Glide.get(activity).clearDiskCache());
                break;
            case DOWNLOAD_PICS:
                if (!DownloadManager.Holder.INSTANCE.downloading) {
                    followDownload(model);
                }
                return;
            default:
                return;
        }
        popupWindow.dismiss();
    }

    /**
     * Runs once the rows are bound: a download already running shows its progress on its row.
     */
    public static void refreshList(RecyclerView list) {
        if (!DownloadManager.Holder.INSTANCE.downloading) {
            return;
        }
        for (AdapterItem<?> item : ((BaseAdapter) list.getAdapter()).getModels()) {
            if (((ItemSettingDialogModel) item).itemType == SettingItemType.DOWNLOAD_PICS) {
                followDownload((ItemSettingDialogModel) item);
            }
        }
    }

    /** Starts the download of all the user's media, or joins the one running. */
    static void followDownload(ItemSettingDialogModel model) {
        TaskExecutor.runAsync(() -> DownloadManager.Holder.INSTANCE.addCallback(result -> model.postDownloadProgress(result.getProgress())));
    }
}
