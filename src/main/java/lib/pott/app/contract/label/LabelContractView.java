package lib.pott.app.contract.label;

import android.app.Activity;

import com.pelrotia.pott.common.entity.LabelBean;

import java.util.List;

import app.flow.presenter.LoadingView;

/**
 * The label picker screen as its presenter sees it.
 */
public interface LabelContractView extends LoadingView {

    Activity getActivity();

    /** The picked labels changed (pick order kept). */
    void onSelectedLabelsChanged(List<LabelBean> selectedLabels);
}
