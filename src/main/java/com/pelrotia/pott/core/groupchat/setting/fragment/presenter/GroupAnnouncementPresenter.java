/*
 * Posts a group announcement and, on success, hands control back to the surrounding step flow. The
 * view is cast to GroupAnnouncementFragment, and its step parameters are flagged with
 * setUiNeedUpdate(true) before the step listener is told it can navigate. Failures are left to
 * BaseSubscriber's default handling, since onFail is not overridden.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.presenter;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.GroupAnnouncementContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.repository.GroupAnnouncementRepository;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupAnnouncementFragment;

import app.groupchat.settings.params.GroupChatSettingsParams;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

public class GroupAnnouncementPresenter extends GroupAnnouncementContract.Presenter<GroupAnnouncementRepository> {

    @Override
    public void commitAnnouncement(String gid, String text) {
        subscribe(mRepository.commitAnnouncement(gid, text), new BaseSubscriber<DataResponse<BaseResponse>>(mView) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> baseResponseDataResponse) {
                if (mView != null) {
                    // mView is cast so its stepParams and stepListener can be reached; a view of
                    // any other type would throw ClassCastException here. The flag is set before
                    // canNavigate so it is already in place when navigation proceeds.
                    BaseStepWithParamsFragment fragment = (GroupAnnouncementFragment) mView;
                    ((GroupChatSettingsParams) fragment.stepParams).setUiNeedUpdate(true);
                    fragment.stepListener.canNavigate();
                }
            }
        });
    }
}
