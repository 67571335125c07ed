/*
 * The request for a page is subscribed through a BaseSubscriber tied to mView. A successful
 * response's data is forwarded to the view's onInvite.
 */
package com.pelrotia.pott.core.invitecode.presenter;

import com.pelrotia.pott.core.invitecode.InviteContract$Presenter;
import com.pelrotia.pott.core.invitecode.entity.InviteEntity;
import com.pelrotia.pott.core.invitecode.repository.InviteRepositoryImpl;

import app.flow.presenter.BaseSubscriber;
import app.invite.InviteCallback;
import app.model.response.DataResponse;

/**
 * Loads a page of the user's invite codes and hands it to the view.
 */
public class InvitePresenterImpl extends InviteContract$Presenter<InviteRepositoryImpl> {
    @Override
    public void getInvite(int page) {
        subscribe(mRepository.getInvite(page), new BaseSubscriber<DataResponse<InviteEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<InviteEntity> response) {
                // The view may be gone when the response arrives, and a response whose data is
                // null is dropped without calling the view.
                if (mView != null && response.data != null) {
                    mView.onInvite(response.data);
                }
            }
        });
    }
}
