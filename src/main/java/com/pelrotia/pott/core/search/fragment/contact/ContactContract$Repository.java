package com.pelrotia.pott.core.search.fragment.contact;

import app.common.album.StatsManager.ContactInfo;
import com.app.base.http.HttpResponse;
import app.platform.framework.mvp.base.BaseRepository;

import io.reactivex.Flowable;

import java.util.List;

public interface ContactContract$Repository extends BaseRepository {
    Flowable<HttpResponse<List<ContactInfo>>> getContactInfo(int type);
    /**
     * phone and desc travel as parallel lists; desc entry i belongs to phone entry i.
     */
    Flowable<HttpResponse<Object>> postContactInfo(List<String> phone, List<String> desc);
}
