/*
 * Step screen where the user selects group members and removes them after confirming. The
 * presenter fills the list and reports the number selected through setMemberCount, which redraws
 * the title bar. onRightClick builds a confirmation message from the selected nicknames. On
 * confirm it passes every selected uid, together with the group id, to presenter.kickOut.
 * refreshActions flags the step parameters for a UI update and then asks the step listener about
 * navigation.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import app.ui.widget.DialogHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.presenter.GroupMemberPresenter;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.groupchat.settings.params.GroupChatSettingsParams;
import app.groupchat.settings.view.GroupSettingsActionView;
import app.common.album.ConfirmCallback;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupDeleteMemberFragment extends BaseStepWithParamsFragment<GroupMemberPresenter, GroupChatSettingsParams> implements GroupSettingsActionView {
    @BindView(R.id.rv_list)
    public LoadMoreRecyclerView rvList;

    // Asks for confirmation (listing up to five nicknames) before removing the selected members.
    @Override
    public void onRightClick() {
        // With nothing selected the right action does nothing, so no dialog appears.
        final List<GroupInfoEntity.ListBean> selectBeans = presenter.generateSelectBeans();
        if (selectBeans.size() <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder("");
        // Stops after five names even when more are selected: with seven selected, only indices 0
        // to 4 are appended.
        for (int i = 0; i < selectBeans.size() && i < 5; i++) {
            sb.append(selectBeans.get(i).getNickName());
            sb.append("");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(selectBeans.size() > 5 ? "" : "");
        DialogHelper.showConfirmDialog(getActivity(), sb.toString(), "", "", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Collects the uids of every selected member, not just the five named in the
                // message.
                List<String> list = new ArrayList<>();
                for (GroupInfoEntity.ListBean listBean : selectBeans) {
                    list.add(listBean.getUid());
                }
                presenter.kickOut(list, stepParams.getGroupId());
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void onEnterStep() {
        // Guard for a step entered before the views are bound.
        if (this.rvList == null) {
            return;
        }
        // Clears the selection count in the title before loading; this screen passes true as the
        // last argument where GroupMemberFragment passes false.
        updateTitle(0);
        presenter.getGroupMember(stepParams.getGroupId(), 0, true);
    }

    @Override
    public void setMemberCount(int selectedCount) {
        updateTitle(selectedCount);
    }

    /**
     * A count of 0 gives an empty right text and icon -1; any other count, for example 3, shows
     * text built from the count together with the right-arrow icon.
     */
    public final void updateTitle(int selectedCount) {
        stepListener.onPageStateChanged(true, true, true,
                ScreenUtils.getString(R.string.delete_group_member)
                        , selectedCount == 0 ? "" : ("" + selectedCount + ""),
                selectedCount == 0 ? -1 : R.drawable.icon_right_arrow
        );
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Fails at once if the base class returned no view, instead of binding against null.
        ButterKnife.bind(this, Objects.requireNonNull(onCreateView));
        return onCreateView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_delete_member;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Passes null for the second list because this screen has no search list.
        presenter.initRv(this.rvList, null);
    }

    @Override
    public void refreshActions() {
        // The flag is set before canNavigate runs, so the update request is already in place when
        // navigation is checked.
        stepParams.setUiNeedUpdate(true);
        stepListener.canNavigate();
    }
}
