package com.pelrotia.pott.core.recUser;

import com.pelrotia.pott.common.entity.CommonRecUserEntity;

import app.flow.presenter.BaseModel;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * @Description: 注册后推荐用户页
 */
public interface RecUserContract$Repository extends BaseModel {

    /**
     * 加载 新用户推荐 数据
     */
    Flowable<DataResponse<CommonRecUserEntity>> loadAfterRegisterRecUserData(String sessionId,
                                                                        double longitude, double latitude);

    /**
     * 用户多选加关注
     */
    Flowable<DataResponse<BaseResponse>> submitMultiFollow(String args);
}
