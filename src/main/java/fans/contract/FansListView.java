package fans.contract;

import android.app.Activity;

import com.pelrotia.pott.core.attentionandfans.entity.FansEntity;

import app.flow.presenter.LoadingView;

/**
 * The followers screen as its presenter sees it. onFansAdded gets each page of followed users,
 * onFansRemoved each page of followers; showMessage and showError report a failed page of each.
 */
public interface FansListView extends LoadingView {
    Activity getActivity();

    void onFansAdded(FansEntity entity);

    void onFansRemoved(FansEntity entity);

    void showMessage(String message);

    void showError(String message);
}
