/*
 * Marker contract for the praise repository; it adds nothing to BaseModel.
 */
package com.pelrotia.pott.core.praise;

import app.flow.presenter.BaseModel;

public interface PraiseContract$Repository extends BaseModel {
}
