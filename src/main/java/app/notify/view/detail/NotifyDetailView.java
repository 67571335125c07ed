/*
 * Callbacks for the notification detail screen: toggling its loading state and showing one
 * notification entry.
 */
package app.notify.view.detail;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;

import app.flow.presenter.LoadingView;

public interface NotifyDetailView extends LoadingView {

    void setLoading(boolean loading);

    void showDetail(NotifyEntity.ListBean entity);

}
