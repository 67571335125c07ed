/*
 * Member picker for group settings that returns the selection to the caller as JSON in the result
 * intent, instead of building a group name as the base does. Two static helpers launch it for a
 * result with request code 101: one marks it as opened from a chat page, and one passes the group
 * size and type. loadData picks the presenter call from that chat-page flag.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelrotia.pott.core.labelandat.presenter.ChatSelectPresenterImpl;

import app.label.view.UserListView;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

/**
 * Description: 编辑群成员
 */

public class GroupSettingsChatSelectActivity extends BaseChatSelectActivity<ChatSelectPresenterImpl> implements UserListView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent.setHint(ScreenUtils.getString(R.string.at_et_content_hint));
    }

    @Override
    public void reset() {
        submitSelection();
    }

    @Override
    public void submitSelection() {
        Intent intent = new Intent();
        intent.putExtra("key_at_data_list", JsonUtils.toJson(presenter.getSelectedBeans()));
        intent.putExtra("selectIndex", getIntent().getIntExtra("selectIndex", 0));
        intent.putExtra("key_from_drawer_dialog", getIntent().getBooleanExtra("key_from_drawer_dialog", false));
        setResult(presenter.getResultCode(), intent);
        finish();
    }

    public static void startFromChatPage(Activity activity, String groupId, boolean fromChatPage) {
        Intent intent = new Intent(activity, GroupSettingsChatSelectActivity.class);
        intent.putExtra("groupId", groupId);
        // currentGroupSize and groupType are not set here, so the base reads 2 and 0.
        intent.putExtra("fromChatPage", fromChatPage);
        activity.startActivityForResult(intent, 101);
    }

    public static void startWithGroupSize(Activity activity, String groupId, int groupSize, int groupType) {
        Intent intent = new Intent(activity, GroupSettingsChatSelectActivity.class);
        intent.putExtra("groupId", groupId);
        // fromChatPage is not set here, so it reads false and loadData calls getData.
        intent.putExtra("currentGroupSize", groupSize);
        intent.putExtra("groupType", groupType);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void loadData() {
        boolean fromChatPage = getIntent().getBooleanExtra("fromChatPage", false);
        if (null == presenter) {
            return;
        }
        // Chat-page launches load group member info; the others load the normal list, both with 0.
        if (!fromChatPage) {
            presenter.getData(0);
        } else {
            presenter.loadGroupMemberInfo(0);
        }
    }
}
