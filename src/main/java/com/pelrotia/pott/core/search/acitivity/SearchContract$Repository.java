package com.pelrotia.pott.core.search.acitivity;

import common.lib.framework.mvp.base.BaseRepository;
import common.lib.framework.net.HttpResponse;

import com.pelrotia.pott.core.search.acitivity.entity.SearchUserEntity;

import e.a.f_2;

public interface SearchContract$Repository extends BaseRepository {

    /**
     * Asks for the users matching keyword on the given page. The response comes back as an f_2 of
     * HttpResponse.
     */
    f_2<HttpResponse<SearchUserEntity>> searchUser(String keyword, int page);

}
