/*
 * Turns the creator-list arguments into CreatorApi calls. A search key is flattened into a
 * parameter map, while a request bean has chosen fields passed one by one. Each call builds its
 * service through CommonUtils.createCachedService and hands back the Flowable for the presenter to
 * subscribe to.
 */
package com.pelrotia.pott.core.details.location.creator.repository;

import com.pelrotia.pott.core.details.location.creator.CreatorContract;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.entity.UserRequestBean;
import com.pelrotia.pott.core.details.location.creator.http.CreatorApi;
import com.pelrotia.pott.core.searchall.fragment.location.entity.SearchLocationEntity;

import app.model.response.DataResponse;
import app.util.CommonUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Creator lists from CreatorApi; each method returns the request without subscribing to it.
 */
public class CreatorRepositoryImpl implements CreatorContract.Repository {

    @Override
    public Flowable<DataResponse<UserListEntity>> getFeedBaseInfoBySearch(SearchLocationEntity.ListBean.KeyBean key, int start) {
        // One entry per key field plus start. Values go in as the getters return them, and HashMap
        // accepts nulls, so a missing field still gets its entry with a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("address", key.getAddress());
        params.put("area", key.getArea());
        params.put("business", key.getBusiness());
        params.put("city", key.getCity());
        params.put("country", key.getCountry());
        params.put("distinctType", key.getDistinctType());
        params.put("formattedAddress", key.getFormattedAddress());
        params.put("province", key.getProvince());
        params.put("sid", key.getSid());
        params.put("sidLat", key.getSidLat());
        params.put("sidLng", key.getSidLng());
        return CommonUtils.createCachedService(CreatorApi.class).getUserListBySearch(params);
    }

    @Override
    public Flowable<DataResponse<UserListEntity>> getLabelCreatorUserList(UserRequestBean bean, int start) {
        // A label list sends country, id, name and uploadPhotoCount; the bean's type and
        // uploadUserCount are not sent.
        return CommonUtils.createCachedService(CreatorApi.class).getLabelCreatorUserList(bean.country, bean.id, bean.name, bean.uploadPhotoCount, start);
    }

    @Override
    public Flowable<DataResponse<UserListEntity>> getUserList(UserRequestBean bean, int start) {
        // A place list sends only type and id from the bean.
        return CommonUtils.createCachedService(CreatorApi.class).getUserList(bean.type, bean.id, start);
    }
}
