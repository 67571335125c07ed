package com.pelrotia.pott.core.search.fragment.findfriend.getmore;

import com.base.core.mvp.contract.BasePresenter;

/**
 * Presenter contract for the get-more list, typed to GetMoreContract$Repository and GetMoreView.
 */
public abstract class GetMoreContract$Presenter<Repository>
        extends BasePresenter<GetMoreContract$Repository, GetMoreView> {
    public abstract void getMoreRecommendList(String key);//获取更多推荐用户
}
