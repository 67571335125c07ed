package app.album.folder;

import android.app.Activity;

import app.flow.presenter.LoadingView;

/**
 * Folder screen view, with its selected-count bar and progress bar.
 */
public interface PhotoFolderView extends LoadingView {

    void refreshSelectedCount();

    void showProgress();

    Activity getActivity();

    void notifyDataChanged();
}
