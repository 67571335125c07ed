/*
 * Presenter for the photo select page that keeps the hosting activity and the selected photos.
 * getSelectPhotoList returns the live list, so callers change the selection by editing it in
 * place.
 */
package com.pelrotia.pott.core.photoselect.presenter;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.NewPhotoSelectContract$Presenter;
import com.pelrotia.pott.core.photoselect.repository.PhotoSelectRepository;

import java.util.ArrayList;

public class PhotoSelectPresenterImpl extends NewPhotoSelectContract$Presenter<PhotoSelectRepository> {
    public FragmentActivity activity;
    public ArrayList<PhotoInfoBean> selectPhotoList = new ArrayList<>();

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public ArrayList<PhotoInfoBean> getSelectPhotoList() {
        return this.selectPhotoList;
    }

    public void setActivity(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * Shows the camera focus view exactly when the view reports its bottom button visible.
     */
    @Override
    public boolean shouldShowCameraFocusView() {
        return this.mView.isBottomButtonVisible();
    }
}
