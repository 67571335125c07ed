package com.pelrotia.pott.core.visit.fragment.visit;

import shared.framework.core.mvp.common.BaseRepository;
import shared.framework.core.net.HttpResponse;

import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;

import e.a.f_2;

public interface VisitContract$Repository extends BaseRepository {
    /**
     * Takes the same start offset as the presenter and emits the response wrapping one VisitEntity
     * page.
     */
    f_2<HttpResponse<VisitEntity>> getVisitList(int start);
}
