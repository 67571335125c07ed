package lib.feature.app.ui.recycler.model.adapter;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

/**
 * The footer row of a paged list: a spinner while the next page may come.
 */
public class LoadingFooterModel extends PresenterAdapter {

    @Override
    public int getLayoutRes() {
        return R.layout.item_loading_footer;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemHolder> getViewHolderCreator() {
        return ItemHolder::new;
    }
}
