package com.pelrotia.pott.core.labelandat;

import app.flow.presenter.BaseModel;

/**
 * Model contract for the label screen; it declares nothing beyond BaseModel.
 */
public interface LabelContract$Repository extends BaseModel {

}
