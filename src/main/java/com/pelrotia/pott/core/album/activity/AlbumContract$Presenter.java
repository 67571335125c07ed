/*
 * Abstract album presenter base that binds BasePresenter to AlbumContract$Repository and
 * AlbumPagerView.
 */
package com.pelrotia.pott.core.album.activity;

import app.album.pager.AlbumPagerView;
import app.flow.presenter.BasePresenter;

public abstract class AlbumContract$Presenter<Repository> extends BasePresenter<AlbumContract$Repository, AlbumPagerView> {

}
