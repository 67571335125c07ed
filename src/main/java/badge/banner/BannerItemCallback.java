package badge.banner;

import app.flow.presenter.LoadingView;

/**
 * The badge list page as its presenter sees it.
 */
public interface BannerItemCallback extends LoadingView {
}
