package com.pelrotia.pott.core.visit.fragment.visit;

import shared.framework.core.mvp.common.BaseRepository;
import shared.framework.core.net.HttpResponse;

import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;

import io.reactivex.Flowable;

public interface VisitContract$Repository extends BaseRepository {
    /**
     * Takes the same start offset as the presenter and emits the response wrapping one VisitEntity
     * page.
     */
    Flowable<HttpResponse<VisitEntity>> getVisitList(int start);
}
