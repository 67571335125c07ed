/*
 * A view contract for the album pager that adds nothing beyond LoadingView.
 */
package app.album.pager;

import app.flow.presenter.LoadingView;

public interface AlbumPagerView extends LoadingView {

}
