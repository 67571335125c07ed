/*
 * Declares the pair behind the group settings page: a presenter the page calls with a group id,
 * plus a new name when renaming, and a repository whose methods return each server answer as a
 * Flowable for the presenter to subscribe to. Results go to a GroupSettingsUpdateView.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.groupchat.settings.view.GroupSettingsUpdateView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * The group settings main page: load the group, rename it, leave it.
 */
public interface GroupChatSettingMainContract {

    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, GroupSettingsUpdateView> {
        public abstract void getGroupInfo(String gid);

        public abstract void setGroupName(String gid, String name);

        public abstract void quitGroup(String gid);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<GroupInfoEntity>> getGroupInfo(String groupId);

        Flowable<DataResponse<BaseResponse>> quitGroup(String groupId);

        /**
         * The data type is Object, so a caller can learn only whether the rename went through, not
         * the changed group.
         */
        Flowable<DataResponse<Object>> setGroupName(String groupId, String name);
    }
}
