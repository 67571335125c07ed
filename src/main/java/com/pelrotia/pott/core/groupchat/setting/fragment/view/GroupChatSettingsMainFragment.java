/*
 * Runs the main group settings screen: a header with the member count, a grid of member avatars,
 * the group name editor, the announcement, a do-not-disturb switch, and share, remove-member and
 * quit actions. onEnterStep asks the presenter for fresh group info when the params mark the UI as
 * stale. The presenter answers through showGroupInfo, which stores the result in the params,
 * clears that flag, posts the info on EventBus and rebuilds the grid. Clicks either call the
 * presenter or the service directly, or move to another step through stepListener. Members picked
 * in the selector come back through onActivityResult, are joined, and trigger a reload.
 */
package com.pelrotia.pott.core.groupchat.setting.fragment.view;

import app.ui.widget.StatusBarTintDialog;
import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.google.gson.reflect.TypeToken;
import com.talvetra.pott.base.BaseStepWithParamsFragment;
import com.kyleduo.switchbutton.SwitchButton;
import com.momocv.R;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.http.GroupChatSettingsApi;
import com.pelrotia.pott.core.groupchat.setting.fragment.model.GroupSettingsHeaderIconModel;
import com.pelrotia.pott.core.groupchat.setting.fragment.presenter.GroupSettingsPresenter;
import com.pelrotia.pott.core.labelandat.view.GroupSettingsChatSelectActivity;
import com.pelrotia.pott.framework.widget.EditGroupNameText;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.perf.json.JsonUtils;
import app.jalnovan.main.feature.AppGlobals;
import app.groupchat.settings.params.GroupChatSettingsParams;
import app.groupchat.settings.view.GroupSettingsUpdateView;
import app.groupchat.setting.alert.IgnoreAlertCallback;
import app.im.chat.ChatSessionCache;
import app.share.group.GroupInviteShare;
import app.share.group.GroupShareData;
import app.http.common.ObservableUtil;
import app.common.album.ConfirmCallback;
import app.common.album.StringUtils;
import app.log.upload.LogReporter;
import app.ui.list.LoadMoreAdapter;
import app.filter.ui.CancelDialogClickHandler;
import app.filter.ui.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupChatSettingsMainFragment extends BaseStepWithParamsFragment<GroupSettingsPresenter, GroupChatSettingsParams> implements GroupSettingsUpdateView {

    /**
     * Reused across reloads: showGroupInfo clears it and fills it again each time.
     */
    public LoadMoreAdapter<?> memberAdapter = new LoadMoreAdapter<>();

    @BindView(R.id.btnSwitchNotDisturb)
    public SwitchButton btnSwitchNotDisturb;
    @BindView(R.id.editGroupNameText)
    public EditGroupNameText editGroupNameText;
    @BindView(R.id.rvMember)
    public LoadMoreRecyclerView rvMember;
    @BindView(R.id.textAnnouncement)
    public TextView textAnnouncement;
    @BindView(R.id.layoutShareGroup)
    public TextView layoutShareGroup;
    @BindView(R.id.layoutDeleteAndQuit)
    public TextView layoutDeleteAndQuit;
    @BindView(R.id.layoutDeleteMember)
    public RelativeLayout layoutDeleteMember;
    @BindView(R.id.layoutGroupAnnouncement)
    public RelativeLayout layoutGroupAnnouncement;
    @BindView(R.id.layoutNotDisturb)
    public RelativeLayout layoutNotDisturb;

    /**
     * Set from the local IM session in initViews, flipped by the switch click, and replaced by the
     * server value in showGroupInfo.
     */
    public boolean ignoreMessageAlert;

    @Override
    public void onEnterStep() {
        if (layoutDeleteAndQuit == null) return;
        if (getParams() == null) {
            LogReporter.error("GROUP", "error 依然存在 null");
            return;
        }
        // The title adds the member count in brackets; with 8 members it reads as the main title
        // text followed by "(8)".
        stepListener.onPageStateChanged(true, true, true, ScreenUtils.getString(R.string.group_chat_settings_main_text) + "(" + getParams().getGroupInfo().getInfo().getUserNum() + ")", "", -1);
        // Fetches only when the params are flagged stale; showGroupInfo clears the flag, so a
        // later re-entry does not fetch again unless it is set anew.
        if (getParams().isUiNeedUpdate()) presenter.getGroupInfo(getParams().getGroupId());
        // Sharing is hidden only for an official group viewed by a non-manager.
        layoutShareGroup.setVisibility(!getParams().isOfficial() || getParams().isManager() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_chat_settings_main;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }
    @Override
    public void refreshView() {
        // Runs after quitting. The toast text depends on whether the user is the creator. The info
        // is marked quit, tagged with its group id and posted through EventBus. The activity is then
        // closed and the group profile is dropped from ChatSessionCache.
        ToastUtils.showToast(CommonUtils.getString(getParams().isCreator() ? R.string.group_chat_settings_main_toast_2 : R.string.group_chat_settings_main_toast_3));
        GroupInfoEntity.InfoBean info = getParams().getGroupInfo().getInfo();
        info.setQuit(true);
        info.setGid(getParams().getGroupId());
        EventBus.getDefault().post(info);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        ChatSessionCache.CacheHolder.INSTANCE.removeProfile(getParams().getGroupId());
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // A true value shows one toast and closes the activity; a false value shows another toast
        // and restores the name editor's complete icon.
        if (refreshing) {
            ToastUtils.showToast(getResources().getString(R.string.group_chat_settings_main_toast_5));
            getActivity().finish();
        } else {
            ToastUtils.showToast(getResources().getString(R.string.group_chat_settings_main_toast_4));
            editGroupNameText.showCompleteIcon();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Only result code 103 is handled; other results with data are ignored.
        if (resultCode == 103) {
            String json = data.getStringExtra("key_at_data_list");
            List<UserBean> listBean = (List<UserBean>) JsonUtils.fromJson(json, new TypeToken<List<UserBean>>() {
            }.getType());
            // A missing or empty selection sends no join request.
            if (listBean == null || listBean.size() == 0) return;
            List<String> uidList = new ArrayList<>();
            for (UserBean item : listBean) {
                uidList.add(item.getUid());
            }
            // After the members are joined, the group info is fetched again so the grid and count
            // show them.
            ObservableUtil.subscribe(ObservableUtil.instance.multiJoin(uidList, getParams().getGroupId()), new BaseSubscriber(null) {
                @Override
                public void onSuccess(Object o) {
                    presenter.getGroupInfo(getParams().getGroupId());
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The group id is captured once here, and "" when the params are missing, so the rename
        // callback keeps using this value.
        String currentGroupId = getParams() == null ? "" : getParams().getGroupId();
        editGroupNameText.setCompleteCallback((text -> presenter.setGroupName(currentGroupId, text)));
        PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(2, currentGroupId);
        // With no local session, the switch starts off.
        ignoreMessageAlert = session != null && session.ignoreAlert;
        btnSwitchNotDisturb.setChecked(ignoreMessageAlert);
    }

    @OnClick({R.id.layoutGroupAnnouncement, R.id.btnSwitchNotDisturb, R.id.layoutDeleteMember, R.id.layoutShareGroup, R.id.layoutDeleteAndQuit})
    public void onClick(View view) {
        GroupChatSettingsParams params = getParams();
        if (params == null) {
            LogReporter.error("GROUP", "error null param onClick");
            return;
        }

        switch (view.getId()) {
            case R.id.btnSwitchNotDisturb:
                // The field is flipped before the request, and the new state is sent as 1 for on
                // and 0 for off.
                ignoreMessageAlert = !ignoreMessageAlert;
                ObservableUtil.subscribe(CommonUtils.createCachedService(GroupChatSettingsApi.class).ignoreMessageAlert(params.getGroupId(), ignoreMessageAlert ? 1 : 0)
                        , new IgnoreAlertCallback(this, null, params));
                break;
            case R.id.layoutDeleteAndQuit:

                DialogHelper.showConfirmDialog(getActivity(), CommonUtils.getString(params.isCreator() ? R.string.group_chat_settings_main_dialog_text : R.string.group_chat_settings_main_dialog_text_2), "取消", "确定",
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // Quitting happens only after the dialog is confirmed; the
                                // presenter is then responsible for the follow-up.
                                presenter.quitGroup(getParams().getGroupId());
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            case R.id.layoutDeleteMember:
                stepListener.hasStep(GroupDeleteMemberFragment.class);
                break;
            case R.id.layoutGroupAnnouncement:
                String announcement = getParams().getGroupInfo().getInfo().getAnnouncement();
                // The announcement step opens when there is an announcement to read or the user is
                // a manager. A non-manager with no announcement gets a centered info dialog
                // instead.
                if (!StringUtils.isEmpty(announcement) || getParams().getGroupInfo().getInfo().isManager()) {
                    stepListener.hasStep(GroupAnnouncementFragment.class);
                } else {
                    FragmentActivity activity = getActivity();
                    View dialogView = View.inflate(activity, R.layout.fragment_group_chat_settings_main_2, null);
                    TextView okButton = dialogView.findViewById(R.id.button);
                    TextView tipText = dialogView.findViewById(R.id.textSubTitle);
                    TextView subText = dialogView.findViewById(R.id.textSub);
                    tipText.setVisibility(StringUtils.isEmpty("只有群主才能修改群公告") ? View.GONE : View.VISIBLE);
                    subText.setVisibility(StringUtils.isEmpty("") ? View.GONE : View.VISIBLE);
                    tipText.setText("只有群主才能修改群公告");
                    subText.setText("");
                    okButton.setText("我知道了");

                    Dialog dialog = StatusBarTintDialog.showDialog(activity, dialogView, Gravity.CENTER);
                    // A click on the dialog's root view is handed to CancelDialogClickHandler with
                    // this dialog, and the button goes through DialogHelper.onConfirmClick.
                    dialogView.setOnClickListener(new CancelDialogClickHandler(dialog));
                    okButton.setOnClickListener(v -> DialogHelper.onConfirmClick(null, dialog, v));
                }
                break;
            case R.id.layoutShareGroup:
                 new GroupInviteShare().handleAction(new GroupShareData(params.getGroupId(), params.getGroupInfo()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroupInfo(GroupInfoEntity result) {
        // The result is stored before the later getParams reads, and the stale flag is cleared so
        // onEnterStep will not refetch.
        getParams().setGroupInfo(result);
        GroupChatSettingsParams params = getParams();
        params.setUiNeedUpdate(false);
        layoutShareGroup.setVisibility(!getParams().isOfficial() || getParams().isManager() ? View.VISIBLE : View.GONE);
        editGroupNameText.setEnabled(!getParams().isOfficial() || getParams().isManager());
        // The fresh info is posted so other EventBus subscribers can pick it up.
        EventBus.getDefault().post(result.getInfo());
        stepListener.onPageStateChanged(true, true, true, ScreenUtils.getString(R.string.group_chat_settings_main_text) + "(" + getParams().getGroupInfo().getInfo().getUserNum() + ")", "", -1);
        rvMember.setAdapter(memberAdapter);
        // A 5-column vertical grid: for example, 14 avatars plus the add entry make 15 items, or
        // three full rows.
        rvMember.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        memberAdapter.clear();

        // at most 14 avatars; a larger group gets a "more members" entry in place of the 14th
        int userNum = result.getInfo().getUserNum();
        String currentGroupId = getParams().getGroupId();
        // Assumes getList holds at least min(userNum, 13) entries. With 5 members this adds 5
        // avatars; with 20 it adds 13, and the branch below adds the "more" entry.
        for (int i = 0; i < userNum && i < 13; i++) {
            GroupInfoEntity.ListBean processLBean = result.getList().get(i);
            memberAdapter.addItem(new GroupSettingsHeaderIconModel(processLBean, currentGroupId));
        }

        // Exactly 14 members fills the 14th slot with a real avatar instead of the "more" entry.
        if (userNum == 14) {
            memberAdapter.addItem(new GroupSettingsHeaderIconModel(result.getList().get(13), currentGroupId));
        }
        if (userNum > 14) {
            memberAdapter.addItem(new GroupSettingsHeaderIconModel(R.mipmap.icon_group_member_more, CommonUtils.getString(R.string.group_chat_settings_main_text_3), v -> stepListener.hasStep(GroupMemberFragment.class), currentGroupId));
        }
        // The add entry is shown only when the info allows adding users. It is placed after the
        // avatars and any "more" entry.
        if (result.getInfo().isAddUser()) {
            memberAdapter.addItem(new GroupSettingsHeaderIconModel(R.mipmap.icon_group_member_add, CommonUtils.getString(R.string.group_chat_settings_main_text_2), view -> {
                // Checks the member count against AppGlobals.getPageSize for the group type; at or
                // above that size a toast is shown and the selector is not opened.
                if (result.getInfo().getUserNum() >= AppGlobals.getPageSize(result.getInfo().getType())) {
                    ToastUtils.showToastResource(R.string.group_chat_settings_main_toast);
                } else {

                    GroupSettingsChatSelectActivity.startWithGroupSize(getActivity(), getParams().getGroupId(), result.getInfo().getUserNum(), result.getInfo().getType());
                }
            }, currentGroupId));
        }
        editGroupNameText.setText(result.getInfo().getGroupName());
        // The remove-member row appears only when the info allows removing members.
        layoutDeleteMember.setVisibility(result.getInfo().isKickOut() ? View.VISIBLE : View.GONE);

        textAnnouncement.setText(StringUtils.isEmpty(result.getInfo().getAnnouncement()) ? "未设置" : result.getInfo().getAnnouncement());
        // The server value replaces the value read from the local session in initViews.
        ignoreMessageAlert = result.getInfo().isIgnoreMessageAlert();
        btnSwitchNotDisturb.setChecked(ignoreMessageAlert);
    }


}
