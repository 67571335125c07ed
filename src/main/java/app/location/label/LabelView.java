/*
 * View contract for the label screen: a presenter pushes label info, messages and a loading flag
 * to it, and reaches its activity and keyboard panel.
 */
package app.location.label;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import app.flow.presenter.LoadingView;

public interface LabelView extends LoadingView {

    void showLabelInfo(CommonDataEntity.LabelInfo info);

    void showMessage(String msg);

    AppCompatActivity getActivity();

    KeyboardSimplePanelLayout getKeyboardPanel();

    void setLoading(boolean b);

}
