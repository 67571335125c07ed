/*
 * Responds to a visited-city lookup by showing either a toast or a confirm dialog. If the photo
 * count is zero or negative, the user is told no place has been checked in. Otherwise a dialog
 * opens whose OK button closes it and starts the recommend-location submission screen.
 */
package app.location.commit;

import app.ui.widget.DialogHelper;
import android.app.Activity;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.view.SubmitRecommendLocationActivity;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.util.ToastUtils;

public final class GoneCityCallback implements Utils.Callback {
    public final Activity activity;

    public GoneCityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object data0) {
        GoneCityEntity data = (GoneCityEntity) data0;
        // A null result does nothing: no toast and no dialog.
        if (data != null) {
            if (data.getPhoto_num() <= 0) {
                ToastUtils.showToast("你还未打卡任何地点");
            } else {
                // The dialog is kept in the static DialogHelper.dialog so the click handler can
                // cancel it.
                DialogHelper.dialog = DialogHelper.createDialog(activity, R.layout.pt_dialog_gone_city, new int[]{R.id.tv_ok}, view -> {
                    // Reports the click to the analytics SDK before the click is handled.
                    VdsAgent.lambdaOnClick(view);
                    if (view.getId() == R.id.tv_ok) {
                        // Relies on DialogHelper.dialog still holding this dialog when OK is
                        // tapped.
                        DialogHelper.dialog.cancel();
                        SubmitRecommendLocationActivity.start(activity);
                    }
                });
            }
        }
    }
}
