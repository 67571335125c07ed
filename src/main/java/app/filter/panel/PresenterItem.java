/*
 * Base for presenter-bound items. It holds a public presenter that subclasses call into and
 * supplies layout 0 and a null view holder creator.
 */
package app.filter.panel;

import androidx.annotation.NonNull;

import app.flow.presenter.BasePresenter;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public abstract class PresenterItem<Presenter extends BasePresenter, T extends ItemHolder>
        extends AdapterItem<T> {
    public Presenter presenter;

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<T> getViewHolderCreator() {
        return null;
    }
}
