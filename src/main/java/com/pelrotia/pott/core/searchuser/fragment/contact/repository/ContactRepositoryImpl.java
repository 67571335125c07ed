/*
 * Implements the contact repository by forwarding each call to a ContactApi service obtained from
 * CommonUtils.createCachedService and returning that Flowable unchanged.
 */
package com.pelrotia.pott.core.searchuser.fragment.contact.repository;

import com.pelrotia.pott.core.searchuser.fragment.contact.ContactContract$Repository;
import com.pelrotia.pott.core.search.fragment.contact.http.ContactApi;

import app.common.album.StatsManager;
import app.util.CommonUtils;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

public class ContactRepositoryImpl implements ContactContract$Repository {

    @Override
    public Flowable<DataResponse<List<StatsManager.ContactInfo>>> getContactInfo(int index) {
        // index is passed straight through; after an upload the presenter asks for page 1.
        return CommonUtils.createCachedService(ContactApi.class).getContactInfo(index);
    }

    @Override
    public Flowable<DataResponse<BaseResponse>> postContactInfo(List<String> mobileList, List<String> nameList) {
        String[] mobiles = new String[mobileList.size()];
        String[] names = new String[nameList.size()];
        // Both lists go to the service in the order received, so mobiles and names stay paired by
        // index.
        return CommonUtils.createCachedService(ContactApi.class).postContactInfo(mobileList,nameList);
    }
}
