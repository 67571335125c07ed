/*
 * Step screen that shows a group's members alongside a second list for search results. On entering
 * the step it writes a title containing the member count from the group info and asks the
 * presenter to load members. Both lists are handed to the presenter in initViews. Selection count
 * and action refresh callbacks do nothing here.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.presenter.GroupMemberPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.groupchat.settings.params.GroupChatSettingsParams;
import app.groupchat.settings.view.GroupSettingsActionView;
import app.log.upload.LogReporter;
import app.util.ScreenUtils;

import java.util.Objects;

public class GroupMemberFragment extends BaseStepWithParamsFragment<GroupMemberPresenter, GroupChatSettingsParams> implements GroupSettingsActionView {

    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;

    @BindView(R.id.rv_list_search)
    public LoadMoreRecyclerView rvListSearch;

    @Override
    public void onEnterStep() {
        if (this.rvList == null) {
            return;
        }
        // Logs an error and stops when no parameters are present, because both the title and the
        // member load read from them.
        if(stepParams == null){
            LogReporter.error("GROUP","error 依然存在 null GroupMemberFragment");
            return;
        }
        // With userNum 12 the title is the members label followed by "(12)"; getGroupInfo() and
        // getInfo() are used without a null check.
        stepListener.onPageStateChanged(true, true, true,
                ScreenUtils.getString(R.string.group_chat_members) + "(" + stepParams.getGroupInfo().getInfo().getUserNum() + ")", "", -1);
        presenter.getGroupMember(stepParams.getGroupId(), 0, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, Objects.requireNonNull(onCreateView));
        return onCreateView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_member;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both lists are passed, unlike the delete screen, which passes null for the search list.
        presenter.initRv(this.rvList, this.rvListSearch);
    }

    /**
     * No selection exists on this screen, so this method and setMemberCount are intentionally
     * empty.
     */
    @Override
    public void refreshActions() {

    }

    @Override
    public void setMemberCount(int memberCount) {

    }
}
