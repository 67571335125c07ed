/*
 * Declares the badge list presenter contract; BadgeListPresenterImpl implements getBadgeList by
 * querying the repository.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist;

import app.flow.presenter.BasePresenter;
import badge.banner.BannerItemCallback;

public abstract class BadgeListContract$Presenter<Repository> extends BasePresenter<BadgeListContract$Repository, BannerItemCallback> {
    public abstract void getBadgeList();
}
