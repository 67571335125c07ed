/*
 * Declares no members of its own and only extends LoadingView.
 */
package app.feed.publish.desc;

import app.flow.presenter.LoadingView;

public interface PublishDesc extends LoadingView {
}
