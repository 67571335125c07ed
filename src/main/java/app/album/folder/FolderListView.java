/*
 * Marker view for the folder list screen, adding nothing to LoadingView.
 */
package app.album.folder;

import app.flow.presenter.LoadingView;

public interface FolderListView extends LoadingView
{
}
