/*
 * Loads and changes the main group settings: it fetches group info for display, renames the group
 * and quits it. Each method subscribes to one repository call and, on success, calls the view only
 * if mView is still set. Rename is the only call that also overrides onFail, to stop the
 * refreshing state after the base failure handling has run.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.presenter;

import com.pelrotia.pott.core.groupchat.setting.fragment.GroupChatSettingMainContract;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.repository.GroupSettingsRepository;

import app.groupchat.settings.view.GroupSettingsUpdateView;
import app.flow.presenter.BaseSubscriber;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

public class GroupSettingsPresenter extends GroupChatSettingMainContract.Presenter<GroupSettingsRepository> {

    @Override
    public void getGroupInfo(String gid) {
        subscribe(mRepository.getGroupInfo(gid), new BaseSubscriber<DataResponse<GroupInfoEntity>>(mView) {
            @Override
            public void onSuccess(DataResponse<GroupInfoEntity> groupInfoEntityDataResponse) {
                if (mView != null) {
                    mView.showGroupInfo(groupInfoEntityDataResponse.data);
                }
            }
        });
    }

    @Override
    public void setGroupName(String gid, String name) {
        subscribe(mRepository.setGroupName(gid, name), new BaseSubscriber<DataResponse<Object>>(mView) {
            @Override
            public void onSuccess(DataResponse<Object> stringDataResponse) {
                if (mView != null) {
                    // A successful rename returns no payload to show, so the view is only told to
                    // start refreshing.
                    mView.setRefreshing(true);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (mView == null) return;
                // super.onFail runs first, so the base failure handling happens even when the view
                // is already gone.
                mView.setRefreshing(false);
            }
        });
    }

    @Override
    public void quitGroup(String gid) {
        subscribe(mRepository.quitGroup(gid), new BaseSubscriber<DataResponse<BaseResponse>>(mView) {
            @Override
            public void onSuccess(DataResponse<BaseResponse> baseResponseDataResponse) {
                if (mView != null) {
                    // On quit the view is only asked to refresh; no group data is passed to it.
                    mView.refreshView();
                }
            }
        });
    }
}
