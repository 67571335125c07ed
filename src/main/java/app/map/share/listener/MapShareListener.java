/*
 * Adds no members to LoadingView and only gives that contract its own type.
 */
package app.map.share.listener;

import app.flow.presenter.LoadingView;

public interface MapShareListener extends LoadingView {
}
