package com.pelrotia.pott.core.im.repository;

import com.pelrotia.pott.core.im.IMChatPageContract;
import com.pelrotia.pott.core.im.http.IMChatApi;

import app.model.response.BaseResponse;
import app.util.CommonUtils;

import i.a.f_2;

/**
 * Each call gets the cached IMChatApi service and returns its f_2 unchanged, keyed only by uid.
 */
public class IMChatRepositoryImpl implements IMChatPageContract.Repository {

    @Override
    public f_2<BaseResponse> addUserToBlack(String uid) {
        return CommonUtils.createCachedService(IMChatApi.class).addUserToBlack(uid);
    }

    @Override
    public f_2<BaseResponse> removeUserToBlack(String uid) {
        return CommonUtils.createCachedService(IMChatApi.class).removeUserToBlack(uid);
    }
}
