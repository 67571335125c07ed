/*
 * Declares the address-book calls: one page of the server's contact list by index, and an upload
 * of phone numbers with their names.
 */
package com.pelrotia.pott.core.searchuser.fragment.contact;

import app.common.album.StatsManager;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface ContactContract$Repository {

    Flowable<DataResponse<List<StatsManager.ContactInfo>>> getContactInfo(int index);

    Flowable<DataResponse<BaseResponse>> postContactInfo(List<String> mobileList, List<String> nameList);
}
