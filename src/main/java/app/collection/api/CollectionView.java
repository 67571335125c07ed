/*
 * Marker view type for the collection screen, adding nothing to LoadingView.
 */
package app.collection.api;

import app.flow.presenter.LoadingView;

public interface CollectionView extends LoadingView {
}
