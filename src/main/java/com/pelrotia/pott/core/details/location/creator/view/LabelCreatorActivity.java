/*
 * Shows the creator list of one label. The layout's LoadMoreRecyclerView is handed to
 * LabelCreatorPresenterImpl, which loads the first page from the bean in the intent, and messages
 * from the presenter appear as toasts.
 */
package com.pelrotia.pott.core.details.location.creator.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.presenter.LabelCreatorPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.creator.userlist.UserListView;
import app.util.ToastUtils;

/**
 * The users who posted under a label, opened with the label's "bean".
 */
public class LabelCreatorActivity extends BaseCommonActivity<LabelCreatorPresenterImpl> implements UserListView {

    public LoadMoreRecyclerView mRv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prise_user;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initViews() {
        mRv = findViewById(R.id.mRv);
        updateTitle(getString(R.string.creator_list_title));
        // Set up before the first request, with bySearch false, so later pages also go through
        // getUserList.
        presenter.initRecycleView(mRv, false);
        // A start of 0 asks for the first page, since no rows are shown yet.
        presenter.getUserList((UserRequestBean) getIntent().getSerializableExtra("bean"), 0);
    }

    @Override
    public void onUserListLoaded(UserListEntity response) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }
}
