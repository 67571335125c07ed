package com.pelrotia.pott.core.search.acitivity;

import app.platform.framework.mvp.base.BaseRepository;
import com.app.base.http.HttpResponse;

import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;

import io.reactivex.Flowable;

public interface SearchContract$Repository extends BaseRepository {

    /**
     * Asks for the users matching keyword on the given page. The response comes back as an Flowable of
     * HttpResponse.
     */
    Flowable<HttpResponse<SearchUserEntity>> searchUser(String keyword, int page);

}
