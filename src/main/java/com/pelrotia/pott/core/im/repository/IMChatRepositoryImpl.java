package com.pelrotia.pott.core.im.repository;

import com.pelrotia.pott.core.im.IMChatPageContract;
import com.pelrotia.pott.core.im.http.IMChatApi;

import app.model.response.BaseResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

/**
 * Each call gets the cached IMChatApi service and returns its Flowable unchanged, keyed only by uid.
 */
public class IMChatRepositoryImpl implements IMChatPageContract.Repository {

    @Override
    public Flowable<BaseResponse> addUserToBlack(String uid) {
        return CommonUtils.createCachedService(IMChatApi.class).addUserToBlack(uid);
    }

    @Override
    public Flowable<BaseResponse> removeUserToBlack(String uid) {
        return CommonUtils.createCachedService(IMChatApi.class).removeUserToBlack(uid);
    }
}
