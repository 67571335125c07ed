/*
 * Loads creator pages for a place through the repository, either from a user request or from a
 * search key. Both success handlers run the same steps. They notify the view, keep a running
 * UserListEntity, wrap each entry in a CreatorModel tied to this presenter, and clear the adapter
 * first when the page starts at 0. The bySearch flag passed to initRecycleView fixes which of the
 * two paths load-more takes.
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

public class LocalDetailCreatorPresenterImpl extends BaseCreatorPresenterImpl<CreatorRepositoryImpl> {
    /**
     * Stores the key through getKeyBean before fetching, so later search-mode load-more calls
     * repeat the same search with a new start.
     */
    @Override
    public void getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, final int start) {
        super.getKeyBean(keyBean);
        subscribe(this.mRepository.getFeedBaseInfoBySearch(keyBean, start), new BaseSubscriber(this.mView) {
            @Override
            public void onFail(String message) {
                // The base failure handling runs first. The message is then shown if a view is
                // still attached.
                super.onFail(message);
                if (LocalDetailCreatorPresenterImpl.this.mView != null) {
                    LocalDetailCreatorPresenterImpl.this.mView.showMessage(message);
                }
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                // A response that arrives after the view is detached is dropped completely,
                // leaving userListEntity and the adapter unchanged.
                if (LocalDetailCreatorPresenterImpl.this.mView != null) {
                    LocalDetailCreatorPresenterImpl.this.mView.onUserListLoaded((UserListEntity) dataResponse.data);
                    UserListEntity userListEntity = (UserListEntity) dataResponse.data;
                    UserListEntity userListEntity2 = LocalDetailCreatorPresenterImpl.this.userListEntity;
                    // The first response becomes the running copy, and later ones are appended
                    // into it. This also grows the page object that the view received with the
                    // first response.
                    if (userListEntity2 == null) {
                        LocalDetailCreatorPresenterImpl.this.userListEntity = userListEntity;
                    } else {
                        userListEntity2.addList(userListEntity.getList());
                    }
                    ArrayList models = new ArrayList();
                    // Builds one CreatorModel per entry, in response order, each pointing back at
                    // this presenter for follow and profile taps.
                    for (int i = 0; i < userListEntity.getList().size(); i++) {
                        CreatorModel creatorModel = new CreatorModel(userListEntity.getList().get(i));
                        creatorModel.presenter = LocalDetailCreatorPresenterImpl.this;
                        models.add(creatorModel);
                    }
                    // A first page replaces the list instead of appending to it
                    if (start == 0) {
                        // Making this page the running copy keeps userListEntity in step with the
                        // adapter cleared next, so a start of 0 never leaves earlier rows behind.
                        LocalDetailCreatorPresenterImpl localDetailCreatorPresenterImpl = LocalDetailCreatorPresenterImpl.this;
                        localDetailCreatorPresenterImpl.userListEntity = userListEntity;
                        localDetailCreatorPresenterImpl.mRvAdapter.clear();
                    }
                    // Example: with 15 rows shown, a page for start 15 holding 15 users gives 30
                    // rows. The next load-more then passes the adapter's new item count.
                    LocalDetailCreatorPresenterImpl.this.mRvAdapter.addAll(models);
                }
            }
        });
    }

    @Override
    public void getUserList(UserRequestBean userRequestBean, final int start) {
        // Records the request for load-more before fetching the non-search page.
        super.getUserList(userRequestBean, start);
        subscribe(this.mRepository.getUserList(userRequestBean, start), new BaseSubscriber(this.mView) {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                if (LocalDetailCreatorPresenterImpl.this.mView != null) {
                    LocalDetailCreatorPresenterImpl.this.mView.showMessage(message);
                }
            }

            @Override
            public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                if (LocalDetailCreatorPresenterImpl.this.mView != null) {
                    // The view receives the raw page before the running copy and the rows are
                    // updated.
                    LocalDetailCreatorPresenterImpl.this.mView.onUserListLoaded((UserListEntity) dataResponse.data);
                    UserListEntity userListEntity = (UserListEntity) dataResponse.data;
                    UserListEntity userListEntity2 = LocalDetailCreatorPresenterImpl.this.userListEntity;
                    if (userListEntity2 == null) {
                        LocalDetailCreatorPresenterImpl.this.userListEntity = userListEntity;
                    } else {
                        // Adds the page to the running copy in place. On a start 0 page, the
                        // assignment below then replaces that copy.
                        userListEntity2.addList(userListEntity.getList());
                    }
                    ArrayList models = new ArrayList();
                    for (int i = 0; i < userListEntity.getList().size(); i++) {
                        CreatorModel creatorModel = new CreatorModel(userListEntity.getList().get(i));
                        creatorModel.presenter = LocalDetailCreatorPresenterImpl.this;
                        models.add(creatorModel);
                    }
                    // A first page replaces the list instead of appending to it
                    if (start == 0) {
                        LocalDetailCreatorPresenterImpl localDetailCreatorPresenterImpl = LocalDetailCreatorPresenterImpl.this;
                        localDetailCreatorPresenterImpl.userListEntity = userListEntity;
                        localDetailCreatorPresenterImpl.mRvAdapter.clear();
                    }
                    // New rows go after any existing ones, and the adapter's resulting item count
                    // becomes the start of the next load-more.
                    LocalDetailCreatorPresenterImpl.this.mRvAdapter.addAll(models);
                }
            }
        });
    }
}
