/*
 * Chat user picker that uses the base selection flow unchanged, except for its search hint, and
 * starts the load by calling getData with 0.
 */
package com.pelrotia.pott.core.labelandat.view;

import android.os.Bundle;

import com.pelrotia.pott.core.labelandat.presenter.ChatSelectPresenterImpl;

import app.label.view.UserListView;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

/**
 * Description: 聊天选人
 */

public class ChatSelectActivity extends BaseChatSelectActivity<ChatSelectPresenterImpl> implements UserListView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etContent.setHint(ScreenUtils.getString(R.string.at_et_content_hint));
    }

    @Override
    public void loadData() {
        // Loading is skipped when no presenter exists.
        if (null != presenter) {
            presenter.getData(0);
        }
    }
}
