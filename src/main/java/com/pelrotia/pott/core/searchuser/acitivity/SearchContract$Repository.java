/*
 * Data-source contract for the user search: one call turns the typed text and a result offset into
 * a stream that emits the server's wrapped list of matching users.
 */
package com.pelrotia.pott.core.searchuser.acitivity;

import com.pelrotia.pott.core.searchuser.acitivity.entity.SearchUserEntity;

import app.platform.framework.mvp.base.BaseRepository;
import common.framework.core.http.ResponseData;

import io.reactivex.Flowable;

public interface SearchContract$Repository extends BaseRepository {
    /**
     * 获取搜索得到的用户
     * @param content 输入的内容
     * @param start 开始偏移
     * @return Flowable<ResponseData < SearchUserEntity>>
     */
    Flowable<ResponseData<SearchUserEntity>> searchUser(String content, int start);
}
