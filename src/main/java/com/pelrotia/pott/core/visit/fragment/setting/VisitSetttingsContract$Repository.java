/*
 * Declares the single data operation for the screen: sending the visitor switch state and
 * returning the server response as a Flowable.
 */
package com.pelrotia.pott.core.visit.fragment.setting;

import app.platform.framework.mvp.base.BaseRepository;
import com.app.base.http.HttpResponse;

import io.reactivex.Flowable;

public interface VisitSetttingsContract$Repository extends BaseRepository {

    Flowable<HttpResponse<Object>> setVisitEnable(boolean enable);
}
