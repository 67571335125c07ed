/*
 * Base list item for notification detail rows. Subclasses get the presenter adapter for
 * NotifyDetailPresenterImpl and a notification entry passed in at construction, which they bind
 * into their own holder type.
 */
package app.notify.holder;

import androidx.annotation.NonNull;

import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.home.fragment.contents.notify.notifydetail.presenter.NotifyDetailPresenterImpl;

import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public abstract class NotifyDetailItem<VH extends ItemHolder> extends PresenterAdapter<NotifyDetailPresenterImpl, VH> {

    @NonNull
    public NotifyEntity.ListBean listBean;

    public NotifyDetailItem(@NonNull NotifyEntity.ListBean listBean) {
        this.listBean = listBean;
    }
}
