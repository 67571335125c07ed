package com.pelrotia.pott.core.photoselect;

import app.flow.presenter.BaseModel;

/**
 * Model side of the photo edit page contract. It declares no members of its own.
 */
public interface PhotoEditPageContract$Repository extends BaseModel {
}
