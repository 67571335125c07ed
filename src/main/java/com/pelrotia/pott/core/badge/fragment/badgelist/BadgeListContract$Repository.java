/*
 * Repository contract: getBadgeList takes a type string and returns a Flowable that emits the
 * wrapped badge list entity.
 */
package com.pelrotia.pott.core.badge.fragment.badgelist;

import com.pelrotia.pott.common.entity.BadgeListEntity;

import app.flow.presenter.BaseModel;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface BadgeListContract$Repository extends BaseModel {
    Flowable<DataResponse<BadgeListEntity>> getBadgeList(String type);
}
