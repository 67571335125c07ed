/*
 * Presenter for the new-friend screen that turns repository streams into view calls.
 * getMayBeCognition and getRecommendList each subscribe to one repository request and pass the
 * unwrapped data to the view on success. On failure the first calls showError, while the second
 * only shows a toast. The two permission-click handlers forward straight to the view. All
 * callbacks and handlers check mView first, so results that arrive with no view attached are
 * dropped.
 */
package com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter;

import android.app.Activity;

import com.pelrotia.pott.core.home.fragment.contents.findfriend.NewFriendContract$Presenter;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.repository.NewFriendRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.findfriend.view.FindFriendView;

import java.util.List;

public class NewFriendPresenterImpl extends NewFriendContract$Presenter<NewFriendRepositoryImpl> {

    public Activity getActivity() {
        // Requires an attached view, since mView is used directly here.
        return mView.getActivity();
    }

    @Override
    public void getMayBeCognition(int addressBookSwitch) {

        subscribe(mRepository.getMaybeCognition(addressBookSwitch), new BaseSubscriber(mView) {
            @Override
            public void onFail(String errorMsg) {
                // super.onFail runs before the null check, so it is reached even when no view is
                // attached.
                super.onFail(errorMsg);
                if (NewFriendPresenterImpl.this.mView == null) {
                    return;
                }
                NewFriendPresenterImpl.this.mView.showError(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                DataResponse response = (DataResponse) data;
                if (NewFriendPresenterImpl.this.mView != null) {
                    // response.data is cast to MayBeRecogEntity, the type the API declares for
                    // this call.
                    NewFriendPresenterImpl.this.mView.showMayBeRecog((MayBeRecogEntity) response.data);
                }
            }
        });
    }

    @Override
    public void getRecommendList(int isNotFirst) {
        subscribe(mRepository.getRecommendList(isNotFirst), new BaseSubscriber(mView) {
            @Override
            public void onFail(String errorMsg) {
                super.onFail(errorMsg);
                if (NewFriendPresenterImpl.this.mView == null) {
                    return;
                }
                // Failures of this request reach the user as a toast, not through showError.
                NewFriendPresenterImpl.this.mView.showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                DataResponse response = (DataResponse) data;
                if (NewFriendPresenterImpl.this.mView != null) {
                    // The list is passed as a raw type; per the repository's declared type it
                    // holds RecommendUserEntity items.
                    NewFriendPresenterImpl.this.mView.showRecommendUsers((List) response.data);
                }
            }
        });
    }

    public void giveUpPermissionViewClicked() {
        if (mView != null) {
            mView.onGiveUpPermission();
        }
    }

    public void requestPermissionViewClicked() {
        if (mView != null) {
            // This handler only calls showEmpty on the view.
            mView.showEmpty();
        }
    }
}
