/*
 * Base list item that carries a presenter and an item click listener; setPresenter stores the
 * presenter and returns this so calls can chain.
 */
package app.ui.presenter;

import app.flow.presenter.BasePresenter;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;

public abstract class PresenterAdapter<Presenter extends BasePresenter, T extends ItemHolder> extends AdapterItem<T> {
    public Presenter presenter;
    public ItemClickListener itemListener;

    public PresenterAdapter setPresenter(Presenter presenter) {
        this.presenter = presenter;
        return this;
    }
}
