/*
 * Presenter for choosing chat users. Rows are built as ChatUserModel items that hold a reference
 * back to this presenter. The list comes from ObservableUtil.instance.getChatSelectList for a
 * given id, keyword and page. Creating new entries is turned off.
 */
package com.pelrotia.pott.core.labelandat.presenter;

import android.app.Activity;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.common.entity.UserListBean;
import com.pelrotia.pott.core.labelandat.model.ChatUserModel;
import com.pelrotia.pott.core.labelandat.repository.GroupChatRepositoryImpl;

import app.model.response.DataResponse;
import app.util.ScreenUtils;
import app.label.view.UserListView;
import app.label.presenter.BaseLabelItemModel;
import app.http.common.ObservableUtil;

import io.reactivex.Flowable;

public class ChatSelectPresenterImpl extends BaseChatUserPresenterImpl<GroupChatRepositoryImpl> {

    @Override public Activity getActivity() {
        return mView == null ? null : mView.getActivity();
    }

    @Override public String getSelectTitle() {
        return ScreenUtils.getString(R.string.chat_select_select);
    }

    @Override public String getTitle() {
        // Shows the plain title when nothing is selected. Otherwise the count is appended
        // directly, so 3 selected users give the title string followed by 3.
        int num = getSelectedBeans().size();
        if (num == 0) return ScreenUtils.getString(R.string.chat_select_title);
        else return ScreenUtils.getString(R.string.chat_select_title) + num;
    }

    @Override public int getResultCode() {
        return 103;
    }

    @Override public boolean canCreate() {
        return false;
    }

    /**
     * Each row keeps this presenter so that taps on the row can call back into the selection
     * logic.
     */
    @Override public BaseLabelItemModel generateModel(UserBean UserBean) {
        ChatUserModel item = new ChatUserModel(UserBean);
        item.presenter = this;
        return item;
    }

    @Override public Flowable<DataResponse<UserListBean>> generateDataFlow(String id, String keyword, int page) {
        return ObservableUtil.instance.getChatSelectList(id, keyword, page);
    }
}
