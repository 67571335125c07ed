package com.pelrotia.pott.core.videoshare;

import app.flow.presenter.BaseModel;

/**
 * Repository contract for the share screen; it adds nothing to BaseModel.
 */
public interface VideoShareContract$Repository extends BaseModel {
}
