/*
 * Shows the creator list of one place, choosing between two request paths from the extras it was
 * opened with. A search key sends the first page through getFeedBaseInfoBySearch; otherwise the
 * bean goes through getUserList. Messages are shown as toasts.
 */
package com.pelrotia.pott.core.details.location.creator.view;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.presenter.LocalDetailCreatorPresenterImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.creator.userlist.UserListView;
import app.util.ToastUtils;

/**
 * The users who posted at a place. Opened with a "bean" (place type and id) or, from search, a
 * "key" describing the place.
 */
public class LocalDetailCreatorActivity extends BaseCommonActivity<LocalDetailCreatorPresenterImpl> implements UserListView {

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
        // The key extra takes precedence, and when it is present the bean is not read.
        SearchLocationEntity.ListBean.KeyBean key = (SearchLocationEntity.ListBean.KeyBean) getIntent().getSerializableExtra("key");
        // The same test sets bySearch, so the pages after the first follow the path the first one
        // took.
        presenter.initRecycleView(mRv, key != null);
        if (key != null) {
            presenter.getFeedBaseInfoBySearch(key, 0);
        } else {
            presenter.getUserList((UserRequestBean) getIntent().getSerializableExtra("bean"), 0);
        }
    }

    @Override
    public void onUserListLoaded(UserListEntity response) {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }
}
