package com.pelrotia.pott.core.labelandat;

import app.flow.presenter.BaseModel;

/**
 * Model contract for the chat group screen; it declares nothing beyond BaseModel.
 */
public interface ChatGroupContract$Repository extends BaseModel {
}
