package app.album.folder;

import android.app.Activity;

import app.flow.presenter.LoadingView;

/**
 * Folder screen view, with a second loading indicator and a refresh hook.
 */
public interface PhotoFolderView extends LoadingView {

    void showLoading2();

    void hideLoading2();

    Activity getActivity();

    void notifyDataChanged();
}
