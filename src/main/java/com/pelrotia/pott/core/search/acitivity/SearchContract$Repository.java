package com.pelrotia.pott.core.search.acitivity;

import common.lib.framework.mvp.base.BaseRepository;
import common.lib.framework.net.HttpResponse;

import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;

import io.reactivex.Flowable;

public interface SearchContract$Repository extends BaseRepository {

    /**
     * Asks for the users matching keyword on the given page. The response comes back as an Flowable of
     * HttpResponse.
     */
    Flowable<HttpResponse<SearchUserEntity>> searchUser(String keyword, int page);

}
