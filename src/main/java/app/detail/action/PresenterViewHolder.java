package app.detail.action;

import androidx.annotation.NonNull;

import app.recycler.AdapterItem;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.flow.presenter.BasePresenter;

/**
 * Adapter item base that holds a presenter. By default it gives a null view holder creator and
 * layout 0.
 */
public abstract class PresenterViewHolder<Presenter extends BasePresenter, T extends ItemHolder> extends AdapterItem<T> {

    public Presenter presenter;

    @Override @NonNull
    public BaseAdapter.ViewHolderCreator<T> getViewHolderCreator() {
        return null;
    }

    @Override public int getLayoutRes() {
        return 0;
    }
}
