package com.pelrotia.pott.core.details.base;

import app.flow.presenter.BaseModel;

/**
 * Marker contract for detail repositories; it adds nothing to BaseModel.
 */
public interface BaseDetailContract$Repository extends BaseModel {

}
