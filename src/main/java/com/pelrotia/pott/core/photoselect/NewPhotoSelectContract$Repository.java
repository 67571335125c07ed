package com.pelrotia.pott.core.photoselect;

import app.flow.presenter.BaseModel;

/**
 * Model side of the camera/photo select contract. It declares no members of its own.
 */
public interface NewPhotoSelectContract$Repository extends BaseModel {
}
