package com.pelrotia.pott.core.details.location.creator;

import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import i.a.f_2;

/**
 * Data source for the creator list. In each method, start is the paging offset, which is the
 * number of rows already shown.
 */
public interface CreatorContract$Repository extends BaseModel {
    f_2<DataResponse<UserListEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean keyBean, int start);

    f_2<DataResponse<UserListEntity>> getLabelCreatorUserList(UserRequestBean userRequestBean, int start);

    f_2<DataResponse<UserListEntity>> getUserList(UserRequestBean userRequestBean, int start);
}
