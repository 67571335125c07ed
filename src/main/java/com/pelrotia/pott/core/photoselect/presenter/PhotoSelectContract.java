package com.pelrotia.pott.core.photoselect.presenter;

import android.app.Activity;

import com.pelrotia.pott.core.home.activity.HomeContract;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.album.data.AlbumFolderInfo;
import app.flow.presenter.BasePresenter;

import java.util.List;

/**
 * Album picker contract: the presenter reads the album's folders and tells the view what was
 * loaded, which folder is open and which photo was picked or dropped.
 */
public interface PhotoSelectContract {

    interface View {
        /** False once the view's selection is full. */
        boolean canSelect();

        Activity getActivity();

        void onPhotosLoaded(List<AlbumFolderInfo> folders, List<PhotoInfoBean> firstFolderPhotos);

        void onFolderSelected(AlbumFolderInfo folder);

        void updateSelection(boolean selected, PhotoInfoBean photo);
    }

    abstract class Presenter<Repository> extends BasePresenter<HomeContract.Repository, View> {
        public abstract void getPhotos();
    }
}
