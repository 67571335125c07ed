package com.pelrotia.pott.core.details.location.creator;

import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

/**
 * Data source for the creator list. In each method, start is the paging offset, which is the
 * number of rows already shown.
 */
public interface CreatorContract$Repository extends BaseModel {
    Flowable<DataResponse<UserListEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, int start);

    Flowable<DataResponse<UserListEntity>> getLabelCreatorUserList(UserRequestBean userRequestBean, int start);

    Flowable<DataResponse<UserListEntity>> getUserList(UserRequestBean userRequestBean, int start);
}
