/*
 * Abstract adapter item typed by a presenter and a holder, adding no members of its own.
 */
package app.filter.panel;

import app.flow.presenter.BasePresenter;
import app.recycler.AdapterItem;
import app.recycler.ItemHolder;

public abstract class AbstractPresenterItem<Presenter extends BasePresenter, T extends ItemHolder>
        extends AdapterItem<T> {

}
