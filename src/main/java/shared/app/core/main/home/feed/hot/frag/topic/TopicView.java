package shared.app.core.main.home.feed.hot.frag.topic;

import app.flow.presenter.LoadingView;

/**
 * View of the topic list page.
 */
public interface TopicView extends LoadingView {
    /**
     * Reloads the list as a pull would.
     */
    void pullRefresh();
}
