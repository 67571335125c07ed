/*
 * Model interface for registration that declares nothing beyond BaseModel.
 */
package com.pelrotia.pott.core.register.activity;

import app.flow.presenter.BaseModel;

public interface RegisterContract$Repository extends BaseModel {
}
