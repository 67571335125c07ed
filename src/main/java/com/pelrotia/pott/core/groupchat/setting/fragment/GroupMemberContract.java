/*
 * Declares the presenter and repository for the member list and member search. The presenter takes
 * a group id with a start position or a keyword, the repository returns one page at a time as a
 * Flowable, and results go to a GroupSettingsActionView.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment;

import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupMemberEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.groupchat.settings.view.GroupSettingsActionView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The group member pages: list and search members in pages, and remove the selected ones.
 */
public interface GroupMemberContract {

    abstract class Presenter<R extends Repository> extends BasePresenter<Repository, GroupSettingsActionView> {
        public abstract void getGroupMember(String gid, int start, boolean canSelect);

        public abstract void groupSearch(String gid, String keyword, int start);

        /**
         * Both lists are handed in together, the member list and the search list, so the presenter
         * can wire paging on each of them.
         */
        public abstract void initRv(LoadMoreRecyclerView rv, LoadMoreRecyclerView rvSearch);

        public abstract void kickOut(List<String> uids, String gid);
    }

    interface Repository extends BaseModel {
        Flowable<DataResponse<GroupMemberEntity>> getGroupMember(String groupId, int page);

        Flowable<DataResponse<BaseResponse>> kickOut(List<String> uids, String groupId);

        /**
         * Search answers with a GroupInfoEntity, not a GroupMemberEntity; the found members are in
         * its list, and remain tells whether another page follows.
         */
        Flowable<DataResponse<GroupInfoEntity>> groupSearch(String groupId, String keyword, int page);
    }
}
