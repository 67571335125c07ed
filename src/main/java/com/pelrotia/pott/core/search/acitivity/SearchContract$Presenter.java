package com.pelrotia.pott.core.search.acitivity;

import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.SearchUserView;
import app.flow.presenter.BasePresenter;
import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;

/**
 * Presenter contract for the search screen. The BasePresenter bounds fix the repository type as
 * SearchContract$Repository and the view type as SearchUserView.
 */
public abstract class SearchContract$Presenter<Repository>
        extends BasePresenter<SearchContract$Repository, SearchUserView> {

    public abstract void onAvatarClicked(int position);

    public abstract void onSearchTextChanged(String text);

    /**
     * The outcome of the request is delivered through responseSubscriber.
     */
    public abstract void attention(boolean follow, String uid, ResponseSubscriber<HttpResponse<Object>> responseSubscriber);

    public abstract void initRecycleView(RecyclerView recyclerView);

    public abstract void searchUser(String keyword, int page);
}
