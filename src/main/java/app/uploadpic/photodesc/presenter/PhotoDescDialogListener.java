/*
 * Confirm callback for the photo description draft dialog. Confirming saves the fragment's params
 * as a draft, and cancelling deletes the stored draft. Both paths close the fragment's dialog.
 */
package app.uploadpic.photodesc.presenter;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.BasePhotoDescFragment;

import app.feed.publish.desc.DescParams;
import app.startup.helper.AppContext;
import app.common.album.ConfirmCallback;
import app.util.ScreenUtils;
import app.util.ToastUtils;

public class PhotoDescDialogListener implements ConfirmCallback {
    public final BasePhotoDescFragment fragment;

    public PhotoDescDialogListener(BasePhotoDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The draft is saved before the fragment is told about the params, so the stored draft
        // matches what the fragment receives.
        AppContext.daoManager.saveDescParam(fragment.params);
        ToastUtils.showToast(ScreenUtils.getString(R.string.dialog_save_as_draft_success));
        fragment.dialog.dismiss();
        fragment.onParamsUpdated(fragment.params);
    }

    @Override
    public void cancel() {
        fragment.dialog.dismiss();
        AppContext.daoManager.deleteDescParam(fragment.params);
    }
}
