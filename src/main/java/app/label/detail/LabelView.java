/*
 * Screen contract for topic detail. The presenter delivers a LabelEntity through onLabelSelected
 * and forwards item clicks with their bean, item type and key. It can also reach the keyboard
 * panel and the host Activity.
 */
package app.label.detail;

import android.app.Activity;
import android.view.View;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import app.flow.presenter.LoadingView;

public interface LabelView extends LoadingView {
    void onLabelSelected(LabelEntity response);

    void onItemClick(View view, CommonDataEntity bean, int itemType, String key);

    KeyboardSimplePanelLayout getKeyboardPanel();

    Activity getActivity();
}
