/*
 * Pairs an abstract presenter, whose view is GroupSettingsViewBase, with a repository whose single
 * call returns a Flowable of DataResponse wrapping BaseResponse for the submitted text.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.groupchat.settings.view.GroupSettingsViewBase;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * The group announcement page: a manager submits the announcement text.
 */
public interface GroupAnnouncementContract {

    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, GroupSettingsViewBase> {
        /**
         * Takes the group id as gid, while the repository call names the same argument groupId.
         */
        public abstract void commitAnnouncement(String gid, String text);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<BaseResponse>> commitAnnouncement(String groupId, String text);
    }
}
