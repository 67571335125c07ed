/*
 * Loads creator pages for a label through the repository. On success it turns the page into
 * CreatorModel rows and either appends them to or replaces the shared adapter contents.
 * Search-mode loading does nothing in this presenter.
 */
package com.pelrotia.pott.core.details.location.creator.presenter;

import com.pelrotia.pott.core.details.location.creator.CreatorContract;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.model.CreatorModel;
import com.pelrotia.pott.core.details.location.creator.repository.CreatorRepositoryImpl;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.creator.userlist.UserListView;

import java.util.ArrayList;

public class LabelCreatorPresenterImpl extends BaseCreatorPresenterImpl<CreatorRepositoryImpl> {
    /**
     * Has an empty body. If this presenter's list is set up with bySearch true, scrolling to the
     * end loads no more rows.
     */
    @Override
    public void getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, int start) {
    }

    @Override
    public void getUserList(UserRequestBean userRequestBean, final int start) {
        // Records the request first so load-more can reuse it.
        super.getUserList(userRequestBean, start);
        subscribe(this.mRepository.getLabelCreatorUserList(userRequestBean, start), new BaseSubscriber(this.mView) {
            @Override
            public void onFail(String message) {
                // The message reaches the screen only while a view is attached.
                super.onFail(message);
                if (LabelCreatorPresenterImpl.this.mView != null) {
                    LabelCreatorPresenterImpl.this.mView.showMessage(message);
                }
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                // Every step below is skipped once the view is gone, so a late response changes
                // neither userListEntity nor the adapter.
                if (LabelCreatorPresenterImpl.this.mView != null) {
                    LabelCreatorPresenterImpl.this.mView.onUserListLoaded((UserListEntity) dataResponse.data);
                    UserListEntity userListEntity = (UserListEntity) dataResponse.data;
                    UserListEntity userListEntity2 = LabelCreatorPresenterImpl.this.userListEntity;
                    // The append runs before the start check. On a first page, the replacement
                    // below then discards that append.
                    if (userListEntity2 == null) {
                        LabelCreatorPresenterImpl.this.userListEntity = userListEntity;
                    } else {
                        userListEntity2.addList(userListEntity.getList());
                    }
                    ArrayList models = new ArrayList();
                    for (int i = 0; i < userListEntity.getList().size(); i++) {
                        CreatorModel creatorModel = new CreatorModel(userListEntity.getList().get(i));
                        // Each model gets this presenter so its click handlers can cast and call
                        // it.
                        creatorModel.presenter = LabelCreatorPresenterImpl.this;
                        models.add(creatorModel);
                    }
                    // A first page replaces the list instead of appending to it
                    if (start == 0) {
                        LabelCreatorPresenterImpl labelCreatorPresenterImpl = LabelCreatorPresenterImpl.this;
                        labelCreatorPresenterImpl.userListEntity = userListEntity;
                        labelCreatorPresenterImpl.mRvAdapter.clear();
                    }
                    // Example: with 20 rows shown, a page for start 20 that holds 10 users grows
                    // the list to 30. A response for start 0 clears the list first and shows only
                    // its own rows.
                    LabelCreatorPresenterImpl.this.mRvAdapter.addAll(models);
                }
            }
        });
    }
}
