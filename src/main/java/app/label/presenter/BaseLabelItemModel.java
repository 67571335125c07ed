/*
 * Abstract base for label list items, binding a presenter type to an item-holder type.
 */
package app.label.presenter;

import app.recycler.ItemHolder;
import app.flow.presenter.BasePresenter;
import app.ui.presenter.PresenterAdapter;

public abstract class BaseLabelItemModel<P extends BasePresenter, T extends ItemHolder> extends PresenterAdapter<P, T> {
}
