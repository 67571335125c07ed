package com.pelrotia.pott.core.search.fragment.contact.repository;

import support.net.api.client.util.ApiUtils;
import com.app.base.http.HttpResponse;
import app.common.album.StatsManager.ContactInfo;

import com.pelrotia.pott.core.search.fragment.contact.ContactContract$Repository;
import com.pelrotia.pott.core.search.fragment.contact.http.ContactApi;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Thin layer over ContactApi. The lists are passed through unchanged.
 */
public class ContactRepositoryImpl implements ContactContract$Repository {


    @Override
    public Flowable<HttpResponse<List<ContactInfo>>> getContactInfo(int type) {
        return ApiUtils.create(ContactApi.class).getContactInfo(type);
    }

    @Override
    public Flowable<HttpResponse<Object>> postContactInfo(List<String> phone, List<String> desc) {
        String[] strings = new String[phone.size()];
        String[] strings1 = new String[desc.size()];
        return ApiUtils.create(ContactApi.class).postContactInfo(phone, desc);
    }
}
