/*
 * View contract for screens that show label lists and expose their host activity.
 */
package app.label.view;

import android.app.Activity;

import com.pelrotia.pott.common.entity.LabelBean;

import app.flow.presenter.LoadingView;

import java.util.List;

public interface LabelListView extends LoadingView {

    void showLabels(List<LabelBean> list);

    Activity getActivity();

}
