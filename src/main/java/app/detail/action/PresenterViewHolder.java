package app.detail.action;

import androidx.annotation.NonNull;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import app.flow.presenter.BasePresenter;
import app.ui.presenter.PresenterAdapter;

/**
 * Adapter item base that holds a presenter (the presenter field is PresenterAdapter's). By default
 * it gives a null view holder creator and layout 0.
 */
public abstract class PresenterViewHolder<Presenter extends BasePresenter, T extends ItemHolder> extends PresenterAdapter<Presenter, T> {

    @Override @NonNull
    public BaseAdapter.ViewHolderCreator<T> getViewHolderCreator() {
        return null;
    }

    @Override public int getLayoutRes() {
        return 0;
    }
}
