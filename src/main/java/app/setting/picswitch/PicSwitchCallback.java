/*
 * Fills the two switch rows of the picture settings screen from a server response. Entries of type
 * 1 set the watermark row and type 2 the others-save row, each taking its title from desc and
 * being checked when switchState is 1.
 */
package app.setting.picswitch;

import com.pelrotia.pott.core.setting.fragment.main.entity.PicEntity;
import com.pelrotia.pott.core.setting.fragment.main.view.SettingPicSwitchFragment;

import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

public class PicSwitchCallback extends BaseSubscriber<DataResponse<PicEntity>> {
    public final SettingPicSwitchFragment fragment;

    public PicSwitchCallback(SettingPicSwitchFragment fragment,
                             LoadingView loadingView) {
        super(loadingView);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DataResponse<PicEntity> response) {
        // A null response, null data or empty list leaves both rows as they are.
        if (response == null || response.data == null || CommonUtils.isEmptyList(response.data.list)) {
            return;
        }
        for (PicEntity.SwitchState switchState : response.data.list) {
            // Other types are ignored; if a type repeats, the later entry wins.
            if (switchState.type == 1) {
                fragment.itemWaterMarkSwitchButton.setMainTitle(switchState.desc);
                fragment.itemWaterMarkSwitchButton.setSwitchChecked(switchState.switchState == 1);
            } else if (switchState.type == 2) {
                fragment.itemOthersSaveSwitchButton.setMainTitle(switchState.desc);
                fragment.itemOthersSaveSwitchButton.setSwitchChecked(switchState.switchState == 1);
            }
        }
    }
}
