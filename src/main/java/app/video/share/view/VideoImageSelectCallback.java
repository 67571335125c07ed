/*
 * Confirm handler for the video image picker. Confirming closes the dialog, hides the bottom panel
 * and passes the selected images to the model's optional callback; cancelling only closes the
 * dialog.
 */
package app.video.share.view;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.videoshare.model.VideoImageSelectModel;
import com.pelrotia.pott.framework.Utils;

import app.common.album.ConfirmCallback;

import java.util.List;

public class VideoImageSelectCallback implements ConfirmCallback {

    public final VideoImageSelectModel model;

    public VideoImageSelectCallback(VideoImageSelectModel model) {
        this.model = model;
    }

    @Override
    public void onConfirm() {
        model.dialog.cancel();
        model.setBottomPanelVisible(false);
        // Read into a local before the null check, so the same reference is both checked and
        // called.
        Utils.Callback<List<CommonDataEntity.ListBean>> confirmCallback = model.confirmCallback;
        if (confirmCallback!=null){
            confirmCallback.call(model.selectedImages);
        }
    }

    @Override
    public void cancel() {
        model.dialog.cancel();
    }
}
